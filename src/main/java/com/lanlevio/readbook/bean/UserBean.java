/*
 * Holds a user's profile and balance fields. The money fields mix types: matiMoney and growthValue
 * are ints, money, rechargeAmount and giveMoney are strings, and accountMoney is a long, so
 * combining them needs explicit conversion.
 */
package com.lanlevio.readbook.bean;

public class UserBean {
    public String imgAddr;
    public int matiMoney;
    public int growthValue;
    public String nikeName;
    public String money;
    public String moneyImage;
    public String audioListenVip;
    public String audioListenVipBtn;
    public int vip;
    public String task;
    public String author;
    public String moviesCompany;
    public String mobile;
    public int customerId;
    public String redeemCode;
    //礼包
    public String rechargeAmount;
    public String giveMoney;

    public long accountMoney;
}
