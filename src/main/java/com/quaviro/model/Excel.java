/*
 * Serializable model of a spreadsheet: a target file path plus its list of sheets, which stays
 * null until set.
 */
package com.quaviro.model;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Excel模型
 * 
 *
 */
public class Excel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * @param parent
	 *            父级目录
	 * @param str
	 *            名字
	 * @param ex
	 *            扩展名
	 **/
	public Excel(String parent, String str, String ex) {
		// Joins parent, separator, name and extension: (out, a, xls) gives out/a.xls where the
		// separator is a slash.
		this(new StringBuilder().append(parent).append(File.separator)
				.append(str).append(".").append(ex).toString());
	}

	public Excel(String filePath) {
		super();
		this.filePath = filePath;
	}

	/**
	 * filePath
	 */
	private String filePath;

	/**
	 * 页集合
	 */
	private List<ExcelSheet> sheets;

	/**
	 * Leaves both the path and the sheets null.
	 */
	public Excel() {
	}

	public List<ExcelSheet> getSheets() {
		return this.sheets;
	}

	public void setSheets(List<ExcelSheet> sheets) {
		this.sheets = sheets;
	}

	public String getFilePath() {
		return this.filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
