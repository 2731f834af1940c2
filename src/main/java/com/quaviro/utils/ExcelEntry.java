/*
 * A plain key-value pair inheriting equality, hashing and a settable value from
 * AbstractMap.SimpleEntry.
 */
package com.quaviro.utils;

import java.util.AbstractMap;

/**
 * 键值对，用于把关联列名和父实体的ID传给子实体的行
 *
 */
public class ExcelEntry<K, V> extends AbstractMap.SimpleEntry<K, V> {
	private static final long serialVersionUID = 1L;

	public ExcelEntry(K key, V value) {
		super(key, value);
	}
}
