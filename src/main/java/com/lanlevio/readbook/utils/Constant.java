/*
 * Holds shared keys, request values and list view types as static fields that other classes read
 * directly. Most are final strings. The two view-type counters are mutable ints, so their current
 * value depends on how often they have been used during the process.
 */
package com.lanlevio.readbook.utils;

/**
 * 常量：SharedPreferences 的键、页面间传参的键、请求参数名、列表的 viewType 和阅读信息接口
 */
public class Constant {

    /**
     * SharedPreferences 的键
     */
    public static final String isFirstInto = "isFirstInto";
    public static final String isFirstMoney = "isFirstMoney";
    public static final String isNight = "isNight";
    /**
     * mobile, totalMoney, rechargeMoney, giveMoney and matijin are the user fields that
     * AppUtils.exitLogin removes on logout.
     */
    public static final String mobile = "mobile";
    public static final String totalMoney = "totalMoney";
    public static final String rechargeMoney = "rechargeMoney";
    public static final String giveMoney = "giveMoney";
    public static final String matijin = "matijin";

    /**
     * 页面间传参的键，PARAM_ORIGINAL 和 PARAM_FREE 同时是 AllBookAndFreeMoreHandler 的请求参数名
     */
    public static final String PARAM_ORIGINAL = "original";
    public static final String PARAM_FREE = "free";
    public static final String PARAM_FROM = "from";

    /**
     * vlayout 列表的 viewType，每用一次加一，使每个新建的适配器有自己的类型
     */
    public static int TYPE_RECYCLERVIEW_HORIZONTAL_TEXT_IMAGE2 = 10000;
    /**
     * Not final, unlike every other field here. Starting the two counters 10000 apart keeps their
     * ranges from meeting until one of them has advanced that far.
     */
    public static int TYPE_RECYCLERVIEW_GRID_TEXT_IMAGE2 = 20000;

    /**
     * 帮助页面
     */
    public static final String help_url = "https://m.readbook.example/help";

    /**
     * 阅读信息（章节是否可读、价格）接口
     */
    public static final String readBookInfoNum = "1026";
    /**
     * readBookInfoNum is a string, not a number, so it can be placed into request parameters as
     * text.
     */
    public static final String readBookInfoController = "ReadHandler";
}
