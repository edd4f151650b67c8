/*
 * Plain public-field holder for a QQ authorization result: tokens, openid, pf values, cost
 * counters, a ret status with msg, and a long expires_time beside the int expires_in.
 */
package com.lanlevio.readbook.bean.login;

public class QQAuthBean {

    public String access_token;
    public String pay_token;
    public int expires_in;
    public String openid;
    public String pfkey;
    public String msg;
    public int login_cost;
    public int query_authority_cost;
    public int authority_cost;
    public long expires_time;
    public String pf;
    public int ret;
}
