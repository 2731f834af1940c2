/*
 * Marks an entity field as its ID; kept at runtime so reflection can read it, with auto defaulting
 * to false.
 */
package com.quaviro.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体类ID标注
 * 
 *
 */
@Target(value = { ElementType.FIELD })
@Retention(value = RetentionPolicy.RUNTIME)
@Inherited
public @interface ExcelId {
	@SuppressWarnings("javadoc")
	boolean auto() default false;
}
