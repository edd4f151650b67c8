/*
 * Holds a WeChat OAuth token result: access and refresh tokens, expires_in, openid, scope and
 * unionid.
 */
package com.lanlevio.readbook.bean.login;

public class WechatTokenBean {

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
