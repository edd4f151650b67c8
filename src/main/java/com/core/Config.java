/*
 * Holds app-wide constants: six int codes from 0 to 5, six three-digit int codes from 111 to 666,
 * and two String keys. They are compile-time constants, so callers get the values inlined and must
 * be rebuilt after any change.
 */
package com.core;

public class Config {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int RIGHT_IMAGE = 2;
    public static final int RIGHT_IMAGE_GIF = 4;
    public static final int RIGHT_TEXT = 3;
    public static final int RIGHT_TEXT2 = 5;
    public static final int MODERN = 111;    // 现代
    public static final int ANCIENT = 222;   // 古代
    public static final int ALLBOOK = 333;
    public static final int FREEBOOK = 444;
    public static final int RANKING = 555;   // 排行榜
    public static final int SMALLKIND = 666;
    public static final String BANNER_DATA = "banner_data";
    public static final String FROM_KINDS = "from";
}
