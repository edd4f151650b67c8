/*
 * Plain public-field holder for a QQ user profile: nickname, gender, location, several figureurl
 * avatar fields, VIP and level values, and a ret status with msg. All fields are strings except
 * ret and is_lost, which are ints.
 */
package com.lanlevio.readbook.bean.login;

public class QQUserBean {

    public String is_yellow_year_vip;
    public int ret;
    public String figureurl_qq_1;
    public String figureurl_qq_2;
    public String nickname;
    public String yellow_vip_level;
    public String msg;
    public String figureurl_2;
    public String figureurl_1;
    public String vip;
    public String level;
    public String is_yellow_vip;
    public String province;
    public int is_lost;
    public String gender;
    public String city;
    public String year;
    public String constellation;
    public String figureurl;
}
