/*
 * Holds a WeChat user profile: openid and unionid, nickname, sex as an int, location fields,
 * headimgurl and a list of privilege strings.
 */
package com.lanlevio.readbook.bean.login;

import java.util.List;

public class WechatUserInfoBean {

    public String openid;
    public String nickname;
    public int sex;
    public String city;
    public String province;
    public String country;
    public String headimgurl;
    public String unionid;
    public List<String> privilege;
}
