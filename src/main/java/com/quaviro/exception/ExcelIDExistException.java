/*
 * Checked exception signalling that a primary key ID already exists.
 */
package com.quaviro.exception;

/**
 * 主键ID已经存在异常
 * 
 *
 */
public class ExcelIDExistException extends Exception {
	private static final long serialVersionUID = 1L;

	public ExcelIDExistException(String msg) {
		super(msg);
	}
}
