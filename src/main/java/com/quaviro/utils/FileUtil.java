/*
 * Small file helpers: one strips the last extension from a file name, and the others open a
 * FileOutputStream and close one quietly. ExcelUtil pairs the last two around a workbook write.
 */
package com.quaviro.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件工具
 *
 */
public class FileUtil {
	/**
	 * 不带扩展名的文件名，"a.xls"得到"a"
	 */
	public static String getFileNameWithoutEx(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// Only the last dot counts, so "a.b.xls" gives "a.b", and a name without a dot comes back
		// whole.
		return dot < 0 ? name : name.substring(0, dot);
	}

	public static FileOutputStream getOutputStream(File file) throws FileNotFoundException {
		return new FileOutputStream(file);
	}

	/**
	 * Closes the stream, if any; an IOException is only printed.
	 */
	public static void closeOutputStream(OutputStream out) {
		if (out == null) {
			return;
		}
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
