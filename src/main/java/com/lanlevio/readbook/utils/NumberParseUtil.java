/*
 * Parses strings into int, long or double, returning 0 for null, empty or unparsable input instead
 * of throwing.
 */
package com.lanlevio.readbook.utils;

import android.text.TextUtils;

/**
 * 类描述: 数字解析工具
 */
public class NumberParseUtil {

	/** 解析int，如果解析失败，那么就给个0 **/
	public static int parseInt(String s) {
		if (TextUtils.isEmpty(s)) {
			return 0;
		}
		// A dot after the first character goes through parseDouble and the cast truncates toward
		// zero, so "3.7" gives 3; a leading dot such as ".5" fails Integer.parseInt and gives 0.
		if(s.indexOf(".")>0){
			return (int) parseDouble(s);
		}
		int result = 0;
		try {
			result = Integer.parseInt(s);
		} catch (Exception e) {
			result = 0;
		}
		return result;
	}

	/** 解析Long，如果解析失败，那么就给个0 **/
	public static long parseLong(String s) {
		if (TextUtils.isEmpty(s)) {
			return 0;
		}
		long result = 0;
		try {
			// Unlike parseInt, decimals are not handled here: "3.7" fails Long.parseLong and
			// yields 0.
			result = Long.parseLong(s);
		} catch (Exception e) {
			result = 0l;
		}
		return result;
	}

	/** 解析Double，如果解析失败，那么就给个0 **/
	public static double parseDouble(String s) {
		if (TextUtils.isEmpty(s)) {
			return 0;
		}
		double result = 0;
		try {
			result = Double.parseDouble(s);
		} catch (Exception e) {
			result = 0;
		}
		return result;
	}

}
