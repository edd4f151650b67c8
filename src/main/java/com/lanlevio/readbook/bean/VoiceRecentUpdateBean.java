/*
 * Describes one updated chapter: an int type and ids, a long updateTime, an int playNum and a
 * string isVip flag.
 */
package com.lanlevio.readbook.bean;

public class VoiceRecentUpdateBean {

    public int type;
    public String typeName;
    public String chapterName;
    public int audioId;
    public int chapterId;
    public long updateTime;
    public int playNum;
    public String isVip; //是否是八块九
}
