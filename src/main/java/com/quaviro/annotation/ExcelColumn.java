/*
 * Marks an entity field as an ordinary spreadsheet column, kept at runtime so reflection can read
 * its required name.
 */
package com.quaviro.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 普通列字段注解
 * 
 *
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.FIELD })
@Inherited
public @interface ExcelColumn {
	String name();
}
