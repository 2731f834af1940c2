/*
 * Checked exception for an unknown column, carrying a caller-supplied message text.
 */
package com.quaviro.exception;

/**
 * 未知列异常
 * 
 *
 */
public class ExcelUnknownColumnException extends Exception {
	private static final long serialVersionUID = 1L;

	public ExcelUnknownColumnException(String message) {
		super(message);
	}
}
