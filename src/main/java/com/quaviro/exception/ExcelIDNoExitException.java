/*
 * Checked exception signalling that a primary key ID does not exist.
 */
package com.quaviro.exception;

/**
 * 主键不存在异常
 * 
 *
 */
public class ExcelIDNoExitException extends Exception {
	private static final long serialVersionUID = 1L;

	public ExcelIDNoExitException(String message) {
		super(message);
	}
}
