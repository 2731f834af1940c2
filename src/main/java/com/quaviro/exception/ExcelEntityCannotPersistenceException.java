/*
 * Checked exception for an entity class lacking the entity annotation; the message embeds the
 * class name.
 */
package com.quaviro.exception;

/**
 * 实体类不可持久化
 * 
 *
 */
public class ExcelEntityCannotPersistenceException extends Exception {
	private static final long serialVersionUID = 1L;

	public ExcelEntityCannotPersistenceException(Class<?> clazs) {
		super("实体" + clazs.getName() + "不能映射到excel，没有entity注解标注");
	}
}
