/*
 * Writes annotated entities through DefaultExcelEntityWriter into a temporary folder and reads the
 * files back with POI to check the layout. The checks cover several cases: column order taken from
 * the model XML, child sheets whose join column holds the parent's id, and ids set before rows are
 * made. They also cover head rows and sheet order taken from parameters, the serialized Excel
 * model written beside the workbook, and the absence of any file for an empty list.
 */
package com.quaviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaviro.annotation.ExcelEntity;
import com.quaviro.annotation.ExcelJoinColumn;
import com.quaviro.annotation.ExcelOneToOne;
import com.quaviro.annotation.ExcelSheet;
import com.quaviro.example.Department;
import com.quaviro.example.Employee;
import com.quaviro.example.WriteExample;
import com.quaviro.io.DefaultExcelEntityWriter;
import com.quaviro.io.EntityWriter;
import com.quaviro.model.Excel;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EntityWriterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Shares the Team sheet name and team.xml with Team and links a Person through a join column,
	 * so a Club whose person is null shows that a missing child adds no sheet.
	 */
	@ExcelEntity
	@ExcelSheet(name = "Team", model = "/team.xml")
	public static class Club {
		private String name = "C";

		@ExcelJoinColumn(name = "code")
		@ExcelOneToOne
		private Person person;

		public String getName() {
			return this.name;
		}

		public Person getPerson() {
			return this.person;
		}
	}

	/**
	 * Opens the file read-only with no password; every caller closes it with try-with-resources.
	 */
	static Workbook open(File file) throws Exception {
		return WorkbookFactory.create(file, null, true);
	}

	/**
	 * A missing row or cell throws NullPointerException, so an absent value fails the test instead
	 * of reading as empty.
	 */
	static String cell(Sheet sheet, int row, int column) {
		return sheet.getRow(row).getCell(column).getStringCellValue();
	}

	/**
	 * Derives every value from code, so P1 gives "Name P1", "No P1" and "Team P1", and each child
	 * row can be matched to its owner.
	 */
	static Person person(String code) {
		return new Person(code, "Name " + code, new Passport("No " + code), new Team("Team " + code));
	}

	@Test
	public void writesOneEntityInModelOrderWithRenamedColumn() throws Exception {
		File file = new File(this.folder.getRoot(), "one.xls");
		EntityWriter writer = new DefaultExcelEntityWriter(file.getPath());
		writer.write(person("P1"), Person.class);

		try (Workbook workbook = open(file)) {
			Row row = workbook.getSheet("Person").getRow(0);
			// person.xml lists full_name before code, so the renamed name field lands in column 0
			// and the id in column 1.
			assertEquals("Name P1", row.getCell(0).getStringCellValue());
			assertEquals("P1", row.getCell(1).getStringCellValue());
			// The last cell number is one past the last index, so 2 means only two cells: note and
			// the relation fields add none.
			assertEquals(2, row.getLastCellNum());
			// A last row index of 0 means one data row and no head row when no parameters are set.
			assertEquals(0, workbook.getSheet("Person").getLastRowNum());
		}
	}

	@Test
	public void writesJoinedChildrenWithParentIdToXlsx() throws Exception {
		File file = new File(this.folder.getRoot(), "list.xlsx");
		new DefaultExcelEntityWriter(file).write(Arrays.asList(person("P1"), person("P2")), Person.class);

		try (Workbook workbook = open(file)) {
			// The .xlsx suffix selects the XSSF format.
			assertEquals("org.apache.poi.xssf.usermodel.XSSFWorkbook", workbook.getClass().getName());
			// There are three sheets: Person, Passport and Team.
			assertEquals(3, workbook.getNumberOfSheets());
			Sheet passports = workbook.getSheet("Passport");
			Sheet teams = workbook.getSheet("Team");
			for (int i = 0; i < 2; i++) {
				String code = "P" + (i + 1);
				// Passport rows hold the number in column 1 and the owner's code in column 2; Team
				// rows hold the name, then the owner's code.
				assertEquals("No " + code, cell(passports, i, 1));
				assertEquals(code, cell(passports, i, 2));
				assertEquals("Team " + code, cell(teams, i, 0));
				assertEquals(code, cell(teams, i, 1));
			}
		}

		File nulls = new File(this.folder.getRoot(), "nulls.xls");
		// With a null person, only Club's own Team sheet is made, with its name in the first cell.
		new DefaultExcelEntityWriter(nulls).write(new Club(), Club.class);
		try (Workbook workbook = open(nulls)) {
			assertEquals(1, workbook.getNumberOfSheets());
			assertEquals("C", cell(workbook.getSheet("Team"), 0, 0));
		}
	}

	@Test
	public void setsGeneratedIdsBeforeTheRowsAreMade() throws Exception {
		Department first = new Department("A");
		Department second = new Department("B");
		first.getEmployees().add(new Employee("x", 20));
		first.getEmployees().add(new Employee("y", 30));
		Person person = person("P1");
		File file = new File(this.folder.getRoot(), "ids.xls");
		DefaultExcelEntityWriter writer = new DefaultExcelEntityWriter(file);
		writer.write(Arrays.asList(first, second), Department.class);
		writer.write(person, Person.class);

		// Auto int ids count up in write order, both across departments and across a department's
		// employees.
		assertEquals(first.getId() + 1, second.getId());
		assertEquals(first.getEmployees().get(0).getId() + 1, first.getEmployees().get(1).getId());
		// A String auto id receives a 36-character value of hex digits and dashes, and the same
		// value reaches column 0 of the Passport row.
		assertTrue(person.getPassport().getId().matches("[0-9a-f-]{36}"));
		try (Workbook workbook = open(file)) {
			assertEquals(person.getPassport().getId(), cell(workbook.getSheet("Passport"), 0, 0));
		}
	}

	@Test
	public void exampleWritesHeadRowsAndEmployeesWithTheirDepartmentId() throws Exception {
		File file = new File(this.folder.getRoot(), "example.xls");
		WriteExample.main(new String[] { file.getPath() });

		try (Workbook workbook = open(file)) {
			Sheet departments = workbook.getSheetAt(0);
			Sheet employees = workbook.getSheetAt(1);
			assertEquals("Department", departments.getSheetName());
			// Both sheets are listed for heads, so row 0 holds column names, and department_id is
			// the fourth employee column.
			assertEquals("id", cell(departments, 0, 0));
			assertEquals("department_id", cell(employees, 0, 3));
			// Last row index 3 is one head row plus three employees.
			assertEquals(3, employees.getLastRowNum());
			assertEquals("Ann", cell(employees, 1, 1));
			// Ann's int age is written as the text "31".
			assertEquals("31", cell(employees, 1, 2));
			// Ann in row 1 belongs to Sales in department row 1, and Cid in row 3 belongs to
			// Research in department row 2.
			assertEquals(cell(departments, 1, 0), cell(employees, 1, 3));
			assertEquals(cell(departments, 2, 0), cell(employees, 3, 3));
		}
	}

	@Test
	public void headRowsOnlyOnListedSheetsInTheGivenSheetOrder() throws Exception {
		Department department = new Department("A");
		department.getEmployees().add(new Employee("x", 20));
		Map<Object, Object> params = new HashMap<Object, Object>();
		// Only Employee gets a head row, and Employee's sheet comes first even though Department
		// is the class being written.
		params.put(DefaultExcelEntityWriter.SHEET_WIDTH_HEADS, Collections.singletonList(Employee.class));
		params.put(DefaultExcelEntityWriter.SHEET_ORDER, Arrays.asList(Employee.class, Department.class));
		File file = new File(this.folder.getRoot(), "order.xls");
		EntityWriter writer = new DefaultExcelEntityWriter(file);
		writer.setParamters(params);
		writer.write(department, Department.class);

		try (Workbook workbook = open(file)) {
			assertEquals("Employee", workbook.getSheetName(0));
			assertEquals("Department", workbook.getSheetName(1));
			// The Employee head row has age in column 2, while Department row 0 is already data,
			// with name A in column 1.
			assertEquals("age", cell(workbook.getSheetAt(0), 0, 2));
			assertEquals("A", cell(workbook.getSheetAt(1), 0, 1));
		}
	}

	@Test
	public void writesTheExcelModelBesideTheWorkbook() throws Exception {
		File file = new File(this.folder.getRoot(), "model.xls");
		EntityWriter writer = new DefaultExcelEntityWriter(file);
		writer.setParamters(Collections.<Object, Object> singletonMap(DefaultExcelEntityWriter.WRITE_EXCEL_OBJECT, true));
		writer.write(person("P1"), Person.class);

		// The model is serialized to a .object file named after the workbook without its
		// extension, in the same folder.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(this.folder.getRoot(), "model.object")))) {
			Excel excel = (Excel) in.readObject();
			assertEquals(file.getPath(), excel.getFilePath());
			assertEquals(3, excel.getSheets().size());
		}
		assertTrue(file.exists());

		// A bare relative name puts both files in the working directory, which TemporaryFolder
		// does not clean, so finally deletes them.
		File bare = new File("bare-name.xls");
		File bareObject = new File("bare-name.object");
		try {
			writer = new DefaultExcelEntityWriter(bare.getPath());
			writer.setParamters(Collections.<Object, Object> singletonMap(DefaultExcelEntityWriter.WRITE_EXCEL_OBJECT, true));
			writer.write(person("P1"), Person.class);
			assertTrue(bareObject.exists());
		} finally {
			bare.delete();
			bareObject.delete();
		}
	}

	@Test
	public void emptyListWritesNoFile() {
		File file = new File(this.folder.getRoot(), "empty.xls");
		new DefaultExcelEntityWriter(file).write(new ArrayList<Person>(), Person.class);
		// An empty list produces no file at all, not an empty workbook.
		assertFalse(file.exists());
	}
}
