/*
 * Holds a chapter count together with a list of chapter status entries.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class DraftPublishBackChapterBean {

    public int chapterNum;
    public List<ChapterListBean> chapterList;

    public static class ChapterListBean {
        public String isVip;
        public int bookId;
        public String chapterName;
        public int chapterId;
        /**
         * sts is an int with stsName beside it as text; returnReason stays null until assigned.
         */
        public int sts;
        public String stsName;
        public long createTime;
        public int isEdit;
        public int wordNum;
        public String returnReason;
    }

}
