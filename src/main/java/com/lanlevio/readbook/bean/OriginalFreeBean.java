/*
 * Holds one response of grouped book lists as public fields with no logic. It carries the sections
 * of ChoiceFreeBean, except that smallKinds is absent and xiaoYuanUnder is added. Six lists,
 * xuanAi through xiaoYuan, have both a Name string and a Type string. goodBook and limitTimeFree
 * have only a Name, while xiaoYuanUnder and banners have neither. Every nested class is declared
 * here, so each is a separate type from its same-named class in ChoiceFreeBean, and values must be
 * copied field by field to move between the two.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class OriginalFreeBean {

    /**
     * The Type strings come first and the Name strings follow; xuanAiType pairs with xuanAiName
     * and the list xuanAi.
     */
    public String xuanAiType;
    public String guDaiType;
    public String jingJiType;
    public String dushiType;
    public String keHuanType;
    public String xiaoYuanType;
    public String limitTimeFreeName;
    public String xuanAiName;
    public String guDaiName;
    public String jingJiName;
    public String dushiName;
    public String keHuanName;
    public String xiaoYuanName;
    public String goodBookName;

    /**
     * A single object, not a list, and null until assigned, so check it before reaching limit or
     * the times.
     */
    public LimitTimeFreeBean limitTimeFree;
    public List<XuanAiBean> xuanAi;
    public List<GuDaiBean> guDai;
    public List<JingJiBean> jingJi;
    public List<DushiBean> dushi;
    public List<KeHuanBean> keHuan;
    public List<XiaoYuanBean> xiaoYuan;
    public List<GoodBookBean> goodBook;
    /**
     * No Name or Type string comes with xiaoYuanUnder.
     */
    public List<XiaoYuanUnderBean> xiaoYuanUnder;

    public List<ChoiceBean.BannerBean> banners;


    /**
     * Has the same fields as ChoiceFreeBean.LimitTimeFreeBean in another order. The three long
     * times share one unit, so beginTime 1000 and endTime 9000 compare directly with currentTime
     * 4000.
     */
    public static class LimitTimeFreeBean {
        public long beginTime;
        public long endTime;
        public long currentTime;
        public String limitName;

        public List<LimitBean> limit;

        /**
         * The prices are Strings and need parsing before any arithmetic. audioId is an int while
         * bookId is a String.
         */
        public static class LimitBean {
            public String bookId;
            public String bookName;
            public String bookAuthor;
            public String commendHref;
            public String bookPrice;
            public String type;
            public String freePrice;
            public String cover;
            public int audioId;

        }
    }

    /**
     * Item for xuanAi. Its fifteen fields match GuDaiBean, JingJiBean, DushiBean, KeHuanBean,
     * XiaoYuanBean and GoodBookBean, yet none of these types can be assigned to another.
     */
    public static class XuanAiBean {

        public String bookId;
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
     * Item for guDai, with the same fields as XuanAiBean.
     */
    public static class GuDaiBean {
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
     * Item for jingJi, with the same fields as XuanAiBean.
     */
    public static class JingJiBean {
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
     * Item for dushi, with the same fields as XuanAiBean.
     */
    public static class DushiBean {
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
     * Item for keHuan, with the same fields as XuanAiBean.
     */
    public static class KeHuanBean {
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
     * Item for xiaoYuan, with the same fields as XuanAiBean; it is not the element type of
     * xiaoYuanUnder.
     */
    public static class XiaoYuanBean {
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
     * Item for goodBook, with the same fields as XuanAiBean; a change to this shared field set has
     * to be repeated in each of these classes.
     */
    public static class GoodBookBean {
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
     * Has eight fields only, including an int type. It lacks bookAuthor, audioId, averageScore and
     * both introductions, so code written for XiaoYuanBean cannot read those from it.
     */
    public static class XiaoYuanUnderBean {
        public int type;
        public String bookId;
        public String bookName;
        public String commendHref;
        public String cover;
        public String commendDepict;
        public String friendCircle;
        public String shareImg;
    }

}
