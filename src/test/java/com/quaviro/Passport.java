/*
 * Test entity for the Passport sheet. Its String id is marked auto, so writing fills it with a
 * generated value that the tests read back through getId.
 */
package com.quaviro;

import com.quaviro.annotation.ExcelEntity;
import com.quaviro.annotation.ExcelId;
import com.quaviro.annotation.ExcelSheet;

@ExcelEntity
@ExcelSheet(name = "Passport", model = "/passport.xml")
public class Passport {
	@ExcelId(auto = true)
	private String id;

	private String number;

	public Passport(String number) {
		this.number = number;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNumber() {
		return this.number;
	}
}
