/*
 * Writes entity objects to the spreadsheet file given at construction. A single object is wrapped
 * in a list, and the list path checks the class with EntityPersistenceVelidator. Only if that
 * check passes does it build an Excel model through ExcelPersistenceUtil with the shared
 * DefaultCreater, point the model at the file, apply the optional parameters and hand it to
 * ExcelUtil for export. Parameters take effect only if setParamters is called before write, and
 * they stay in force for later writes.
 */
package com.quaviro.io;

import com.quaviro.annotation.ExcelSheet;
import com.quaviro.id.DefaultCreater;
import com.quaviro.model.ColumnModel;
import com.quaviro.model.Excel;
import com.quaviro.model.SheetModel;
import com.quaviro.utils.ExcelPersistenceUtil;
import com.quaviro.utils.ExcelSheetCompartor;
import com.quaviro.utils.ExcelUtil;
import com.quaviro.utils.FileUtil;
import com.quaviro.velidator.EntityPersistenceVelidator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 默认excel writer
 * <p>
 * 可携带参数
 * <p>
 * <ul><li>key=sheet_width_heads</li><li>value=List#Class</li></ul>
 * <ul>该参数用于标注sheet列头顺序,如果不进行配置，将根据字段顺序进行列排列</ul>
 * <p>
 * <ul><li>key=sheet_order</li><li>value=List#Class</li></ul>
 * <ul>该参数用户标注sheet的顺序，如果不进行配置，将根据实体类写入顺序写入</ul>
 * <p>
 * <ul><li>key=write_excel_object</li><li>value=boolean</li></ul>
 * <ul>该参数同时标注同时输出excel的序列化结果，默认不进行序列化输出</ul>
 *
 */
public class DefaultExcelEntityWriter implements EntityWriter {
	/**
	 * sheet每列的顺序
	 */
	public static final String SHEET_WIDTH_HEADS = "sheet_width_heads";

	/**
	 * sheet的顺序
	 */
	public static final String SHEET_ORDER = "sheet_order";

	/**
	 * 是否同时输出Excel序列化
	 */
	public static final String WRITE_EXCEL_OBJECT = "write_excel_object";
	private File file;
	/**
	 * Optional settings keyed by the three constants above; when null, the model is exported
	 * unchanged.
	 */
	private Map<Object, Object> params;

	public DefaultExcelEntityWriter(String path) {
		this(new File(path));
	}

	public DefaultExcelEntityWriter(File file) {
		this.file = file;
		if (this.file == null) {
			throw new NullPointerException("文件为空");
		}
	}

	@Override
	public <T> void write(T object, Class<T> clazs) {
		List<T> list = new ArrayList<T>();
		list.add(object);
		this.write(list, clazs);
	}

	@Override
	public <T> void write(List<T> objects, Class<T> clazs) {
		if (EntityPersistenceVelidator.velidate(clazs)) {
			Excel excel = ExcelPersistenceUtil.createExcel(objects, clazs,
					DefaultCreater.getIDCreater());
			excel.setFilePath(this.file.getPath());
			// Parameters are applied after the path is set and before export, so reordering and
			// the object file reflect the final model.
			this.setParams(excel);
			ExcelUtil.exportExcel(excel);
		}
	}

	/**
	 * 设置参数
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void setParams(Excel excel) {
		if (this.params != null) {
			if ((this.params.get(SHEET_WIDTH_HEADS) != null)
					&& List.class.isAssignableFrom(this.params.get(
							SHEET_WIDTH_HEADS).getClass())) {
				// Returns from the whole method, so with no sheets the sheet-order and
				// object-output settings are skipped too.
				if ((excel.getSheets() == null) || excel.getSheets().isEmpty()) {
					return;
				}
				List<Class<?>> clazss = (List<Class<?>>) this.params
						.get(SHEET_WIDTH_HEADS);
				// 遍历sheet
				for (Class<?> clazs : clazss) {
					// Each listed class must carry the ExcelSheet annotation; its name is matched
					// against the built sheet names.
					ExcelSheet aes = clazs.getAnnotation(ExcelSheet.class);
					com.quaviro.model.ExcelSheet excelSheet = null;
					for (com.quaviro.model.ExcelSheet es : excel.getSheets()) {
						if (aes.name().equals(es.getName())) {
							excelSheet = es;
							break;
						}
					}
					// sheet没找到直接结束遍历
					if (excelSheet == null) {
						// Stops at the first class with no matching sheet, so classes listed after
						// it keep their original heads.
						break;
					}
					// 列头修改顺序
					SheetModel sm = ExcelPersistenceUtil.getSheetModel(clazs);
					// The head becomes the column names in the order the class's sheet model lists
					// them.
					List<String> head = new ArrayList<String>();
					for (ColumnModel cm : sm.getColumns()) {
						head.add(cm.getName());
					}
					excelSheet.setHead(head);
				}
			}

			if ((this.params.get(SHEET_ORDER) != null)
					&& List.class.isAssignableFrom(this.params.get(SHEET_ORDER)
							.getClass())) {
				List<Class<?>> clazss = (List<Class<?>>) this.params
						.get(SHEET_ORDER);
				List<String> sns = new ArrayList<String>();
				for (Class<?> clazs : clazss) {
					ExcelSheet aes = clazs.getAnnotation(ExcelSheet.class);
					sns.add(aes.name());
				}
				// Sorts the model's sheet list in place, using a comparator built from the
				// annotation names in list order.
				Collections.sort(excel.getSheets(), new ExcelSheetCompartor(
						sns));
			}
			// 是否需要同时输出excel序列化对象
			if (this.params.get(WRITE_EXCEL_OBJECT) != null) {
				boolean flag = (Boolean) this.params.get(WRITE_EXCEL_OBJECT);
				if (flag) {
					// 写入excel序列化对象
					try {
						this.writeObject(excel);
					} catch (IOException e) {
						// A failure to write the object file is printed, not rethrown, so the
						// spreadsheet export still proceeds.
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void setParamters(Map<Object, Object> map) {
		this.params = map;
	}

	// 输出excel序列化结果
	private void writeObject(Excel excel) throws IOException {
		// The object file sits beside the spreadsheet: if FileUtil yields report for
		// /out/report.xls, the result is /out/report.object.
		File excelFile = new File(excel.getFilePath()).getAbsoluteFile();
		String name = FileUtil.getFileNameWithoutEx(excelFile);
		File objFile = new File(excelFile.getParent() + File.separator + name
				+ ".object");
		// Creates any missing parent directories and the file before the stream is opened.
		if (!objFile.exists()) {
			objFile.getParentFile().mkdirs();
			objFile.createNewFile();
		}
		FileOutputStream out = FileUtil.getOutputStream(objFile);
		ObjectOutputStream objectOutputStream = new ObjectOutputStream(out);
		objectOutputStream.writeObject(excel);
		FileUtil.closeOutputStream(out);
		FileUtil.closeOutputStream(objectOutputStream);
	}
}
