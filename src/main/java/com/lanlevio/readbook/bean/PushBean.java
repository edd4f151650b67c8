/*
 * Holds a push message's URL and book id as strings and its kind as an int type.
 */
package com.lanlevio.readbook.bean;

public class PushBean {
    public String bmsgUrl;
    public String bmsgBookId;
    public int bmsgType;
}
