/*
 * Holds a list of BookFriendBean entries, each combining a comment's fields with the fields of the
 * book it refers to.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class BookReviewBean {

    public List<BookFriendBean> bookFriend;

    public static class BookFriendBean {

        /**
         * bookId is a String, while commentId, customerId and the counters are ints.
         */
        public String bookId;
        public int commentId;
        public String bookName;
        public String nikeName;
        public String updateTime;
        public int saveNumber;
        public String isTop;
        /**
         * commentType is a String here, matching BookCoverBean.BookCommentsBean rather than
         * CommentsBean.
         */
        public String commentType;
        public int isFabulous;
        public int vip;
        public String bookAuthor;
        public String commentContent;
        public String image;
        public String bookIntroduce;
        public int customerId;
        public int replayNum;
        public String cover;
    }
}
