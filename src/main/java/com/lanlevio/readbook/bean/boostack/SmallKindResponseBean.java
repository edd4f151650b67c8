/*
 * Category listing payload: a page of book rows plus four option lists, each pairing a label with
 * a value string.
 */
package com.lanlevio.readbook.bean.boostack;

import java.util.List;

public class SmallKindResponseBean {

    public List<BookInfoBean> bookInfo;
    public List<BookTypeBean> bookType;
    public List<SortTypeBean> sortType;
    public List<FinishTypeBean> finishType;
    public List<FreeTypeBean> freeType;

    public static class BookInfoBean {

        public String averageScore;
        public String bookAuthor;
        public String bookId;
        public String bookIntroduce;
        public String bookName;
        public String bookTypeName;
        public String cover;
        public String integral;
        /**
         * updateTime is a long, unlike the String fields beside it, so it prints unquoted in
         * toString and defaults to 0.
         */
        public long updateTime;

        @Override
        public String toString() {
            // Builds one line naming every field and wrapping String values in single quotes; a
            // null field prints as the text null, so a row with no score shows
            // averageScore='null'.
            return "BookInfoBean{" +
                    "averageScore='" + averageScore + '\'' +
                    ", bookAuthor='" + bookAuthor + '\'' +
                    ", bookId='" + bookId + '\'' +
                    ", bookIntroduce='" + bookIntroduce + '\'' +
                    ", bookName='" + bookName + '\'' +
                    ", bookTypeName='" + bookTypeName + '\'' +
                    ", cover='" + cover + '\'' +
                    ", integral='" + integral + '\'' +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }

    public static class BookTypeBean {

        public String codeName;
        /**
         * codeValue is a String, like every value field in these option classes, so compare it
         * with equals, not ==.
         */
        public String codeValue;

    }

    public static class SortTypeBean {

        /**
         * sortName : 按热门分类排序
         * sortVal : 1
         */

        public String sortName;
        public String sortVal;
    }

    public static class FinishTypeBean {

        /**
         * isFinish : 全部
         * finishVal : ppp47&type=30&sex=0
         */

        public String isFinish;
        public String finishVal;
    }

    public static class FreeTypeBean {
        /**
         * freeName : 不限专题
         * freeVal : 0
         */

        public String freeName;
        public String freeVal;
    }
}
