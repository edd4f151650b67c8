/*
 * Holds one comment and the list of replies under it, as public fields without logic.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class CommentReplyBean {
    public List<ListBean> list;
    public CommentBean comment;

    public static class ListBean {
        public String replyContent;
        public String createTime;
        public String image;
        public String nikeName;
        public int commentId;
        public String isTop;
        public int vip;
        public int saveNumber;
    }

    /**
     * Inside CommentReplyBean the simple name CommentBean means this nested class, not the
     * top-level CommentBean in the same package, so the field comment has this seven-field type.
     */
    public static class CommentBean {
        public String commentContent;
        public String image;
        public String nikeName;
        public int commentId;
        public String isTop;
        public String commentType;
        public int vip;
    }

}
