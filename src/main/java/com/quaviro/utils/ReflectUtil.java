/*
 * Reflection helpers that read and write bean properties through JavaBeans getters and setters,
 * filter fields by annotations and read generic element types. Reflective failures are printed and
 * turned into a null result. The exception is IntrospectionException, which the descriptor lookups
 * throw to their callers.
 */
package com.quaviro.utils;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtil {
	/**
	 * A null method gives null. The method is made accessible before it is invoked. Argument,
	 * access and invocation exceptions are printed, and the result is then null.
	 */
	public static Object methodInvoke(Object object, Method method, Object... params) {
		Object result = null;
		if (method == null) {
			return result;
		}
		if (!method.isAccessible()) {
			method.setAccessible(true);
		}
		try {
			result = method.invoke(object, params);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * getDeclaredMethod is called with no parameter types, so only zero-argument methods declared
	 * directly on the runtime class are found, even though params are still passed on to the call.
	 */
	public static Object methodInvoke(Object object, String methodName, Object... params) {
		if (methodName == null || methodName.isEmpty()) {
			return null;
		}
		try {
			Method method = object.getClass().getDeclaredMethod(methodName);
			return methodInvoke(object, method, params);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 方法通过"."隔开
	 */
	public static Object invockJsonMethod(String methods, Object object) {
		// Each dot-separated segment names a public zero-argument method that is called on the
		// result of the previous one. For example, "getA.getB" calls object.getA().getB(), and a
		// null object or missing method at any step returns null.
		String[] names = methods.split("\\.");
		if (names == null || names.length <= 0) {
			return null;
		}
		for (String method : names) {
			if (object == null) {
				return null;
			}
			Method read = getMethod(method, object.getClass());
			if (read == null) {
				return null;
			}
			object = methodInvoke(object, read);
		}
		return object;
	}

	/**
	 * Finds public methods, including inherited ones, with exactly the given parameter types, and
	 * returns null when there is none.
	 */
	public static Method getMethod(String methodName, Class<?> clazs, Class<?>... params) {
		try {
			return clazs.getMethod(methodName, params);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the first type argument of a parameterized field type, for example Order for
	 * List<Order>, and null for a raw type. A wildcard or type-variable argument makes the cast
	 * throw ClassCastException.
	 */
	public static Class<?> getFieldGeneric(Field field) {
		Type genericType = field.getGenericType();
		if (genericType == null) {
			return null;
		}
		if (genericType instanceof ParameterizedType) {
			ParameterizedType parameterized = (ParameterizedType) genericType;
			return (Class<?>) parameterized.getActualTypeArguments()[0];
		}
		return null;
	}

	/**
	 * Returns null when the property does not exist or has no setter.
	 */
	public static Method getWriteMethod(Class<?> clazs, String fieldName) throws IntrospectionException {
		PropertyDescriptor pd = ReflectUtil.getPropertyDescriptor(clazs, fieldName);

		if (pd == null) {
			return null;
		}

		return pd.getWriteMethod();
	}

	public static Method getReadMethod(Class<?> clazs, String fieldName) throws IntrospectionException {
		PropertyDescriptor pd = ReflectUtil.getPropertyDescriptor(clazs, fieldName);
		if (pd == null) {
			return null;
		}
		return pd.getReadMethod();
	}

	/**
	 * Introspector includes inherited properties. The match is on the property name, which the
	 * callers pass as the field name.
	 */
	public static PropertyDescriptor getPropertyDescriptor(Class<?> clazs, String fieldName) throws IntrospectionException {
		BeanInfo beanInfo = Introspector.getBeanInfo(clazs);
		PropertyDescriptor[] pds = beanInfo.getPropertyDescriptors();
		for (PropertyDescriptor pd : pds) {
			if (pd.getName().equals(fieldName)) {
				return pd;
			}
		}
		return null;
	}

	/**
	 * Keeps a field only if it carries every listed annotation, so an empty annotation list keeps
	 * all fields.
	 */
	public static List<Field> getHshAnnotations(Field[] fields, Class... annotationClasses) {
		List<Field> result = new ArrayList<Field>();
		for (Field field : fields) {
			boolean hsh = true;
			for (Class annotationType : annotationClasses) {
				Object annotation = field.getAnnotation(annotationType);
				if (annotation == null) {
					hsh = false;
					break;
				}
			}
			if (hsh) {
				result.add(field);
			}
		}
		return result;
	}
	public static List<Field> getHshAnnotations(List<Field> fields, Class... annotationClasses) {
		List<Field> result = new ArrayList<Field>();
		for (Field field : fields) {
			boolean hsh = true;
			for (Class annotationType : annotationClasses) {
				Object annotation = field.getAnnotation(annotationType);
				if (annotation == null) {
					hsh = false;
					break;
				}
			}
			if (hsh) {
				result.add(field);
			}
		}
		return result;
	}

	/**
	 * Only fields declared on the class itself are checked, not inherited ones.
	 */
	public static List<Field> getHshAnnotations(Class clazs, Class... annotationClasses) {
		Field[] fields = clazs.getDeclaredFields();

		return getHshAnnotations(fields, annotationClasses);
	}

	/**
	 * Reads through the getter, not the field itself, so a field without a getter yields null.
	 */
	public static Object getFieldValue(Object object, Field field) {
		Class<?> clazs = object.getClass();
		try {
			Method method = ReflectUtil.getReadMethod(clazs, field.getName());
			if (method == null) {
				return null;
			}
			return ReflectUtil.methodInvoke(object, method);

		} catch (IntrospectionException e) {
			e.printStackTrace();
		}
		return null;
	}
}
