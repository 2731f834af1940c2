/*
 * Supplies IDs through one lazily created shared instance: string IDs are random UUIDs that ignore
 * the key, and integer IDs count separately per key.
 */
package com.quaviro.id;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 简单ID生产策略
 * 
 *
 */
public class DefaultCreater implements IDCreater {

	private static IDCreater creater;

	/**
	 * Last integer issued per key; it lives as long as the shared instance.
	 */
	private Map<String, Integer> map = new HashMap<String, Integer>();

	private DefaultCreater() {

	}

	@Override
	public String getStringID(String key) {
		return UUID.randomUUID().toString();
	}

	@Override
	public Integer getIntID(String key) {
		// The first call for a key yields 1, the next 2, and so on.
		Integer id = this.map.get(key);
		if (id == null) {
			id = 1;
			this.map.put(key, id);
		} else {
			id = id + 1;
			this.map.put(key, id);
		}
		return id;
	}

	/**
	 * ID生产者
	 */
	public static IDCreater getIDCreater() {
		if (creater == null) {
			creater = new DefaultCreater();
		}
		return creater;
	}

}
