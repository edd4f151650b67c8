/*
 * Describes one work in a list: an int bookId and int flags, plus string name, editor, signName
 * and cover.
 */
package com.lanlevio.readbook.bean;

public class WorkListBean {

    public int bookId;
    public String bookName;
    public String editor;
    public String signName;
    public String cover;
    public int copywrite;
    public int type;
    public int isFinish;
    public int isSign;
}
