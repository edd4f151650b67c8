/*
 * Holds three named book lists and one single information entry, as public fields without logic.
 * Each list pairs with its own Name string, and none has a Type string.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class FirstFreeBean {


   public  String freeJingpinName;
    public String freeCommendName;
    public String nearBooksName;

    public List<FreeJingpinBean> freeJingpin;

    public List<FreeCommendBean> freeCommend;

    public List<NearBooksBean> nearBooks;

    /**
     * A single object, not a list, and null until assigned.
     */
    public InformationBean information;

    /**
     * bookId is an int here, while the other three item classes in this file use a String bookId.
     */
    public static class NearBooksBean {
        public String bookAuthor;
        public int bookId;
        public String bookName;
        public String cover;
    }

    public static class FreeJingpinBean {
        public String bookId;
        public String bookName;
        public String bookAuthor;
        public String bookTypeCh;
        public String cover;
        /**
         * averageScore is a float in this file, so scores keep their fractional part, unlike the
         * int scores in ChoiceFreeBean.
         */
        public float averageScore;
        public String commendAddr;
        public String commendDepict;
    }

    /**
     * Has the same eight fields as FreeJingpinBean but is a separate type.
     */
    public static class FreeCommendBean {
        public String bookId;
        public String bookName;
        public String bookAuthor;
        public String bookTypeCh;
        public String cover;
        public float averageScore;
        public String commendAddr;
        public String commendDepict;
    }

    /**
     * Adds chapterId, type and commendHref to the FreeJingpinBean field set, eleven fields in all.
     */
    public static class InformationBean {
        public String bookId;
        public String bookName;
        public String bookAuthor;
        public String bookTypeCh;
        public String cover;
        public float averageScore;
        public String commendAddr;
        public String commendDepict;
        public String chapterId;
        public int type;
        public String commendHref;
    }
}
