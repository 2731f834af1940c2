/*
 * Checks both validators. EntityPersistenceVelidator accepts Person and Department and rejects
 * classes that break the rules in several ways: no sheet annotation, a missing model file, fields
 * that don't match the model's columns or types, or two ids. It also rejects a link with no
 * relation annotation or with a join column the child's model lacks. SheetEntityVelidator is
 * checked against written sheets for ids that are missing or already present.
 */
package com.quaviro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaviro.annotation.ExcelColumn;
import com.quaviro.annotation.ExcelEntity;
import com.quaviro.annotation.ExcelId;
import com.quaviro.annotation.ExcelJoinColumn;
import com.quaviro.annotation.ExcelOneToMany;
import com.quaviro.annotation.ExcelOneToOne;
import com.quaviro.annotation.ExcelSheet;
import com.quaviro.example.Department;
import com.quaviro.io.DefaultExcelEntityWriter;
import com.quaviro.velidator.EntityPersistenceVelidator;
import com.quaviro.velidator.SheetEntityVelidator;

import java.io.File;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VelidatorTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Has the entity annotation but no sheet annotation.
	 */
	@ExcelEntity
	static class NoSheet {
		String name;
	}

	@ExcelEntity
	@ExcelSheet(name = "Team", model = "/missing.xml")
	static class MissingModel {
		String name;
	}

	@ExcelEntity
	@ExcelSheet(name = "Team", model = "/team.xml")
	static class ExtraField {
		/**
		 * team.xml has no column for extra.
		 */
		String name;
		String extra;
	}

	@ExcelEntity
	@ExcelSheet(name = "Team", model = "/team.xml")
	static class WrongType {
		/**
		 * name is typed int, which differs from the type team.xml gives that column.
		 */
		int name;
	}

	@ExcelEntity
	@ExcelSheet(name = "Team", model = "/team.xml")
	static class TwoIds {
		/**
		 * Both fields map to team.xml columns, so only the second id annotation can cause the
		 * refusal.
		 */
		@ExcelId
		String name;
		@ExcelId
		@ExcelColumn(name = "member_code")
		String member;
	}

	@ExcelEntity
	@ExcelSheet(name = "Team", model = "/team.xml")
	static class NoRelation {
		String name;
		/**
		 * Has a join column but no one-to-one, one-to-many or many-to-one annotation.
		 */
		@ExcelJoinColumn(name = "member_code")
		Team team;
	}

	@ExcelEntity
	@ExcelSheet(name = "Team", model = "/team.xml")
	static class OneToOneJoinNotInChild {
		String name;
		/**
		 * owner is not a column in Team's model, for either relation kind below.
		 */
		@ExcelJoinColumn(name = "owner")
		@ExcelOneToOne
		Team team;
	}

	@ExcelEntity
	@ExcelSheet(name = "Team", model = "/team.xml")
	static class OneToManyJoinNotInChild {
		String name;
		@ExcelJoinColumn(name = "owner")
		@ExcelOneToMany
		List<Team> teams;
	}

	@Test
	public void acceptsSoundEntityClasses() {
		assertTrue(EntityPersistenceVelidator.velidate(Person.class));
		assertTrue(EntityPersistenceVelidator.velidate(Department.class));
	}

	@Test
	public void refusesUnsoundEntityClassesAndWritesNothing() {
		// Object lacks the entity annotation altogether.
		for (Class<?> clazs : new Class<?>[] { Object.class, NoSheet.class, MissingModel.class,
				ExtraField.class, WrongType.class, TwoIds.class, NoRelation.class, OneToOneJoinNotInChild.class,
				OneToManyJoinNotInChild.class }) {
			assertFalse(clazs.getName(), EntityPersistenceVelidator.velidate(clazs));
		}
		File file = new File(this.folder.getRoot(), "refused.xls");
		// A class the validator refuses is not written, so no file appears.
		new DefaultExcelEntityWriter(file).write(new ExtraField(), ExtraField.class);
		assertFalse(file.exists());
	}

	@Test
	public void sheetVelidatorRefusesMissingOrTakenIds() throws Exception {
		File file = new File(this.folder.getRoot(), "ids.xls");
		new DefaultExcelEntityWriter(file).write(EntityWriterTest.person("P1"), Person.class);

		try (Workbook workbook = EntityWriterTest.open(file)) {
			Sheet sheet = workbook.getSheet("Person");
			// P1 is already in the id column and is refused; a null code is refused; P2 is new and
			// passes.
			assertFalse(SheetEntityVelidator.velidate(EntityWriterTest.person("P1"), sheet));
			assertFalse(SheetEntityVelidator.velidate(EntityWriterTest.person(null), sheet));
			assertTrue(SheetEntityVelidator.velidate(EntityWriterTest.person("P2"), sheet));
			// Passport's auto id is still null and Team has no id at all, yet both pass, unlike a
			// Person with a null code.
			assertTrue(SheetEntityVelidator.velidate(new Passport("X"), workbook.getSheet("Passport")));
			assertTrue(SheetEntityVelidator.velidate(new Team("X"), workbook.getSheet("Team")));
		}
		try (Workbook numeric = new HSSFWorkbook()) {
			// A numeric 7 in the code column still makes code "7" count as taken.
			numeric.createSheet().createRow(0).createCell(1).setCellValue(7);
			assertFalse(SheetEntityVelidator.velidate(EntityWriterTest.person("7"), numeric.getSheetAt(0)));
		}
	}
}
