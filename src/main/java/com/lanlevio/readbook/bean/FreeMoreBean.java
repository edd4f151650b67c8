/*
 * Holds one book entry with both a longIntroduce and a bookIntroduce string, as public fields
 * without logic.
 */
package com.lanlevio.readbook.bean;

public class FreeMoreBean {

    public int audioId;
    public String bookId;
    public String bookName;
    public String bookAuthor;
    public String cover;
    public String bookTypeCh;
    public String longIntroduce;
    public String bookIntroduce;

}
