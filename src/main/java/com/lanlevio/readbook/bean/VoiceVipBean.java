/*
 * Holds a list of priced options plus share fields, luckDrawSts, dayNum, jieYue and display text,
 * all as strings.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class VoiceVipBean {

    public String friendInfo;
    public String luckDrawSts;
    public String shareCover;
    public String dayNum;
    public String jieYue;
    public String shareUrl;
    public String word;
    public String shareTitle;

    public String biaoTi;
    public List<ListBean> list;

    /**
     * Each ListBean has a long amountId and an int sort, but its amount and originalAmount are
     * strings and need parsing before any comparison.
     */
    public static class ListBean {

        public long amountId;
        public String amountName;
        public String amount;
        public String typeName;
        public int sort;
        public String originalAmount;
    }
}
