/*
 * Aggregates one book's data: a BookBean with its details, two comment lists with different
 * element types, fans, stars, other books, tags and a comment count. Every field is public and
 * mutable and there are no methods, so callers read and write the fields directly. The two boolean
 * flags start out different: commendChecked is initialized to true, while bookCommendChecked keeps
 * the default false.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class BookCoverBean {

    public BookBean book;
    public List<CommentsBean> comments;
    public List<BookCommentsBean> bookComments;
    public List<Fans> fans;
    public List<Star> star;
    public List<OtherBookBean> otherBook;
    /**
     * commentsNum is a String, not a number, so it must be parsed before any arithmetic.
     */
    public String commentsNum;
    public List<String> tags;

    public boolean bookCommendChecked;
    public boolean commendChecked = true;



    public static class BookBean {

        public int sort;
        public String bookId;
        public String bookName;
        public String bookIntroduce;
        public String cover;
        public String bookTypeCh;
        public String articleContent;
        public String articleName;
        /**
         * articleId is an int, while the related articleIdNew further down is a String.
         */
        public int articleId;
        public String articleUpdateTime;
        public String biaoTi;
        public String shareTitle;
        public String shareUrl;
        public String shareCover;
        /**
         * isRead, isKeep, isFinish and isSpecial are Strings rather than booleans, so a test of
         * them compares text.
         */
        public String isRead;
        public String isKeep;
        public int clickNum;
        public String ranking;
        public String wordK;
        public int voteNum;
        public int voteNumTotal;
        public int keepNum;
        /**
         * rmb is a double, while accountMoney and integral are ints that default to 0.
         */
        public double rmb;
        public int integral;
        public int filmAdaptation;
        public int isSign;
        public int accountMoney;
        public int isPublish;
        public String signType;
        public String sites;
        public String site;
        public String specialPrice;
        public int scorePeopleNum;
        public double averageScore;
        public int bookCount;
        public String image;
        public String isFinish;
        public String articleIdNew;
        public String authorName;
        public String authorIntroduce;
        public String authorId;
        public int wordNum;
        public int audioId;
        public String friendInfo;
        public String isSpecial;

    }

    /**
     * CommentsBean and BookCommentsBean share most fields, but commentType is an int here and a
     * String in BookCommentsBean, and only this class has propsImage.
     */
    public static class CommentsBean {

        public String isTop;
        public String commentContent;
        public String commentId;
        public String nikeName;
        public String updateTime;
        public int saveNumber;
        public String image;
        public int isFabulous;
        public int replayNum;
        public int commentType;
        public int vip;
        public int bookId;
        public String propsImage;


    }

    /**
     * Star keeps sex as an int and num as a String.
     */
    public static class Star {

        public int sex;
        public String realName;
        public String num;
        public String starId;
        public String image;

    }

    /**
     * Fans carries orders as a String, so ordering by it compares text.
     */
    public static class Fans {
        public String nikeName;
        public String orders;
        public String image;

    }


    public static class BookCommentsBean {

        public String isTop;
        public String commentContent;
        public String commentId;
        public String nikeName;
        public String updateTime;
        public int saveNumber;
        public String image;
        public int isFabulous;
        public int replayNum;
        public String commentType;
        public int vip;
        public int bookId;

    }

    /**
     * OtherBookBean holds bookId as an int, unlike BookBean, where bookId is a String.
     */
    public static class OtherBookBean {
        public int bookId;
        public String bookName;
        public String bookAuthor;
        public String cover;
        public String bookTypeCh;
    }
}
