/*
 * Flat holder of fifteen String fields and one int, sex, which defaults to 0 when unset; nothing
 * here checks or formats the values.
 */
package com.lanlevio.readbook.bean;

public class AuthorBaseInfoBean {

    public String realName;
    public String weixinNum;
    public String mobile;
    public String authorAddress;
    public String securityNumber;
    public String accountName;
    public String bankBranchName;
    public String zipCode;
    public String bankName;
    public int sex;
    public String bankCardNo;
    public String authorQq;
    public String authorName;
    public String email;
    public String idCardNo;
    public String authorIntroduce;
}
