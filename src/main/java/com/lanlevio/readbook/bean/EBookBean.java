/*
 * Holds one book entry with its article fields. bookId is a String, while audioId is an int.
 */
package com.lanlevio.readbook.bean;

public class EBookBean {

    public String articleId;
    public String articleName;
    public String bookName;
    public String commendDepict;
    public String cover;
    public int audioId;

    public String bookId;
    public String bookAuthor;
    public String bookIntroduce;

    public String showTime;


}
