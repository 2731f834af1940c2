/*
 * Turns an Excel model into a workbook file. Each ExcelSheet becomes a sheet of the same name,
 * each inner list of its write content becomes a row, and each non-null value becomes a text cell
 * at its list index. The whole workbook is built in memory first, then written once to the model's
 * file path. FileUtil opens the stream and closes it in the finally block.
 */
package com.quaviro.utils;

import com.quaviro.model.Excel;
import com.quaviro.model.ExcelSheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 把Excel模型写成excel文件
 *
 */
public class ExcelUtil {
	/**
	 * 写出到excel.getFilePath()，以.xlsx结尾的用xlsx格式，其余用xls格式。每个值写为文本，null值留空。
	 * Nothing is written when the Excel has no sheets; an IOException is only printed.
	 */
	@SuppressWarnings("rawtypes")
	public static void exportExcel(Excel excel) {
		if (excel.getSheets() == null) {
			return;
		}
		// The suffix check is case-sensitive, so "a.XLSX" gets the xls format.
		Workbook workbook = excel.getFilePath().endsWith(".xlsx") ? new XSSFWorkbook()
				: new HSSFWorkbook();
		for (ExcelSheet es : excel.getSheets()) {
			Sheet sheet = workbook.createSheet(es.getName());
			List<List> rows = es.getWriteContent();
			for (int i = 0; i < rows.size(); i++) {
				Row row = sheet.createRow(i);
				List values = rows.get(i);
				for (int j = 0; j < values.size(); j++) {
					// A null value is skipped without shifting the others, so the values after it
					// keep their column index.
					if (values.get(j) != null) {
						row.createCell(j).setCellValue(String.valueOf(values.get(j)));
					}
				}
			}
		}
		FileOutputStream out = null;
		try {
			out = FileUtil.getOutputStream(new File(excel.getFilePath()));
			workbook.write(out);
			workbook.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			FileUtil.closeOutputStream(out);
		}
	}
}
