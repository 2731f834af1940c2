/*
 * Holds one column of a sheet model, whose name and Java type name JAXB fills straight from the
 * column element's attributes.
 */
package com.quaviro.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * sheet模型中的列
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ColumnModel {
	/**
	 * 列名
	 */
	@XmlAttribute
	private String name;

	/**
	 * 列对应字段的Java类型名，如int、java.lang.String
	 */
	@XmlAttribute
	private String type;

	public String getName() {
		return this.name;
	}

	public String getType() {
		return this.type;
	}
}
