/*
 * Test entity laid out by person.xml: name is written under full_name, note is left out, and code
 * is the id. Passport and team go to their own sheets, and each of their rows carries this
 * person's code in the person_code or member_code join column.
 */
package com.quaviro;

import com.quaviro.annotation.ExcelColumn;
import com.quaviro.annotation.ExcelEntity;
import com.quaviro.annotation.ExcelId;
import com.quaviro.annotation.ExcelJoinColumn;
import com.quaviro.annotation.ExcelManyToOne;
import com.quaviro.annotation.ExcelOneToOne;
import com.quaviro.annotation.ExcelSheet;
import com.quaviro.annotation.ExcelTransient;

@ExcelEntity
@ExcelSheet(name = "Person", model = "/person.xml")
public class Person {
	@ExcelId
	private String code;

	@ExcelColumn(name = "full_name")
	private String name;

	@ExcelTransient
	private String note = "not in the model";

	@ExcelJoinColumn(name = "person_code")
	@ExcelOneToOne
	private Passport passport;

	@ExcelJoinColumn(name = "member_code")
	@ExcelManyToOne
	private Team team;

	public Person(String code, String name, Passport passport, Team team) {
		this.code = code;
		this.name = name;
		this.passport = passport;
		this.team = team;
	}

	public String getCode() {
		return this.code;
	}

	public String getName() {
		return this.name;
	}

	public Passport getPassport() {
		return this.passport;
	}

	public Team getTeam() {
		return this.team;
	}
}
