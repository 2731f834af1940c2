package com.quaviro.io;

import java.util.List;
import java.util.Map;

/**
 * Excel 写出器
 * 
 *
 */
public interface EntityWriter {

	/**
	 * 写出Excel实体类
	 * 
	 * @param object
	 *            实体类
	 * @param clazs
	 *            实体类class
	 */
	public <T> void write(T object, Class<T> clazs);

	/**
	 * 写出Excel实体类列表
	 * 
	 * @param objects
	 *            实体类列表
	 * @param clazs
	 *            实体类class
	 */
	public <T> void write(List<T> objects, Class<T> clazs);

	/**
	 * 设置参数
	 * 
	 * @param params
	 *            实体写出使用的参数，可携带参数用于决定写出方式，一般来说不同的实体写出器有不同的参数
	 */
	public void setParamters(Map<Object, Object> params);

}
