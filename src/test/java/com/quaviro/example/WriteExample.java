/*
 * Writes two departments and three employees into one workbook, at the first argument's path or at
 * target/example.xls. The same class list is used for both parameters, so each of the two sheets
 * gets a head row, and Department's sheet comes before Employee's.
 */
package com.quaviro.example;

import com.quaviro.io.DefaultExcelEntityWriter;
import com.quaviro.io.EntityWriter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 示例：把两个部门和它们的员工写入一个excel，每页带列头，部门页在前
 * <p>
 * mvn -q test-compile exec:java [-Dexec.args=path]
 */
public class WriteExample {
	public static void main(String[] args) {
		// A path ending in .xlsx switches the output to the xlsx format.
		String path = args.length > 0 ? args[0] : "target/example.xls";

		Department sales = new Department("Sales");
		sales.getEmployees().add(new Employee("Ann", 31));
		sales.getEmployees().add(new Employee("Bob", 45));
		Department research = new Department("Research");
		research.getEmployees().add(new Employee("Cid", 28));

		List<Class<?>> sheets = Arrays.<Class<?>> asList(Department.class, Employee.class);
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put(DefaultExcelEntityWriter.SHEET_WIDTH_HEADS, sheets);
		params.put(DefaultExcelEntityWriter.SHEET_ORDER, sheets);

		EntityWriter writer = new DefaultExcelEntityWriter(path);
		writer.setParamters(params);
		writer.write(Arrays.asList(sales, research), Department.class);
		System.out.println("Wrote " + path);
	}
}
