/*
 * Orders ExcelSheet objects by where their names appear in the given list.
 */
package com.quaviro.utils;

import com.quaviro.model.ExcelSheet;

import java.util.Comparator;
import java.util.List;

public class ExcelSheetCompartor implements Comparator<ExcelSheet> {
	private List<String> names;

	public ExcelSheetCompartor(List<String> names) {
		this.names = names;
	}

	@Override
	public int compare(ExcelSheet s1, ExcelSheet s2) {
		String name1 = s1.getName();
		String name2 = s2.getName();
		// A name missing from the list gets index -1, so it sorts before every listed name.
		return this.names.indexOf(name1) - this.names.indexOf(name2);
	}
}
