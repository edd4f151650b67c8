/*
 * Holds one grouped listing made of single objects and lists of nested bean types, with most lists
 * paired with a Name string. Five nested types, NowBean, EditorBean, DashenBean, WeightBean and
 * OlderBean, declare the same sixteen fields but remain distinct classes. EditorUnderBean extends
 * that set with updateTime and type, while OlderUnderBean drops audioId and adds type. BannerBean
 * is also used by ChoiceAllBean.banners, and no field is computed or checked here.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class ChoiceBean {


    public List<BannerBean> banner;

    /**
     * audio, editorUnder and olderUnder are single objects, and every other non-String content
     * field is a list.
     */
    public AudioBean audio;
    public List<NowBean> now;
    public String nowName;

    public EditorUnderBean editorUnder;
    public String editorUnderName;
    /**
     * editorRankType is the only Type string in this class.
     */
    public String editorRankType;
    public List<IconBean> icon;
    public List<ZhauntiBean> zhaunti;

    public List<OlderBean> older;
    public OlderUnderBean olderUnder;
    public String olderName;
    public String weightName;
    public List<WeightBean> weight;
    public List<WeekSpecialPriceBean> weekSpecialPrice;
    public String weekSpecialPriceName;
    /**
     * limitTimeName has no list with the same prefix, and each LimitAndTehui element carries its
     * own limitName as well.
     */
    public String limitTimeName;
    public List<SmallKindsBean> smallKinds;

    public List<ShelfOnBean> shelfOn;
    public String shelfOnName;

    public List<LimitAndTehui> limitAndTehui;

    public List<EditorBean> editor;

    public String dashenName;

    public List<DashenBean> dashen;

    public String editorName;

    public List<CommendKindsBean> commendKinds;


    /**
     * SmallKindsBean adds type and image to the shared fields, lacks audioId, and declares its
     * fields in a different order.
     */
    public static class SmallKindsBean {

        public String cover;
        public String commendDepict;
        public int type;
        public String image;
        public String bookId;
        public String bookAuthor;
        public String bookName;
        public String bookTypeCh;
        public String color;
        public String commendHref;
        public String commendAddr;
        public String longIntroduce;
        public String shortIntroduce;
        /**
         * peopleNum and peopleNumString are set separately, and nothing here keeps the text in
         * step with the number.
         */
        public int peopleNum;
        public String peopleNumString;
        public String remark;
        public double averageScore;
    }

    /**
     * Both prices are Strings, so comparing or summing them needs parsing first.
     */
    public static class WeekSpecialPriceBean {

        public String cover;
        public String bookAuthor;
        public String freePrice;
        public String bookId;
        public String bookName;
        public String bookPrice;
    }

    /**
     * WeightBean, DashenBean, EditorBean, NowBean and OlderBean all declare these sixteen fields
     * in this order, without a shared parent.
     */
    public static class WeightBean {
        public String bookAuthor;
        public String bookId;
        public String bookName;
        public int peopleNum;
        public String bookTypeCh;
        public String cover;
        public String remark;
        /**
         * averageScore is a double here but an int in ChoiceAllBean's section beans.
         */
        public double averageScore;
        public String commendDepict;
        public String peopleNumString;
        public String commendHref;
        public String commendAddr;
        public String longIntroduce;
        public String shortIntroduce;
        public int audioId;
        public String color;
    }

    /**
     * EditorUnderBean has the shared sixteen fields plus updateTime and an int type that defaults
     * to 0.
     */
    public static class EditorUnderBean {
        public String bookAuthor;
        public String bookId;
        public String bookName;
        public int peopleNum;
        public String bookTypeCh;
        public String cover;
        public String remark;
        public double averageScore;
        public String commendDepict;
        public String peopleNumString;
        public String commendHref;
        public String commendAddr;
        public String longIntroduce;
        public String shortIntroduce;
        public int audioId;
        public String color;
        public String updateTime;
        public int type;
    }

    /**
     * Same sixteen fields as WeightBean; this type backs the dashen list.
     */
    public static class DashenBean {
        public String bookAuthor;
        public String bookId;
        public String bookName;
        public int peopleNum;
        public String bookTypeCh;
        public String cover;
        public String remark;
        public double averageScore;
        public String commendDepict;
        public String peopleNumString;
        public String commendHref;
        public String commendAddr;
        public String longIntroduce;
        public String shortIntroduce;
        public int audioId;
        public String color;
    }

    /**
     * Same sixteen fields as WeightBean; this type backs the editor list.
     */
    public static class EditorBean {
        public String bookAuthor;
        public String bookId;
        public String bookName;
        public int peopleNum;
        public String bookTypeCh;
        public String cover;
        public String remark;
        public double averageScore;
        public String commendDepict;
        public String peopleNumString;
        public String commendHref;
        public String commendAddr;
        public String longIntroduce;
        public String shortIntroduce;
        public int audioId;
        public String color;
    }

    /**
     * Same sixteen fields as WeightBean; this type backs the now list.
     */
    public static class NowBean {
        public String bookAuthor;
        public String bookId;
        public String bookName;
        public int peopleNum;
        public String bookTypeCh;
        public String cover;
        public String remark;
        public double averageScore;
        public String commendDepict;
        public String peopleNumString;
        public String commendHref;
        public String commendAddr;
        public String longIntroduce;
        public String shortIntroduce;
        public int audioId;
        public String color;
    }

    /**
     * Same sixteen fields as WeightBean; this type backs the older list.
     */
    public static class OlderBean {
        public String bookAuthor;
        public String bookId;
        public String bookName;
        public int peopleNum;
        public String bookTypeCh;
        public String cover;
        public String remark;
        public double averageScore;
        public String commendDepict;
        public String peopleNumString;
        public String commendHref;
        public String commendAddr;
        public String longIntroduce;
        public String shortIntroduce;
        public int audioId;
        public String color;
    }

    /**
     * OlderUnderBean lacks audioId, so an OlderBean filled from one of these keeps audioId at 0.
     */
    public static class OlderUnderBean {
        public String bookAuthor;
        public String bookId;
        public String bookName;
        public int peopleNum;
        public String bookTypeCh;
        public String cover;
        public String remark;
        public double averageScore;
        public String commendDepict;
        public String peopleNumString;
        public String commendHref;
        public String commendAddr;
        public String longIntroduce;
        public String shortIntroduce;
        public String color;
        public int type;
    }

    /**
     * ShelfOnBean holds bookId as an int, unlike the String bookId of the other nested beans in
     * this class.
     */
    public static class ShelfOnBean {
        public int audioId;
        public String bookAuthor;
        public int bookId;
        public String bookName;
        public String bookTypeCh;
        public String cover;
        public String shortIntroduce;
    }

    /**
     * This type is shared with ChoiceAllBean.banners, so a field change here affects both
     * listings.
     */
    public static class BannerBean {
        public String bookId;
        public String bookName;
        public String cover;
        public String commendDepict;
        public String commendHref;
        public String friendCircle;
        public String shareImg;
        public int type;
    }

    /**
     * audioId is a String here but an int in every other nested bean of this class that carries
     * it.
     */
    public static class AudioBean {
        public String audioId;
        public String audioName;
        public String cover;
        public String image;
        public String remark;
        public String commendDepict;
        public String commendHref;
        public int type;
    }

    /**
     * CommendKindsBean pairs commendAddr and commendWords with its own list of ListBean items.
     */
    public static class CommendKindsBean {
        public String commendAddr;
        public String commendWords;
        public List<ListBean> list;

        public static class ListBean {
            public int audioId;
            public String bookAuthor;
            public String bookId;
            public String bookIntroduce;
            public String bookName;
            public String bookTypeCh;
            public String cover;
        }
    }

    public static class ZhauntiBean {
        public String bookId;
        public String cover;
        public String commendDepict;
        public String commendHref;
        public int type;
    }

    /**
     * LimitAndTehui holds three long time values, a name and its LimitBean items, and nothing here
     * compares the times or checks that beginTime comes before endTime.
     */
    public static class LimitAndTehui {

        public long currentTime;
        public long endTime;
        public String limitName;
        public long beginTime;

        public List<LimitBean> limit;

        /**
         * LimitBean has the price fields of WeekSpecialPriceBean plus an int type and commendHref,
         * with its prices also kept as Strings.
         */
        public static class LimitBean {

            public String cover;
            public String bookAuthor;
            public String bookId;
            public String bookName;
            public String freePrice;
            public int type;
            public String bookPrice;
            public String commendHref;
        }
    }


}
