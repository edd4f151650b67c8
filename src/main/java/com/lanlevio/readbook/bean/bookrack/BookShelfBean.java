/*
 * Shelf page payload: the reader's customer profile, a readTimer and signType, the list of shelf
 * books, and two banner lists of different shapes. All four nested classes are inner rather than
 * static, so each instance belongs to an enclosing BookShelfBean and cannot be created by hand
 * without one.
 */
package com.lanlevio.readbook.bean.bookrack;

import java.util.List;

public class BookShelfBean {

    public User customer;
    public String readTimer;
    public int signType;
    public List<BookShelfInfoBean> bookShelf;
    public List<DataBanner> banner;
    public List<Banners> banners;

    public class User{
        public String customerId;
        /**
         * 会员等级
         */
        public int vip;
        /**
         * 头像
         */
        public String imgAddr;
        /**
         * 成长值
         */
        public String growthValue;

        public String nikeName;
    }

    public class DataBanner{
            /**
             * 跳转地址
             */
            public String commendHref;
            public String bookId;
            /**
             * 图片
             */
            public String cover;


            /**
             * 0 是书籍bookId 1是文章articleId
             */
            public int type;
        }

        /**
         * Despite the deeper indentation, this class and Banners are direct members of
         * BookShelfBean, not of DataBanner, whose brace closes above.
         */
        public class BookShelfInfoBean {

            /**
             * 文章ID
             */
            public String articleId;
            public String site;
            /**
             * 书籍ID
             */
            public String bookId;
            /**
             * 是否推荐 0 不推荐 1推荐
             */
            public String isCommend;
            /**
             * 封面
             */
            public String cover;
            /**
             * 书籍名字
             */
            public String bookName;
            /**
             * 本地是否选中
             */
            public boolean isSelected;

            public String bookTypeCh;
            public String bookAuthor;
            public String averageScore;
            public String biaoTi;
            public String friendInfo;
            public String shareTitle;
            public String shareUrl;
            public String shareCover;
            /**
             * isUpdate is an int, while isCommend holds its 0 or 1 as text, so test isCommend with
             * "1".equals rather than a numeric comparison.
             */
            public int isUpdate;
            public String sites;
        }


        public class Banners {
           /**
             * 跳转地址
             */
            public String commendHref;
            public String bookId;
            public String bookName;
            public String commendDepict;
            /**
             * 图片
             */
            public String cover;

        /**
         * Still a field of Banners despite its indentation; Banners closes on the next brace.
         */
        public int type;
    }

}
