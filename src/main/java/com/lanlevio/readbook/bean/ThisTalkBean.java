/*
 * Pairs one topic, identified by a long topicId, with a list of comments.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class ThisTalkBean {
    public TopicBean topic;
    public List<CommentBean> comment;

    public static class TopicBean {

        public long topicId;
        public String topic;
    }

    /**
     * CommentBean has the same fields as StarBean.CommentBean but is its own type, so a comment
     * parsed into one cannot be passed where the other is expected.
     */
    public static class CommentBean {

        public int commentId;
        public String commentContent;
        public String commentType;
        public String nikeName;
        public int vip;
        public String image;
        public String updateTime;
        public int saveNumber;
        public int isFabulous;
        public String isTop;
        public int replayNum;
    }
}
