/*
 * Holds two int counts, one BannerBean, and a list of GonggaoBean entries, each with an int id, a
 * url and a title.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class AuthorAreaBean {

    public int tuiGao;//特殊推荐小说数量
    public int caoGao;//草稿箱小说数量
    public BannerBean banner;
    public List<GonggaoBean> gonggao;

    public static class GonggaoBean {

        public int gonggaoId;
        public String url;
        public String title;
    }

    public static class BannerBean {

        public String cover;
        public String commendHref;
        /**
         * BannerBean keeps bookId as a String but type as an int.
         */
        public String bookId;
        public int type;
    }
}
