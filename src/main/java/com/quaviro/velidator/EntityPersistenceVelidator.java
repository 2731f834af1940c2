/*
 * Checks that an entity class can be stored in an Excel sheet, first at class level (annotations
 * and the XML sheet model), then at field level (id count, column types, association mappings).
 * velidate is the entry point and runs velidateClass before velidateField. That order matters
 * because velidateField reads the ExcelSheet annotation without checking it again. Classes that
 * pass are kept in a shared static list so later calls skip the work. Association checks load the
 * target entity's sheet model but run only the class-level checks on it.
 */
package com.quaviro.velidator;

import com.quaviro.annotation.ExcelEntity;
import com.quaviro.annotation.ExcelId;
import com.quaviro.annotation.ExcelJoinColumn;
import com.quaviro.annotation.ExcelManyToOne;
import com.quaviro.annotation.ExcelOneToMany;
import com.quaviro.annotation.ExcelOneToOne;
import com.quaviro.annotation.ExcelSheet;
import com.quaviro.exception.ExcelColumnErrorException;
import com.quaviro.exception.ExcelEntityCannotPersistenceException;
import com.quaviro.exception.ExcelIDUniqueException;
import com.quaviro.exception.ExcelNoSheetModelException;
import com.quaviro.model.ColumnModel;
import com.quaviro.model.SheetModel;
import com.quaviro.utils.ExcelPersistenceUtil;
import com.quaviro.utils.ReflectUtil;
import com.quaviro.utils.XmlUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EntityPersistenceVelidator {
	/**
	 * Classes that passed both checks; filled only on success, so a failing class is checked again
	 * on every call. Shared by all callers.
	 */
	private static List<Class<?>> classes = new ArrayList<Class<?>>();

	/**
	 * 验证实体的合法性
	 * 
	 * @param clazs
	 * @return
	 */
	public static boolean velidate(Class<?> clazs) {
		// Cached classes return true without loading the sheet model XML again.
		if (classes.contains(clazs))
			return true;
		// Each of the four checked validation exceptions is printed and turned into false, leaving
		// the class uncached; unchecked exceptions propagate to the caller.
		try {
			velidateClass(clazs);
			velidateField(clazs);
		} catch (ExcelColumnErrorException e) {
			e.printStackTrace();
			return false;
		} catch (ExcelEntityCannotPersistenceException e) {
			e.printStackTrace();
			return false;
		} catch (ExcelNoSheetModelException e) {
			e.printStackTrace();
			return false;
		} catch (ExcelIDUniqueException e) {
			e.printStackTrace();
			return false;
		}
		classes.add(clazs);
		return true;
	}

	/**
	 * 验证实体是否可持久化
	 * 
	 * @param clazs
	 * @throws ExcelColumnErrorException
	 * @throws ExcelNoSheetModelException
	 * @throws ExcelEntityCannotPersistenceException
	 */
	public static void velidateClass(Class<?> clazs)
			throws ExcelEntityCannotPersistenceException,
			ExcelNoSheetModelException, ExcelColumnErrorException {
		// 判断实体是否有ExcelEntity注解
		ExcelEntity excelEntity = clazs.getAnnotation(ExcelEntity.class);
		if (excelEntity == null) {
			throw new ExcelEntityCannotPersistenceException(clazs);
		}
		// 判断实体是否有sheet模型
		ExcelSheet excelSheet = clazs.getAnnotation(ExcelSheet.class);
		// A missing annotation and a blank model path such as "  " both count as having no sheet
		// model.
		if (excelSheet == null || excelSheet.model() == null
				|| excelSheet.model().trim().equals("")) {
			throw new ExcelNoSheetModelException(clazs + "类型没有对应的sheet的模型");
		}
		// 获取sheet模型文件
		SheetModel sm = XmlUtil.createBeanByClassPath(excelSheet.model(),
				SheetModel.class);
		// A model that comes back null is treated the same as a missing model.
		if (sm == null) {
			throw new ExcelNoSheetModelException(clazs + "类型没有对应的sheet的模型");
		}
		// 判断sheet中是否存在字段
		if (sm.getColumns() == null || sm.getColumns().isEmpty()) {
			throw new ExcelColumnErrorException("sheet" + excelSheet.name()
					+ "没有字段");
		}
		// 判断sheet中字段是否重复
		List<String> names = new ArrayList<String>();
		// Column names must be unique: for columns "id", "name", "id" the third raises the error;
		// List.contains also treats two null names as duplicates.
		for (ColumnModel column : sm.getColumns()) {
			if (names.contains(column.getName())) {
				throw new ExcelColumnErrorException("sheet" + excelSheet.name()
						+ "的字段" + column.getName() + "重复");
			}
			names.add(column.getName());
		}
	}

	/**
	 * 验证实体中字段是否可以持久化
	 * 
	 * @param clazs
	 * @throws ExcelColumnErrorException
	 * @throws ExcelEntityCannotPersistenceException
	 * @throws ExcelNoSheetModelException
	 * @throws ExcelIDUniqueException
	 */
	public static void velidateField(Class<?> clazs)
			throws ExcelColumnErrorException,
			ExcelEntityCannotPersistenceException, ExcelNoSheetModelException,
			ExcelIDUniqueException {
		Field[] fields = clazs.getDeclaredFields();
		// 验证主键是否唯一
		List<Field> idfs = ReflectUtil.getHshAnnotations(fields, ExcelId.class);
		// Zero id fields is allowed; only two or more fail.
		if (idfs != null && idfs.size() > 1) {
			throw new ExcelIDUniqueException(clazs.getName() + "定义的主键不唯一");
		}
		// Relies on velidateClass having already confirmed this annotation and a loadable model
		// with columns.
		ExcelSheet excelSheet = clazs.getAnnotation(ExcelSheet.class);
		SheetModel sm = XmlUtil.createBeanByClassPath(excelSheet.model(),
				SheetModel.class);
		Map<String, Field> names = ExcelPersistenceUtil
				.getExcelFieldNames(fields);
		// 验证字段声明是否正确
		for (String name : names.keySet()) {
			String type = getColumnType(name, sm);
			// A mapped name with no matching column gives null and fails the same way as a column
			// with a blank type.
			if (type == null || type.trim().equals("")) {
				throw new ExcelColumnErrorException(name + "类型未定义或字段未定义");
			}
			Field f = names.get(name);
			// The column type must equal the field's fully qualified type name: a String field
			// needs "java.lang.String", and "String" fails; a primitive int field needs "int".
			if (!f.getType().getName().equals(type)) {
				throw new ExcelColumnErrorException(name + "类型不匹配");
			}
		}
		List<Field> joinFields = ReflectUtil.getHshAnnotations(fields,
				ExcelJoinColumn.class);
		for (Field field : joinFields) {
			String jcName = field.getAnnotation(ExcelJoinColumn.class).name();
			if (jcName == null || jcName.isEmpty()) {
				throw new ExcelColumnErrorException("实体" + clazs + "的属性"
						+ field.getName() + "的映射配置不正确");
			}
			ExcelManyToOne aemto = field.getAnnotation(ExcelManyToOne.class);
			ExcelOneToMany aeotm = field.getAnnotation(ExcelOneToMany.class);
			ExcelOneToOne aeoto = field.getAnnotation(ExcelOneToOne.class);
			// The count requires exactly one relationship annotation; a join column with none, or
			// with both many-to-one and one-to-many, fails.
			int count = 0;
			if (aemto != null) {
				count++;
			}
			if (aeotm != null) {
				count++;
			}
			if (aeoto != null) {
				count++;
			}
			if (count != 1) {
				throw new ExcelColumnErrorException("实体" + clazs + "的属性"
						+ field.getName() + "的映射配置不正确,"
						+ ExcelManyToOne.class.getName() + ","
						+ ExcelOneToOne.class.getName() + ","
						+ ExcelOneToMany.class.getName() + "只能有一个");
			}
			if (aeoto != null) {
				velidateOneToOne(field, jcName);
			} else if (aeotm != null) {
				velidateOneToMany(field, jcName);
			} else if (aemto != null) {
				// Many-to-one gets null and its validator does nothing, so such fields are checked
				// only for a non-empty join name and a single relationship annotation.
				velidateManyToOne(field, null);
			}
		}
	}

	/**
	 * 一对一关联的解析
	 * 
	 * @param field
	 * @param name
	 * @throws ExcelColumnErrorException
	 * @throws ExcelNoSheetModelException
	 * @throws ExcelEntityCannotPersistenceException
	 */
	private static void velidateOneToOne(Field field, String name)
			throws ExcelEntityCannotPersistenceException,
			ExcelNoSheetModelException, ExcelColumnErrorException {
		// The field's own type is the target entity; its class-level exceptions propagate out of
		// velidateField.
		Class<?> clazs = field.getType();
		velidateClass(clazs);
		ExcelSheet aes = clazs.getAnnotation(ExcelSheet.class);
		SheetModel sm = XmlUtil.createBeanByClassPath(aes.model(),
				SheetModel.class);
		// The join column name must exactly match one of the target sheet's column names.
		for (ColumnModel cm : sm.getColumns()) {
			if (cm.getName().equals(name)) {
				return;
			}
		}
		throw new ExcelColumnErrorException(clazs.getName() + "中没有关联字段"
				+ name);
	}

	/**
	 * 暂时不用验证多对一
	 * 
	 * @param field
	 * @param name
	 */
	private static void velidateManyToOne(Field field, String name) {
	}

	/**
	 * 一对多关联验证
	 * 
	 * @param field
	 * @param name
	 * @throws ExcelColumnErrorException
	 * @throws ExcelNoSheetModelException
	 * @throws ExcelEntityCannotPersistenceException
	 */
	private static void velidateOneToMany(Field field, String name)
			throws ExcelEntityCannotPersistenceException,
			ExcelNoSheetModelException, ExcelColumnErrorException {
		Class<?> clazs = field.getType();
		// The declared type must be List or a subtype of it; a Set or array field fails here.
		if (!List.class.isAssignableFrom(clazs)) {
			throw new ExcelColumnErrorException("一对多关联，" + field.getName()
					+ "应该是List的实现");
		}
		// The List's element type becomes the target, e.g. Order for List<Order>; null means it
		// could not be resolved.
		clazs = ReflectUtil.getFieldGeneric(field);
		if (clazs == null) {
			throw new ExcelColumnErrorException(field.getName() + "未知关联");
		}
		velidateClass(clazs);
		ExcelSheet aes = clazs.getAnnotation(ExcelSheet.class);
		SheetModel sm = XmlUtil.createBeanByClassPath(aes.model(),
				SheetModel.class);
		for (ColumnModel cm : sm.getColumns()) {
			if (cm.getName().equals(name)) {
				return;
			}
		}
		throw new ExcelColumnErrorException(clazs.getName() + "中没有关联字段"
				+ name);

	}

	/**
	 * 通过名称获得sheet字段的类型
	 * 
	 * @param name
	 * @param model
	 * @return
	 */
	private static String getColumnType(String name, SheetModel model) {
		String className = null;
		// Returns the type of the first column whose name equals name, or null if none matches; a
		// column with a null name is skipped.
		for (ColumnModel cm : model.getColumns()) {
			if (name.equals(cm.getName())) {
				className = cm.getType();
				break;
			}
		}
		return className;
	}
}
