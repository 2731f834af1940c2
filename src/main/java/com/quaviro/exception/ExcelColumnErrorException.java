/*
 * Checked exception for an invalid spreadsheet document, carrying a caller-supplied message.
 */
package com.quaviro.exception;

/**
 * excel文档不合法异常
 * 
 *
 */

public class ExcelColumnErrorException extends Exception {
	private static final long serialVersionUID = 1L;

	public ExcelColumnErrorException(String msg) {
		super(msg);
	}
}
