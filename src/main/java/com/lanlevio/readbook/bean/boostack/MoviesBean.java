/*
 * Page payload of several book sections: most List fields sit beside a String of the same prefix,
 * and bangRankType, bookMoviesMoreUrl and signWorksMoreUrl add extra values for their sections.
 * The nested classes are static, so they can be built without a MoviesBean. BannerBean,
 * AreaBannerBean, QiangCommendBean and GongGaoBean declare the same fields yet are unrelated
 * types, so code written for one does not accept another.
 */
package com.lanlevio.readbook.bean.boostack;

import java.util.List;

public class MoviesBean {

    public List<BangBean> bang;

    public List<BookMoviesBean> bookMovies;

    public List<SignWorksBean> signWorks;

    public List<DingZhiAreaBean> dingZhiArea;

    /**
     * Refers to the nested MoviesBean.BannerBean, which shadows the top-level BannerBean of this
     * package; it is the only list with no matching Name String.
     */
    public List<BannerBean> banner;

    public List<AreaBannerBean> areaBanner;

    public List<QiangCommendBean> qiangCommend;

    public List<GongGaoBean> gongGao;

    public List<MoreBean> more;

    public String bangName;
    public String bookMoviesMoreUrl;
    public String bookMoviesName;
    public String areaBannerName;
    public String dingZhiAreaName;
    public String signWorksMoreUrl;
    public String signWorksName;
    public String qiangCommendName;
    public String gongGaoName;
    public String moreName;
    public String bangRankType;
    /**
     * Set when a whole {code, msg, data} reply is parsed as MoviesBean (MoviesModelImpl): the
     * payload then sits here.
     */
    public MoviesBean data;

    public static class BangBean {

        public String bookAuthor;
        public String bookName;
        /**
         * Counters here are Strings, so "9" sorts after "12" unless they are parsed first.
         */
        public String clickNum;
        public String cover;
        public String bookId;
        public String commendDepict;
        public String wordNum;
        public String keepNum;
        public String bookTypeCh;
        public String bookIntroduce;

    }

    public static class BookMoviesBean {
        /**
         * averageScore is a double here and in SignWorksBean, so left unset it stays 0.0, never
         * null.
         */
        public double averageScore;
        public String commendAddr;
        public String cover;
        public String commendImgAddr;
        public String bookId;
        public String bookAuthor;
        public String bookName;
        public String bookTypeCh;
        public String commendDepict;
        public String commendHref;
        public int type;
    }

    public static class SignWorksBean {
        public String commendAddr;
        public String cover;
        public String commendImgAddr;
        public String bookId;
        public String bookAuthor;
        public String bookName;
        public String bookTypeCh;
        public String commendDepict;
        public String commendHref;
        public double averageScore;
    }

    public static class DingZhiAreaBean {
        public String image;
        public String commendHref;
        public String realName;
        public int type;
        public int starCustomerId;
    }

    public static class BannerBean {
        public String commendDepict;
        public String commendHref;
        public String cover;
        public String bookId;
        public int type;
        public String bookName;
    }

    public static class AreaBannerBean {
        public String commendDepict;
        public String commendHref;
        public String cover;
        public String bookId;
        public int type;
        public String bookName;
    }

    public static class QiangCommendBean {
        public String commendDepict;
        public String commendHref;
        public String cover;
        public String bookId;
        public int type;
        public String bookName;
    }

    public static class GongGaoBean {
        public String commendDepict;
        public String commendHref;
        public String cover;
        public String bookId;
        public int type;
        public String bookName;
    }

    public static class MoreBean {
        public String commendDepict;
        public String commendHref;
        public String cover;
        public String bookId;
        /**
         * type is a String in MoreBean but an int in every other nested class that has it, so
         * compare it as text, for example "1".equals(type).
         */
        public String type;
        public String bookName;
    }
}
