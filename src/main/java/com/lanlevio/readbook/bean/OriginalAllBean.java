/*
 * Holds one response of grouped book lists as public fields with no logic, so unset lists stay
 * null. Five lists, guYan, zhiChang, tianWen, jingSong and youXi, each have a Name string and a
 * Type string. liJian and changXiao have only a Name, and smallKinds and banners have neither. The
 * seven item classes share one fifteen-field set but are distinct types, and SmallKindsBean adds
 * an int type. A change to the shared fields has to be repeated in every one of these classes.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class OriginalAllBean {


    /**
     * Has the same ChoiceBean banner element type as ChoiceFreeBean and OriginalFreeBean, so one
     * banner handler fits all three.
     */
    public List<ChoiceBean.BannerBean> banners;
    public String guYanName;
    public String guYanType;
    public String zhiChangName;
    public String zhiChangType;
    public String tianWenName;
    public String tianWenType;
    /**
     * liJianName and changXiaoName have no matching Type field, unlike the names around them.
     */
    public String liJianName;
    public String changXiaoName;
    public String jingSongName;
    public String jingSongType;
    public String youXiName;
    public String youXiType;
    /**
     * Its element is the SmallKindsBean nested here, which is a different type from
     * ChoiceFreeBean.SmallKindsBean despite having identical fields.
     */
    public List<SmallKindsBean> smallKinds;
    /**
     * The lists are declared apart from their strings. zhiChang pairs with zhiChangName and
     * zhiChangType, and the others match by prefix in the same way.
     */
    public List<ZhiChangBean> zhiChang;
    public List<GuYanBean> guYan;
    public List<LiJianBean> liJian;
    public List<ChangXiaoBean> changXiao;
    public List<TianWenBean> tianWen;
    public List<JingSongBean> jingSong;
    public List<YouXiBean> youXi;


    /**
     * Item for zhiChang. Its fields match GuYanBean, LiJianBean, ChangXiaoBean, TianWenBean,
     * JingSongBean and YouXiBean, but none of these types can be assigned to another.
     */
    public static class ZhiChangBean {
        public String bookId;
        /**
         * audioId is an int while bookId is a String, so the two ids need converting before they
         * can be compared.
         */
        public int audioId;
        public String bookName;
        public String bookAuthor;
        public String bookTypeCh;
        /**
         * averageScore is an int, so a score read from it has no fractional part.
         */
        public int averageScore;
        public String remark;
        public String commendDepict;
        public String cover;
        public String friendCircle;
        public String commendAddr;
        public String commendHref;
        public String shareImg;
        public String shortIntroduce;
        public String longIntroduce;
    }

    /**
     * Item for guYan, with the same fields as ZhiChangBean.
     */
    public static class GuYanBean {
        public String bookId;
        public int audioId;
        public String bookName;
        public String bookAuthor;
        public String bookTypeCh;
        public int averageScore;
        public String remark;
        public String commendDepict;
        public String cover;
        public String friendCircle;
        public String commendAddr;
        public String commendHref;
        public String shareImg;
        public String shortIntroduce;
        public String longIntroduce;
    }

    /**
     * Item for liJian, with the same fields as ZhiChangBean.
     */
    public static class LiJianBean {
        public String bookId;
        public int audioId;
        public String bookName;
        public String bookAuthor;
        public String bookTypeCh;
        public int averageScore;
        public String remark;
        public String commendDepict;
        public String cover;
        public String friendCircle;
        public String commendAddr;
        public String commendHref;
        public String shareImg;
        public String shortIntroduce;
        public String longIntroduce;
    }

    /**
     * Item for changXiao, with the same fields as ZhiChangBean.
     */
    public static class ChangXiaoBean {
        public String bookId;
        public int audioId;
        public String bookName;
        public String bookAuthor;
        public String bookTypeCh;
        public int averageScore;
        public String remark;
        public String commendDepict;
        public String cover;
        public String friendCircle;
        public String commendAddr;
        public String commendHref;
        public String shareImg;
        public String shortIntroduce;
        public String longIntroduce;
    }

    /**
     * Item for tianWen, with the same fields as ZhiChangBean.
     */
    public static class TianWenBean {
        public String bookId;
        public int audioId;
        public String bookName;
        public String bookAuthor;
        public String bookTypeCh;
        public int averageScore;
        public String remark;
        public String commendDepict;
        public String cover;
        public String friendCircle;
        public String commendAddr;
        public String commendHref;
        public String shareImg;
        public String shortIntroduce;
        public String longIntroduce;
    }

    /**
     * Item for jingSong, with the same fields as ZhiChangBean.
     */
    public static class JingSongBean {
        public String bookId;
        public int audioId;
        public String bookName;
        public String bookAuthor;
        public String bookTypeCh;
        public int averageScore;
        public String remark;
        public String commendDepict;
        public String cover;
        public String friendCircle;
        public String commendAddr;
        public String commendHref;
        public String shareImg;
        public String shortIntroduce;
        public String longIntroduce;
    }

    /**
     * Item for youXi, with the same fields as ZhiChangBean.
     */
    public static class YouXiBean {
        public String bookId;
        public int audioId;
        public String bookName;
        public String bookAuthor;
        public String bookTypeCh;
        public int averageScore;
        public String remark;
        public String commendDepict;
        public String cover;
        public String friendCircle;
        public String commendAddr;
        public String commendHref;
        public String shareImg;
        public String shortIntroduce;
        public String longIntroduce;
    }

    /**
     * Item for smallKinds. It has the fifteen shared fields in a different order plus an int type,
     * sixteen in all.
     */
    public static class SmallKindsBean {
        public String bookId;
        public int audioId;
        public String bookName;
        public String bookAuthor;
        public String bookTypeCh;
        public String remark;
        public String commendAddr;
        public String shortIntroduce;
        public String longIntroduce;
        public String cover;
        public int averageScore;
        /**
         * An int that is 0 until assigned; nothing in this class reads or checks it.
         */
        public int type;
        public String commendHref;
        public String commendDepict;
        public String friendCircle;
        public String shareImg;

    }
}
