/*
 * Holds one chapter status record. sts is a String here, unlike the int sts in
 * DraftPublishBackChapterBean.
 */
package com.lanlevio.readbook.bean;

public class DraftBoxOrBackChapterBoxBean {

    public String isVip;
    public int bookId;
    public int chapterId;
    public long createTime;
    public String returnReason;
    public String sts;
    public int wordNum;
    public String chapterName;

}
