/*
 * Checked exception for an invalid sheet model, carrying a caller-supplied message.
 */
package com.quaviro.exception;

/**
 * sheet模型不合法异常
 * 
 *
 */
public class ExcelNoSheetModelException extends Exception {
	private static final long serialVersionUID = 1L;

	public ExcelNoSheetModelException(String message) {
		super(message);
	}

}
