/*
 * Example entity for the Employee sheet. Its int id is generated on write, and its int age appears
 * in the sheet as text, for example "31".
 */
package com.quaviro.example;

import com.quaviro.annotation.ExcelEntity;
import com.quaviro.annotation.ExcelId;
import com.quaviro.annotation.ExcelSheet;

/**
 * 示例：员工
 */
@ExcelEntity
@ExcelSheet(name = "Employee", model = "/employee.xml")
public class Employee {
	@ExcelId(auto = true)
	private int id;

	private String name;

	private int age;

	public Employee(String name, int age) {
		this.name = name;
		this.age = age;
	}

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public int getAge() {
		return this.age;
	}
}
