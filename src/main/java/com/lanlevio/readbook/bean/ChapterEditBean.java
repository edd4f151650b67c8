/*
 * Holds a String code and one ChapterListBean with a single chapter's ids, order, name, content
 * and flags.
 */
package com.lanlevio.readbook.bean;

public class ChapterEditBean {

    public String code;

    public ChapterListBean chapterList;

    public static class ChapterListBean {
        public int bookId;
        /**
         * chapterOrder is a String, while chapterId and bookId are ints.
         */
        public String chapterOrder;
        public int chapterId;
        public String articleMessage;
        public String chapterContent;
        public String isVip;
        public int isSign;
        public String chapterName;
    }

}
