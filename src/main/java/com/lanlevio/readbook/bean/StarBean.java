/*
 * Aggregates one page's data about a star: a profile, the books they appear in, comments, a
 * current topic and older topics, theme entries, other stars, banners and work names. Only
 * starInfo and topic are single objects, and every other member is a list that stays null until it
 * is set. Banner entries reuse BannerContentBean from the boostack package instead of a nested
 * type.
 */
package com.lanlevio.readbook.bean;

import com.lanlevio.readbook.bean.boostack.BannerContentBean;

import java.util.List;

public class StarBean {
    public List<BooksBean> books;
    public StarInfoBean starInfo;
    public List<CommentBean> comment;
    public TopicBean topic;
    public List<OldTopicBean> oldTopic;
    public List<ThemListsBean> themLists;
    public List<StarInfosBean> starInfoList;
    public List<BannerContentBean> banner;
    public List<String> worksNames;

    public static class BooksBean {

        public int bookId;
        public String bookName;
        public String roleName;
        public String cover;
        public String vote;
        public int voteNum;
        public String role;
    }

    public static class StarInfoBean {

        public String bigImgAddr;
        public String realName;
        public int starCustomerId;
        public String birthDay;
        public String constellation;
        public String professional;
    }

    /**
     * CommentBean keeps commentType and isTop as strings but vip and isFabulous as ints, so each
     * flag must be compared in its own form.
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

    /**
     * TopicBean and OldTopicBean have identical fields, a long topicId and a topic string, but
     * they are separate types, so a value of one cannot be assigned to the other.
     */
    public static class TopicBean {

        public long topicId;
        public String topic;
    }

    public static class OldTopicBean {

        public long topicId;
        public String topic;
    }

    /**
     * ThemListsBean pairs an int type with both a url and a commendHref string, and records the
     * owning starCustomerId.
     */
    public static class ThemListsBean {

        public String cover;
        public int type;
        public String url;
        public int starCustomerId;
        public String commendHref;
    }

    public static class StarInfosBean {

        public String cover;
        public int starCustomerId;
    }
}
