/*
 * Public-field data holder that implements Serializable, so its String fields and int timer
 * serialize with each instance.
 */
package com.lanlevio.readbook.bean;

import java.io.Serializable;

public class AdBean implements Serializable {

    public String type;
    public String bookId;
    public String commendDepict;
    public String commendHref;
    public String chapterId;
    public String cover;
    public int timer;
}
