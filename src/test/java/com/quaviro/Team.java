/*
 * Test entity with one name field and no id, written to the Team sheet through team.xml.
 */
package com.quaviro;

import com.quaviro.annotation.ExcelEntity;
import com.quaviro.annotation.ExcelSheet;

@ExcelEntity
@ExcelSheet(name = "Team", model = "/team.xml")
public class Team {
	private String name;

	public Team(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}
}
