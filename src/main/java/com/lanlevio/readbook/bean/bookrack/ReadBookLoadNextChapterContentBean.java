/*
 * Holds the same book, chapter and price fields as ReadBookLoadNextChapterBean.DataBean without
 * the msg and code wrapper, and its ChapterBean adds five sharing fields. The two sets of classes
 * share no supertype, so moving data between them means copying field by field.
 */
package com.lanlevio.readbook.bean.bookrack;

public class ReadBookLoadNextChapterContentBean {
    public BookBean book;
    public String articleName;
    public ChapterBean chapter;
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
        /**
         * biaoTi and the share fields exist only in this ChapterBean, not in the wrapped
         * variant's.
         */
        public String biaoTi;
        public String shareCover;
        public String shareTitle;
        public String shareUrl;
        public String friendInfo;
    }
}
