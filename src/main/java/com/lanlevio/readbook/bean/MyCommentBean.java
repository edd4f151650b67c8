/*
 * Holds a list of comment records; each names its book by an int bookId, a bookName and a
 * bookAuthor.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class MyCommentBean {

    public List<MyCommentsBean> myComments;

    public static class MyCommentsBean {
        public String bookAuthor;
        public int bookId;
        public String bookName;
        public int commentId;
        public String commentType;
        public String commentContent;
        public String updateTime;

    }
}
