/*
 * JAXB binds a model XML's sheet element to this class. The name attribute fills name, and each
 * column child becomes one ColumnModel in columns, in document order. Fields are bound directly,
 * so only the sheet name can be changed after reading.
 */
package com.quaviro.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * sheet模型，读自模型XML：&lt;sheet&gt;&lt;column name="id" type="int"/&gt;...&lt;/sheet&gt;
 * <p>
 * 列的顺序即写出的每行中单元格的顺序
 *
 */
@XmlRootElement(name = "sheet")
@XmlAccessorType(XmlAccessType.FIELD)
public class SheetModel {
	/**
	 * 页名字
	 */
	@XmlAttribute
	private String name;

	/**
	 * 列集合
	 */
	@XmlElement(name = "column")
	private List<ColumnModel> columns;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ColumnModel> getColumns() {
		return this.columns;
	}
}
