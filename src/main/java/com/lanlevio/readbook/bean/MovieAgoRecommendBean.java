/*
 * Holds one recommended entry with an int type, a cover and a commendHref string.
 */
package com.lanlevio.readbook.bean;

public class MovieAgoRecommendBean {

    public String commendDepict;
    public String bookId;
    public String bookName;
    public String cover;
    public int type;
    public String commendHref;

}
