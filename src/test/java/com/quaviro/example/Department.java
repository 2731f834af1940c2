/*
 * Example entity for the Department sheet. Its int id is generated on write, and its employees go
 * to the Employee sheet, where each row's department_id column holds this department's id. The
 * list starts empty, so callers add employees through getEmployees.
 */
package com.quaviro.example;

import com.quaviro.annotation.ExcelEntity;
import com.quaviro.annotation.ExcelId;
import com.quaviro.annotation.ExcelJoinColumn;
import com.quaviro.annotation.ExcelOneToMany;
import com.quaviro.annotation.ExcelSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * 示例：部门，每个员工行的department_id列写入部门的id
 */
@ExcelEntity
@ExcelSheet(name = "Department", model = "/department.xml")
public class Department {
	@ExcelId(auto = true)
	private int id;

	private String name;

	@ExcelJoinColumn(name = "department_id")
	@ExcelOneToMany
	private List<Employee> employees = new ArrayList<Employee>();

	public Department(String name) {
		this.name = name;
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

	public List<Employee> getEmployees() {
		return this.employees;
	}
}
