/*
 * Checked exception for a violated primary key uniqueness constraint, with a caller message.
 */
package com.quaviro.exception;

/**
 * 主键唯一性约束异常
 * 
 *
 */
public class ExcelIDUniqueException extends Exception {
	private static final long serialVersionUID = 1L;

	public ExcelIDUniqueException(String message) {
		super(message);
	}

}
