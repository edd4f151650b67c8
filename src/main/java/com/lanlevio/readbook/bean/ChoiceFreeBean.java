/*
 * Holds one response of grouped book lists as plain public fields with no logic. A field nothing
 * has assigned stays null, and int and long fields stay 0. Six lists, xuanAi through xiaoYuan,
 * each come with a matching Name string and Type string. goodBook has only a Name, and smallKinds
 * and banners have neither. The item classes for these lists share one field set but are distinct
 * types, so code that walks them must handle each type on its own or copy the fields across.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class ChoiceFreeBean {

    /**
     * A single object, not a list, and null until assigned, so a reader must check it before
     * reaching limit or the three times.
     */
    public LimitTimeFreeBean limitTimeFree;
    public String limitTimeFreeName;
    /**
     * Read together with xuanAiName and xuanAiType; guDai, jingJi, dushi, keHuan and xiaoYuan
     * below follow the same three-field pattern.
     */
    public List<XuanAiBean> xuanAi;
    public String xuanAiName;
    public String xuanAiType;
    public List<GuDaiBean> guDai;
    public String guDaiName;
    public String guDaiType;
    public List<JingJiBean> jingJi;
    public String jingJiName;
    public String jingJiType;
    public List<DushiBean> dushi;
    public String dushiName;
    public String dushiType;
    public List<KeHuanBean> keHuan;
    public String keHuanName;
    public String keHuanType;
    public List<XiaoYuanBean> xiaoYuan;
    public String xiaoYuanName;
    public String xiaoYuanType;
    /**
     * Unlike the six lists above, goodBook has a Name string but no Type string.
     */
    public List<GoodBookBean> goodBook;
    public String goodBookName;
    /**
     * No Name or Type string comes with this list; each item carries its own int type instead.
     */
    public List<SmallKindsBean> smallKinds;

    /**
     * Uses the banner class nested in ChoiceBean, the same element type that OriginalAllBean and
     * OriginalFreeBean declare for their banners, so one banner handler can serve all three.
     */
    public List<ChoiceBean.BannerBean> banners;

    /**
     * Groups a time range with the books it covers. limitName sits here, and limitTimeFreeName
     * sits on the outer class.
     */
    public static class LimitTimeFreeBean {
        public String limitName;
        /**
         * All three times are longs in one unit, so they compare directly: endTime 9000 against
         * currentTime 4000 leaves 5000 in that unit.
         */
        public long beginTime;
        public long endTime;
        public long currentTime;

        /**
         * Null until assigned and may be empty; each entry is a LimitBean.
         */
        public List<LimitBean> limit;

        public static class LimitBean {

            public String commendHref;
            public String cover;
            public String bookId;
            /**
             * audioId is an int while bookId is a String, so the two ids need converting before
             * they can be compared.
             */
            public int audioId;
            public String bookName;
            public String bookAuthor;
            /**
             * Both prices are Strings, so any arithmetic or comparison needs parsing first, and
             * text that is not numeric fails at that step.
             */
            public String bookPrice;
            /**
             * type is a String here, whereas SmallKindsBean declares type as an int.
             */
            public String type;
            public String freePrice;

        }
    }

    /**
     * Item for xuanAi. Its fifteen fields match GuDaiBean, JingJiBean, DushiBean, KeHuanBean,
     * XiaoYuanBean and GoodBookBean field for field, yet none of these types can be assigned to
     * another.
     */
    public static class XuanAiBean {

        public String bookId;
        public int audioId;
        public String bookName;
        public String bookAuthor;
        public String bookTypeCh;
        /**
         * averageScore is an int here, unlike the float in FirstFreeBean, so a score read from
         * this class has no fractional part.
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
     * Item for xiaoYuan, with the same fields as XuanAiBean.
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
     * Item for smallKinds. It has the same fifteen fields as XuanAiBean in a different order, plus
     * an int type, sixteen in all.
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
        public int type;
        public String commendHref;
        public String commendDepict;
        public String friendCircle;
        public String shareImg;

    }
}
