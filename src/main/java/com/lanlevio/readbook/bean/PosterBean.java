/*
 * Holds the strings for one poster: an image, a word, two names, a timer, a share message and URL,
 * and commendInfo, with no logic.
 */
package com.lanlevio.readbook.bean;

public class PosterBean {

    public String image;
    public String word;
    public String bookName;
    public String nikeName;
    public String userImg;
    public String timer;
    public String shareMessage;
    public String shareUrl;
    public String commendInfo;

}
