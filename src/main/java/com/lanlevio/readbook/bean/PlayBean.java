/*
 * Holds one audio entry, its catalog of chapters and its comments, together with a comment count
 * and price fields, as public fields without logic.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class PlayBean {

    public AudioBean audio;
    public List<CatalogBean> catalog;
    public int commentCount;
    public List<CommentsBean> comments;
    /**
     * originalPrice and rmb are Strings while AudioBean.price and rechargeAmount are ints, so
     * comparing them needs parsing first.
     */
    public String originalPrice;

    public String rmb;
    public int firstBtn;
    public int type;

    public static class AudioBean {
        public String src;
        public String shareCover;
        public String author;
        public String artId;
        /**
         * audioId is a String in this class, while the other beans in this package declare audioId
         * as an int.
         */
        public String audioId;
        public String audioName;
        public int playNum;
        public String showTime;
        public int audioType;
        public String code;
        public String friendInfo;
        public String shareUrl;
        public String isVip;
        public int price;
        public int rechargeAmount;
        public String longIntroduce;
        public String longIntroduceUrl;
        public String shortIntroduce;
        public String chapterName;
        public String shareTitle;
        public String image;
        public String biaoTi;
        /**
         * createTime is a long, while showTime above it is a String.
         */
        public long createTime;
    }


    public static class CatalogBean {
        public String articleName;
        public String showTime;
        public int chapterId;
        /**
         * updateTime is a long here but a String in CommentsBean below.
         */
        public long updateTime;
        public int playNum;
        /**
         * An int that is 0 until assigned.
         */
        public int isLock;
    }

    public static class CommentsBean {
        /**
         * An int that is 0 until assigned, like replayNum and vip below.
         */
        public int isOpen;

        public String commentContent;
        public int commentId;
        public String commentType;
        public String image;
        public String isTop;
        public String nikeName;

        public String isMonthUser;
        public int vip;

        public int replayNum;
        public String updateTime;
    }
}
