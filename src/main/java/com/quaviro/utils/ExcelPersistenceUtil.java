/*
 * Turns lists of annotated entity objects into per-sheet row data for an Excel model, using
 * reflection. createExcel first runs setId, which fills auto IDs and recurses through
 * ExcelJoinColumn fields. It then runs transEntitys, which builds one row per object in the column
 * order of the class's SheetModel and recurses into joined objects, passing the parent's ID as a
 * foreign-key column value. mergeMap gathers the child rows under their sheet names. A field maps
 * to its ExcelColumn name or its Java name, and ExcelTransient and ExcelJoinColumn fields never
 * map to a column.
 */
package com.quaviro.utils;

import com.quaviro.annotation.ExcelColumn;
import com.quaviro.annotation.ExcelId;
import com.quaviro.annotation.ExcelJoinColumn;
import com.quaviro.annotation.ExcelTransient;
import com.quaviro.exception.ExcelColumnErrorException;
import com.quaviro.id.IDCreater;
import com.quaviro.model.ColumnModel;
import com.quaviro.model.Excel;
import com.quaviro.model.ExcelSheet;
import com.quaviro.model.SheetModel;

import java.beans.IntrospectionException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExcelPersistenceUtil {
	/**
	 * Builds a map from column name to field, skipping fields whose mapped name is null or blank.
	 * If two fields both carry ExcelColumn name "a", the second one throws.
	 */
	public static Map<String, Field> getExcelFieldNames(Field[] fields) throws ExcelColumnErrorException {
		Map<String, Field> names = new HashMap<String, Field>();
		for (Field field : fields) {
			String excelName = getExcelFieldName(field);
			if (excelName == null || "".equals(excelName.trim())) {
				continue;
			}
			if (names.keySet().contains(excelName)) {
				throw new ExcelColumnErrorException(field.getName() + "定义映射到excel的名称重复");
			}
			names.put(excelName, field);
		}
		return names;
	}

	/**
	 * Returning null for transient and join fields keeps them out of every lookup that calls this.
	 * An ExcelColumn with a blank name is still returned as is.
	 */
	public static String getExcelFieldName(Field field) {
		ExcelTransient transientAnno = field.getAnnotation(ExcelTransient.class);
		if (transientAnno != null) {
			return null;
		}
		ExcelJoinColumn joinAnno = field.getAnnotation(ExcelJoinColumn.class);
		if (joinAnno != null) {
			return null;
		}
		ExcelColumn columnAnno = field.getAnnotation(ExcelColumn.class);

		String excelName = null;
		if (columnAnno != null) {
			excelName = columnAnno.name();
		} else {
			excelName = field.getName();
		}
		return excelName;
	}

	/**
	 * Compares names with equals and returns the position of the first match, or -1 when no column
	 * matches.
	 */
	public static int getColumnIndex(List<ColumnModel> cms, String name) {
		for (int i = 0; i < cms.size(); i++) {
			ColumnModel cm = cms.get(i);
			if (cm.getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Null or empty input yields an Excel whose sheets were never set. setId must run before
	 * transEntitys, because child rows copy the parent's ID value into their join column. Sheets
	 * come out in HashMap key order, which is unspecified.
	 */
	public static Excel createExcel(List objects, Class clazs, IDCreater idCreater) {
		Excel excel = new Excel();
		if (objects == null || objects.isEmpty()) {
			return excel;
		}
		setId(objects, clazs, idCreater);
		Map<String, List<List>> map = transEntitys(clazs, objects, null);

		List<ExcelSheet> eSheets = new ArrayList<ExcelSheet>();
		Iterator<String> iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			List<List> value = map.get(key);
			ExcelSheet eSheet = new ExcelSheet();
			eSheet.setName(key);
			eSheet.setContent(value);
			eSheets.add(eSheet);
		}

		excel.setSheets(eSheets);

		return excel;
	}

	/**
	 * Returns null when the class has no ExcelSheet annotation. The model attribute is a classpath
	 * resource that XmlUtil parses and caches per path, and the annotation's name is then set on
	 * that returned instance.
	 */
	public static SheetModel getSheetModel(Class<?> clazs) {
		com.quaviro.annotation.ExcelSheet sheetAnno = clazs.getAnnotation(com.quaviro.annotation.ExcelSheet.class);
		if (sheetAnno == null) {
			return null;
		}

		String model = sheetAnno.model();

		SheetModel sm = XmlUtil.createBeanByClassPath(model, SheetModel.class);
		sm.setName(sheetAnno.name());
		return sm;
	}

	/**
	 * Scans only fields declared on the class itself, not inherited ones. Transient and join
	 * fields never match because their mapped name is null.
	 */
	public static Field getField(Class clazs, String excelName) {
		Field[] fields = clazs.getDeclaredFields();
		for (Field field : fields) {
			if (excelName.equals(getExcelFieldName(field))) {
				return field;
			}
		}
		return null;
	}

	/**
	 * IDs are assigned only when auto is true on the single ExcelId field. An int or Integer ID
	 * comes from getIntID keyed by the class's sheet name, and a String ID comes from
	 * getStringID(null).
	 */
	@SuppressWarnings("unchecked")
	public static <T> void setId(List<T> objects, Class<T> clazs, IDCreater idCreater) {

		List<Field> idfs = ReflectUtil.getHshAnnotations(clazs, ExcelId.class);

		// The empty check also ends the recursion when a joined list or value is null or empty.
		if (objects == null || objects.isEmpty()) {
			return;
		}

		if (idfs != null && idfs.size() == 1) {//只有当有且只有一个ExcelId注解的时候才处理
			Field idField = idfs.get(0);
			Method method = null;
			try {
				// If introspection fails, method stays null, and methodInvoke then returns without
				// calling anything.
				method = ReflectUtil.getWriteMethod(clazs, idField.getName());
			} catch (IntrospectionException e) {
				e.printStackTrace();
			}
			ExcelId idAnno = idField.getAnnotation(ExcelId.class);
			if (idAnno.auto()) {
				// This branch reads the ExcelSheet annotation, so auto int IDs need that
				// annotation on the class. getIntID is called for every element, including null
				// ones that then get no ID.
				if (idField.getType().equals(int.class) || idField.getType().equals(Integer.class)) {
					com.quaviro.annotation.ExcelSheet sheetAnno = clazs
							.getAnnotation(com.quaviro.annotation.ExcelSheet.class);
					String sheetName = sheetAnno.name();
					for (T t : objects) {
						Integer id = idCreater.getIntID(sheetName);
						if (t != null) {
							ReflectUtil.methodInvoke(t, method, id);
						}
					}
				} else if (idField.getType().equals(String.class)) {
					if (method != null) {
						for (T t : objects) {
							if (t != null) {
								ReflectUtil.methodInvoke(t, method, idCreater.getStringID(null));
							}
						}
					}
				}
			}
		}

		//处理外键
		List<Field> fields = ReflectUtil.getHshAnnotations(clazs, ExcelJoinColumn.class);
		// Recurses into joined objects. A non-null single joined value is wrapped in a one-element
		// list, and a null joined value or list returns at once.
		for (Field field : fields) {
			if (List.class.isAssignableFrom(field.getType())) {
				// The element class comes from the field's generic argument, for example Order for
				// List<Order>.
				Class<?> generic = ReflectUtil.getFieldGeneric(field);
				for (T t : objects) {
					List value = (List) ReflectUtil.getFieldValue(t, field);
					setId(value, generic, idCreater);
				}
			} else {
				for (T t : objects) {
					Class<?> type = field.getType();
					Object value = ReflectUtil.getFieldValue(t, field);
					List list = new ArrayList();
					if (value != null) {
						list.add(value);
					}
					setId(list, type, idCreater);
				}
			}
		}
	}

	/**
	 * Returns a map from sheet name to rows. Each row holds one value per ColumnModel in order:
	 * the getter value of the matching field, else outId's value when the column name equals its
	 * key, else null. With columns [id, name, pid] and outId ("pid", 5), a row becomes [obj.id,
	 * obj.name, 5].
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, List<List>> transEntitys(Class clazs, List objects, ExcelEntry<String, Serializable> outId) {
		Map<String, List<List>> map = new HashMap<String, List<List>>();
		if (objects == null || objects.isEmpty()) {
			return map;
		}
		SheetModel sm = ExcelPersistenceUtil.getSheetModel(clazs);
		//先处理自已的
		List<List> list = new ArrayList<List>();
		for (Object object : objects) {
			List values = new ArrayList();
			for (ColumnModel cm : sm.getColumns()) {
				Field field = ExcelPersistenceUtil.getField(clazs, cm.getName());
				if (field != null) {
					values.add(ReflectUtil.getFieldValue(object, field));
				} else {
					if (outId != null && outId.getKey().equals(cm.getName())) {
						values.add(outId.getValue());
					} else {
						values.add(null);//没有相应的字段
					}
				}
			}
			list.add(values);
		}
		// map is new at this point, so this always creates the list. Rows for the same sheet from
		// recursive calls arrive later through mergeMap.
		List<List> mapValue = map.get(sm.getName());
		if (mapValue == null) {
			mapValue = new ArrayList<List>();
			map.put(sm.getName(), mapValue);
		}
		mapValue.addAll(list);

		List<Field> fields = ReflectUtil.getHshAnnotations(clazs, ExcelJoinColumn.class);
		for (Field field : fields) {
			ExcelJoinColumn joinAnno = field.getAnnotation(ExcelJoinColumn.class);
			for (Object object : objects) {
				// The entry pairs the join column name from the parent's annotation with the
				// parent's first ExcelId value. That value is cast to Serializable.
				ExcelEntry<String, Serializable> entry = new ExcelEntry(joinAnno.name(), (Serializable) getIDVal(object, clazs));
				Map<String, List<List>> subMap = null;
				if (List.class.isAssignableFrom(field.getType())) {
					subMap = transEntitys(ReflectUtil.getFieldGeneric(field), (List) ReflectUtil.getFieldValue(object, field), entry);
				} else {
					List items = new ArrayList();
					Object value = ReflectUtil.getFieldValue(object, field);
					if (value != null) {
						items.add(value);
					}
					subMap = transEntitys(field.getType(), items, entry);
				}
				// Merging once per parent object lets child rows from many parents accumulate
				// under one sheet name.
				mergeMap(map, subMap);
			}
		}
		return map;
	}

	/**
	 * When a key is already in model, its list is extended in place with addAll. Otherwise bm's
	 * own list object is stored, so later merges extend that same list.
	 */
	public static <K, V> void mergeMap(Map<K, List<V>> model, Map<K, List<V>> bm) {
		if (bm == null) {
			return;
		}
		if (model == null) {
			model = new HashMap<K, List<V>>();
		}
		Iterator<K> iterator = bm.keySet().iterator();
		while (iterator.hasNext()) {
			K key = iterator.next();
			if (model.get(key) == null) {
				model.put(key, bm.get(key));
			} else {
				model.get(key).addAll(bm.get(key));
			}
		}
	}

	/**
	 * Uses the first ExcelId-annotated declared field and reads it through its getter. Returns
	 * null when the object is null or the class has no such field.
	 */
	private static Object getIDVal(Object object, Class clazs) {
		if (object == null) {
			return null;
		}
		List<Field> fields = ReflectUtil.getHshAnnotations(clazs, ExcelId.class);
		if (fields != null && !fields.isEmpty()) {
			Field field = fields.get(0);
			return ReflectUtil.getFieldValue(object, field);
		}
		return null;
	}
}
