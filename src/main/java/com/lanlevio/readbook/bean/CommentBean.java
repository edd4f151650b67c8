/*
 * Holds a book summary with its list of comments, counts and flags, as public fields without
 * logic.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class CommentBean {

    public String bookCommentsNum;
    public boolean bookCommendChecked;
    public String commentsNum;
    /**
     * Starts as true, while bookCommendChecked starts as false, the Java default, until something
     * assigns them.
     */
    public boolean commendChecked = true;

    public BookBean book;

    public int isScore;


    public List<CommentsBean> comments;

    public static class BookBean {
        /**
         * bookId is an int in this class. CommentsBean.commentId is a String, unlike the int
         * commentId in CommentReplyBean and PlayBean.
         */
        public int bookId;
        public String bookName;
        public String bookAuthor;
        public int commentNum;
        public String cover;
        public int readNum;
        public String authorId;
        public String authorIsTop;
    }

    public static class CommentsBean {

        public int bookId;

        public String commentContent;
        public String commentId;
        public String commentType;

        public String propsImage;
        public String isTop;
        public int isFabulous;
        public String nikeName;
        public String image;
        public String updateTime;
        public String isMonthUser;
        public int vip;

        public int replayNum;
        public int saveNumber;

    }


}
