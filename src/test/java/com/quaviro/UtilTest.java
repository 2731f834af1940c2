/*
 * Checks the reading helpers. XmlUtil loads a sheet model from a file path or from a class path
 * resource, keeping column order, and returns null for a missing file. ReflectUtil follows a
 * dot-separated getter chain and yields null when a link in the chain is null.
 */
package com.quaviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quaviro.model.SheetModel;
import com.quaviro.utils.ReflectUtil;
import com.quaviro.utils.XmlUtil;

import org.junit.Test;

public class UtilTest {
	@Test
	public void readsSheetModelsInFileOrder() {
		SheetModel fromFile = XmlUtil.createBean("src/test/resources/person.xml", SheetModel.class);
		assertEquals("full_name", fromFile.getColumns().get(0).getName());
		assertEquals("code", fromFile.getColumns().get(1).getName());
		assertEquals("java.lang.String", fromFile.getColumns().get(1).getType());

		SheetModel fromClassPath = XmlUtil.createBeanByClassPath("/employee.xml", SheetModel.class);
		assertEquals(4, fromClassPath.getColumns().size());
		// employee.xml has four columns, and its third one, age, has type int.
		assertEquals("int", fromClassPath.getColumns().get(2).getType());

		assertNull(XmlUtil.createBean("src/test/resources/missing.xml", SheetModel.class));
	}

	@Test
	public void invokesAChainOfGetters() {
		assertEquals("No P1", ReflectUtil.invockJsonMethod("getPassport.getNumber", EntityWriterTest.person("P1")));
		assertNull(ReflectUtil.invockJsonMethod("getPassport.getNumber", new Person("P1", "n", null, null)));
	}
}
