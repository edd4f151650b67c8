/*
 * One flat banner entry; unlike the other banner shapes it also carries a chapterId.
 */
package com.lanlevio.readbook.bean.boostack;

public class BannerContentBean {
    public String commendHref;
    public String chapterId;
    public String bookId;
    public int type;
    public String cover;
    public String commendDepict;
}
