/*
 * Holds one grouped listing: banners reuse ChoiceBean.BannerBean, a single UnderBannerBean sits
 * beside them, and ten sections each pair a Name string with a list of their own nested bean type.
 * Eight of those sections also carry a Type string, while changXiao and duanPian have none. The
 * ten section types declare the same fifteen fields, but they are distinct classes with no common
 * parent, so an item from one list cannot go into another without being copied field by field.
 * UnderBannerBean matches them and adds an int type.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class ChoiceAllBean {

    /**
     * banners is typed with ChoiceBean's nested BannerBean, so any change to that class changes
     * what this field holds too.
     */
    public List<ChoiceBean.BannerBean> banners;
    /**
     * underBanner is a single object, not a list, unlike the ten sections below.
     */
    public UnderBannerBean underBanner;
    public String underBannerName;
    public String tianWenName;
    public List<TianWenBean> tianWen;
    public String tianWenType;
    public String youXiName;
    public List<YouXiBean> youXi;
    public String youXiType;
    public String kuaiChuanName;
    public List<KuaiChuanBean> kuaiChuan;
    public String kuaiChuanType;
    public String nueLianName;
    public List<NueLianBean> nueLian;
    public String nueLianType;
    public String liJianName;
    public List<LiJianBean> liJian;
    public String liJianType;
    /**
     * changXiao has a Name and a list but no Type string, so code that reads a Type for every
     * section has to handle this one separately.
     */
    public String changXiaoName;
    public List<ChangXiaoBean> changXiao;
    /**
     * duanPian likewise has no Type string.
     */
    public String duanPianName;
    public List<DuanPianBean> duanPian;
    /**
     * For guYan and jingSong the Type field is declared before the list; declaration order does
     * not affect the values held.
     */
    public String guYanName;
    public String guYanType;
    public List<GuYanBean> guYan;
    public String jingSongName;
    public String jingSongType;
    public List<JingSongBean> jingSong;
    public String zhiChangName;
    public List<ZhiChangBean> zhiChang;
    public String zhiChangType;


    /**
     * ZhiChangBean and the nine section beans after it declare these same fifteen fields in the
     * same order, but nothing shares them, so a field added to one is absent from the rest.
     */
    public static class ZhiChangBean {
        public String cover;
        public String bookId;
        public String bookName;
        public String commendHref;
        public String remark;
        public String bookAuthor;
        public String bookTypeCh;
        public String longIntroduce;
        public String commendAddr;
        public String shortIntroduce;
        public String commendDepict;
        public String friendCircle;
        /**
         * averageScore is an int in all these section beans, while ChoiceBean's nested beans use a
         * double, so a score copied from there into here loses its fraction, e.g. 8.7 becomes 8.
         */
        public int averageScore;
        public String shareImg;
        /**
         * audioId is an int in these beans but a String in ChoiceBean.AudioBean.
         */
        public int audioId;
    }

    /**
     * Same fifteen fields as ZhiChangBean; this type backs the jingSong list.
     */
    public static class JingSongBean {
        public String cover;
        public String bookId;
        public String bookName;
        public String commendHref;
        public String remark;
        public String bookAuthor;
        public String bookTypeCh;
        public String longIntroduce;
        public String commendAddr;
        public String shortIntroduce;
        public String commendDepict;
        public String friendCircle;
        public int averageScore;
        public String shareImg;
        public int audioId;
    }

    /**
     * Same fifteen fields as ZhiChangBean; this type backs the guYan list.
     */
    public static class GuYanBean {
        public String cover;
        public String bookId;
        public String bookName;
        public String commendHref;
        public String remark;
        public String bookAuthor;
        public String bookTypeCh;
        public String longIntroduce;
        public String commendAddr;
        public String shortIntroduce;
        public String commendDepict;
        public String friendCircle;
        public int averageScore;
        public String shareImg;
        public int audioId;
    }

    /**
     * Same fifteen fields as ZhiChangBean; this type backs the duanPian list.
     */
    public static class DuanPianBean {
        public String cover;
        public String bookId;
        public String bookName;
        public String commendHref;
        public String remark;
        public String bookAuthor;
        public String bookTypeCh;
        public String longIntroduce;
        public String commendAddr;
        public String shortIntroduce;
        public String commendDepict;
        public String friendCircle;
        public int averageScore;
        public String shareImg;
        public int audioId;
    }

    /**
     * Same fifteen fields as ZhiChangBean; this type backs the changXiao list.
     */
    public static class ChangXiaoBean {
        public String cover;
        public String bookId;
        public String bookName;
        public String commendHref;
        public String remark;
        public String bookAuthor;
        public String bookTypeCh;
        public String longIntroduce;
        public String commendAddr;
        public String shortIntroduce;
        public String commendDepict;
        public String friendCircle;
        public int averageScore;
        public String shareImg;
        public int audioId;
    }

    /**
     * Same fifteen fields as ZhiChangBean; this type backs the liJian list.
     */
    public static class LiJianBean {
        public String cover;
        public String bookId;
        public String bookName;
        public String commendHref;
        public String remark;
        public String bookAuthor;
        public String bookTypeCh;
        public String longIntroduce;
        public String commendAddr;
        public String shortIntroduce;
        public String commendDepict;
        public String friendCircle;
        public int averageScore;
        public String shareImg;
        public int audioId;
    }

    /**
     * Same fifteen fields as ZhiChangBean; this type backs the nueLian list.
     */
    public static class NueLianBean {
        public String cover;
        public String bookId;
        public String bookName;
        public String commendHref;
        public String remark;
        public String bookAuthor;
        public String bookTypeCh;
        public String longIntroduce;
        public String commendAddr;
        public String shortIntroduce;
        public String commendDepict;
        public String friendCircle;
        public int averageScore;
        public String shareImg;
        public int audioId;
    }

    /**
     * Same fifteen fields as ZhiChangBean; this type backs the kuaiChuan list.
     */
    public static class KuaiChuanBean {
        public String cover;
        public String bookId;
        public String bookName;
        public String commendHref;
        public String remark;
        public String bookAuthor;
        public String bookTypeCh;
        public String longIntroduce;
        public String commendAddr;
        public String shortIntroduce;
        public String commendDepict;
        public String friendCircle;
        public int averageScore;
        public String shareImg;
        public int audioId;
    }

    /**
     * Same fifteen fields as ZhiChangBean; this type backs the youXi list.
     */
    public static class YouXiBean {
        public String cover;
        public String bookId;
        public String bookName;
        public String commendHref;
        public String remark;
        public String bookAuthor;
        public String bookTypeCh;
        public String longIntroduce;
        public String commendAddr;
        public String shortIntroduce;
        public String commendDepict;
        public String friendCircle;
        public int averageScore;
        public String shareImg;
        public int audioId;
    }

    /**
     * Same fifteen fields as ZhiChangBean; this type backs the tianWen list.
     */
    public static class TianWenBean {
        public String cover;
        public String bookId;
        public String bookName;
        public String commendHref;
        public String remark;
        public String bookAuthor;
        public String bookTypeCh;
        public String longIntroduce;
        public String commendAddr;
        public String shortIntroduce;
        public String commendDepict;
        public String friendCircle;
        public int averageScore;
        public String shareImg;
        public int audioId;
    }

    /**
     * UnderBannerBean is the only nested type in this class with an int type field, and it backs
     * the single underBanner object.
     */
    public static class UnderBannerBean {
        public String cover;
        public String bookId;
        public String bookName;
        public String commendHref;
        public String remark;
        public String bookAuthor;
        public String bookTypeCh;
        public String longIntroduce;
        public String commendAddr;
        /**
         * type defaults to 0 when it is not set.
         */
        public int type;
        public String shortIntroduce;
        public String commendDepict;
        public String friendCircle;
        public int averageScore;
        public String shareImg;
        public int audioId;
    }

}
