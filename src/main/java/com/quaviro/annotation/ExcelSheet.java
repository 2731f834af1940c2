package com.quaviro.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * PoiSheet
 * 
 *
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelSheet {
	/**
	 * Sheet Name
	 */
	String name() default "";

	/**
	 * sheet模型名字（模型将创建sheet中的列），必填
	 */
	String model();
}
