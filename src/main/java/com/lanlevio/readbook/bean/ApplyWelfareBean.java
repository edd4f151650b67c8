/*
 * Holds three int fields and a String bookId; any unset int reads as 0.
 */
package com.lanlevio.readbook.bean;

public class ApplyWelfareBean {
    public int shelfAward;
    public int contract;

    public String bookId;
    public int end;

}
