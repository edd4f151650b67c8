/*
 * Carries the string fields of an order request: ids, noncestr, timestamp, sign and packageValue.
 */
package com.lanlevio.readbook.bean;

public class WeChatBean {

    public String noncestr;
    public String prepayid;
    public String orderId;
    public String timestamp;
    public String sign;
    public String partnerid;
    public String packageValue;
}
