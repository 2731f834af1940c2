package com.quaviro.id;

/**
 * ID生产者
 * 
 *
 */
public interface IDCreater {
	/**
	 * 字符串ID
	 * 
	 * @param key
	 *            任意Key
	 */
	public String getStringID(String key);

	/**
	 * 整型ID，和key一一对应
	 * 
	 * @param key
	 *            任意Key
	 */
	public Integer getIntID(String key);
}
