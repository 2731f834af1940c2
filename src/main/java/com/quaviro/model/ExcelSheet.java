/*
 * Serializable model of one sheet: a name, a head row and content rows, which getWriteContent
 * merges for writing.
 */
package com.quaviro.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Excel Sheet 模型
 * 
 *
 */
public class ExcelSheet implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 页名字
	 */
	private String name;

	/**
	 * 列头
	 */
	private List<String> head;

	/**
	 * 页内容
	 */
	private List<List> content;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getHead() {
		return this.head;
	}

	public void setHead(List<String> head) {
		this.head = head;
	}

	public List<List> getContent() {
		return this.content;
	}

	/**
	 * 获取写出的内容（列头加页内容）
	 */
	public List<List> getWriteContent() {
		// Builds a fresh outer list on each call; the head and the rows are added by reference,
		// not copied.
		List<List> list = new ArrayList<List>();
		// A null or empty head or content is skipped: head [A, B] with two content rows gives
		// three rows.
		if ((this.head != null) && !this.head.isEmpty()) {
			list.add(this.head);
		}
		if ((this.content != null) && !this.content.isEmpty()) {
			list.addAll(this.content);
		}
		return list;
	}

	public void setContent(List<List> content) {
		this.content = content;
	}
}
