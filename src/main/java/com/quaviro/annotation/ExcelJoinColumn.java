/*
 * Marks a field as a join column relating entities one-to-many or many-to-one, with a required
 * name read at runtime.
 */
package com.quaviro.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 关联表列，用于来创建一对多，多对一的关系
 * 
 *
 */
@Target(value = { ElementType.FIELD })
@Retention(value = RetentionPolicy.RUNTIME)
@Inherited
public @interface ExcelJoinColumn {

	String name();
}
