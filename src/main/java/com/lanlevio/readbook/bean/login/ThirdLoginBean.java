/*
 * Holds an account record: ids, profile name and image, money and growth counters, checkCode,
 * mobile and isGive. Here customerId is an int, while LoginResponeBean.DataBean holds it as a
 * String.
 */
package com.lanlevio.readbook.bean.login;

public class ThirdLoginBean {

    public int vip;
    public int customerId;
    public String imgAddr;
    public String nikeName;
    public int matiMoney;
    public int growthValue;
    public int accountMoney;
    public String checkCode;
    /**
     * 获取新人红包，是否领取过红利，1、表示领取过了，非1表示没领取过
     */
    public int isGive;
    public String mobile;
}
