/*
 * Mirrors a chapter reply: msg and code beside a data object with the book, the chapter text and
 * its neighbours, and several price and recharge figures.
 */
package com.lanlevio.readbook.bean.bookrack;

public class ReadBookLoadNextChapterBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public BookBean book;
        public String articleName;

        public ChapterBean chapter;
        /**
         * Every price figure in DataBean is a String while ChapterBean.price is an int, so sums
         * need parsing first.
         */
        public String chapterPrice;
        public String rechargeAmount;
        public String vipNumber;
        public String totalPrice;
        public String firstBtn;
        public String specialPrice;

        public static class BookBean {
            public String cover;
            public String bookName;
            public int bookId;
        }

        public static class ChapterBean {
            public String bookName;
            public String updateTime;
            public String bookAuthor;
            public int bookId;
            public int wordNum;
            /**
             * Ids here are ints, while preArticleId and nextArticleId are Strings, so stepping to
             * the next chapter means parsing nextArticleId before comparing it with articleId.
             */
            public int articleId;
            public int sort;
            public int price;
            public String signType;
            public String preArticleId;
            public String nextArticleId;
            public String articleName;
            public String nextVip;
            public String isVip;
            public String cover;
            public String bookWordNum;
            public String articleContent;

        }
    }
}
