/*
 * Holds one book's earnings and reading statistics. Money amounts are mostly doubles, with a
 * parallel String field for most of them. Counts per channel are ints. amounts is a string with no
 * double partner, and reward is an int while rewardAmount is a double.
 */
package com.lanlevio.readbook.bean;

public class WorkMoneyAndWorkDataBean {

    public int bookId;

    public String bookKeep;

    public String bookName;

    public String sts;

    public String updateTime;

    /**
     * 总金额
     */
    public String amounts;

    /**
     * 分成总收入
     */
    public double total;

    /**
     * 预发收入
     */
    public double onTheShelf;

    /**
     * 税前收入
     */
    public double preTaxAmount;

    /**
     * appNum, phoneNum, pCNum and h5Num are separate int counters, and no total of them is stored
     * here.
     */
    public int appNum;

    public int phoneNum;

    public int pCNum;

    public int h5Num;

    /**
     * 阅读量
     */
    public int click;

    /**
     * 累计收藏
     */
    public int collectNum;

    /**
     * 订阅量
     */
    public double dingyueAmount;

    /**
     * 赔偿
     */
    public int reward;

    /**
     * 完结章节 数
     */
    public double end;

    /**
     * 签约金额
     */
    public double contract;

    /**
     * 泉禽金额
     */
    public double quanqinAmount;

    /**
     *  第三方金额
     */
    public double tripartiteAmount;

    /**
     *  打赏金额
     */
    public double rewardAmount;

    /**
     * Each Str field sits beside the double with the same base name, for example total and
     * totalStr. Nothing here derives one from the other, so setting an amount leaves its string
     * unchanged.
     */
    public String totalStr;

    public String onTheShelfStr;

    public String preTaxAmountStr;

    public String dingyueAmountStr ;

    public String endStr;

    public String contractStr;

    public String quanqinAmountStr;

    public String tripartiteAmountStr;

    public String rewardAmountStr;

    /**
     * 解约冻结泉禽金额
     */
    public double freezeQuanqinAmount;
    /**
     * This string pairs with freezeQuanqinAmount in the same way, and it is not updated when that
     * double changes.
     */
    public String freezeQuanqinAmountStr;



}
