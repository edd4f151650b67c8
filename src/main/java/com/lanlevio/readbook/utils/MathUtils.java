/*
 * Formats a number with exactly one decimal place.
 */
package com.lanlevio.readbook.utils;

import java.text.DecimalFormat;

/**
 * 数字 工具类
 */

public class MathUtils {

    //保留一位小数
    public static String oneSmallNum(double number){
        // The pattern keeps at least one integer digit and one fraction digit, so 3.14159 prints
        // as "3.1", 0.5 as "0.5" and 12 as "12.0".
        DecimalFormat format = new DecimalFormat("##0.0");
        return format.format(number);
    }
}
