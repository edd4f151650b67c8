/*
 * Flat profile of one star: an int starCustomerId plus strings for the image, name, birthday,
 * constellation, profession, weiboLink and representativeWorks.
 */
package com.lanlevio.readbook.bean;

public class StarListBean {
    public int starCustomerId;
    public String bigImgAddr;
    public String realName;
    public String birthDay;
    public String constellation;
    public String professional;
    public String weiboLink;
    public String representativeWorks;
}
