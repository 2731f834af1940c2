/*
 * Checks, before an entity is saved to a sheet, that its id value is set and not already present
 * in the sheet's id column. velidate wraps velidateId and turns its checked exceptions into a
 * printed trace and false.
 */
package com.quaviro.velidator;

import com.quaviro.annotation.ExcelId;
import com.quaviro.annotation.ExcelSheet;
import com.quaviro.exception.ExcelColumnErrorException;
import com.quaviro.exception.ExcelIDExistException;
import com.quaviro.exception.ExcelIDNoExitException;
import com.quaviro.model.SheetModel;
import com.quaviro.utils.ExcelPersistenceUtil;
import com.quaviro.utils.ReflectUtil;
import com.quaviro.utils.XmlUtil;

import java.lang.reflect.Field;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class SheetEntityVelidator {
	public static boolean velidate(Object object, Sheet sheet) {
		try {
			velidateId(object, sheet);
			return true;
		} catch (ExcelIDExistException e) {
			e.printStackTrace();
		} catch (ExcelIDNoExitException e) {
			e.printStackTrace();
		} catch (ExcelColumnErrorException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 验证要保存的实体主键情况
	 * 
	 * @throws ExcelColumnErrorException
	 * @throws ExcelIDNoExitException
	 */
	private static void velidateId(Object object, Sheet sheet)
			throws ExcelIDExistException, ExcelIDNoExitException,
			ExcelColumnErrorException {
		Class<?> clazs = object.getClass();
		List<Field> ids = ReflectUtil.getHshAnnotations(clazs, ExcelId.class);
		if (ids == null || ids.isEmpty()) {
			return;
		}
		// Only the first ExcelId field is used; an entity without one passes every check.
		Field idf = ids.get(0);
		ExcelId aeid = idf.getAnnotation(ExcelId.class);
		// 自动生成的主键不需要检验
		if (aeid.auto()) {
			return;
		}
		// check id 是否存在
		Object value = ReflectUtil.getFieldValue(object, idf);
		// 主键不能为空
		if (value == null) {
			throw new ExcelIDNoExitException("实体" + clazs.getName()
					+ "没有设置id值");
		}
		// A null sheet skips the duplicate scan, so only the non-null id rule applies.
		if (sheet == null) {
			return;
		}
		ExcelSheet aes = object.getClass().getAnnotation(ExcelSheet.class);
		SheetModel sm = XmlUtil.createBeanByClassPath(aes.model(),
				SheetModel.class);
		// 检验id的值是否已经存在
		String cn = ExcelPersistenceUtil.getExcelFieldName(idf);
		// The column is found by the id field's mapped Excel name in the sheet model's column
		// list; a negative index means the model has no such column.
		int columnNo = ExcelPersistenceUtil.getColumnIndex(sm.getColumns(), cn);
		if (columnNo < 0)
			throw new ExcelColumnErrorException(aes.model() + "没有定义主键列");
		int rstart = sheet.getFirstRowNum();
		int rend = sheet.getLastRowNum();
		// Rows from first to last inclusive are compared, skipping absent rows and cells; the
		// first match throws.
		for (int i = rstart; i <= rend; i++) {
			Row row = sheet.getRow(i);
			if (row == null)
				continue;
			Cell cell = row.getCell(columnNo);
			if (cell == null)
				continue;
			// The id column is read as its shown text, so an id 7 matches a cell holding "7" or 7.
			String idValue = new DataFormatter().formatCellValue(cell);
			if (idValue.equals(String.valueOf(value))) {
				throw new ExcelIDExistException("实体"
						+ object.getClass().getName() + "主键已经存在");
			}
		}
	}
}
