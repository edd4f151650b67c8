/*
 * Describes an audio detail page: the audio's own record, a catalog of chapters with a count,
 * information cards, recommendations and comments. catalogNum is a separate int, and nothing here
 * keeps it equal to the size of catalog. Flags such as isKeep, isFinish and isSpecial are strings,
 * while isLock and isOpen are ints, so each must be compared in its own form.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class VoiceCoverBean {
    public int catalogNum;
    public List<CatalogBean> catalog;

    public AudioBean audio;
    public List<Infomation> infomation;//关于本音频
    public List<RecommendBean> recommend;
    public List<CommentsBean> comments;


    /**
     * RecommendBean's author type is AuthorListBeanX, a separate class from
     * AudioBean.AuthorListBean, which also carries authorImg.
     */
    public static class RecommendBean {
        public String cover;
        public String bookName;
        public String tag;
        public String introduce;
        public int bookId;
        public int playNum;
        public List<AuthorListBeanX> authorList;

        public static class AuthorListBeanX {
            public String authorName;
            public String authorId;
        }
    }

    public static class Infomation {
        public String bookId;
        public String cover;
        public String word;
        public String bookName;
        public String commendHref;//链接图书id
        public String commendDepict;
        public String chapterId;
        public int type;
    }

    /**
     * AudioBean uses int ids for audioId, articleId and bookId. It keeps specialPrice,
     * originalPrice and rmb as strings beside the int accountMoney.
     */
    public static class AudioBean {
        public int audioId;
        public String audioName;
        public String biaoTi; //分享标题
        public String isSpecial;  //是否打折 1：打折
        public int playNum;
        public String isKeep;
        public String cover;
        public String specialPrice;
        public String originalPrice;
        public String isFinish;
        public String rmb;
        public int keepNum;
        public int articleId;
        public String friendInfo;//分享内容
        public int accountMoney;
        public String introduce;
        public int audioType;  //1:按集收费    2:单本
        public String isRead; //是否订阅
        public String tag;
        public String longIntroduce;
        //作者信息
        public List<AuthorListBean> authorList;
        public int bookId;

        /**
         * shareCover, shareTitle and shareUrl are set independently of biaoTi and friendInfo, and
         * nothing here keeps the two groups consistent.
         */
        public String shareCover; //分享
        public String shareTitle;  //分享
        public String shareUrl;  //分享

        public static class AuthorListBean {
            public String authorName;
            public String authorId;
            public String authorImg;
        }
    }

    /**
     * CatalogBean stores updateTime as a long and showTime as a separate string, and marks locking
     * with an int isLock.
     */
    public static class CatalogBean {
        public String articleName;
        public String vipName;
        public int playNum;
        public int chapterId;
        public long updateTime;
        public String showTime;//日期

        public int isLock;

    }

    /**
     * CommentsBean keeps isMonthUser and isTop as strings but isOpen and vip as ints.
     */
    public static class CommentsBean {
        public int commentId;
        public String commentType;
        public String isMonthUser;
        public int isOpen;
        public String nikeName;
        public String image;
        public int vip;
        public String updateTime;
        public String isTop;
        public String commentContent;
        public int replayNum;
    }
}
