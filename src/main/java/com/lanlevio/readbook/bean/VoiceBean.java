/*
 * Models one audio page as a set of section title strings, one list of cards for each section and
 * a single morning entry. Each list has its own nested element type even where shapes match, so
 * code that renders several sections in one way must convert values or repeat its logic.
 * Identifiers such as bookId, audioId and chapterId are strings in almost every type here, and
 * prices are strings too. Any comparison with int ids elsewhere needs parsing first. Titles and
 * lists that are never set stay null, so callers check before iterating.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class VoiceBean {

    /**
     * These are section titles only. Each title is linked to its list below by name alone; the
     * type does not enforce the pairing.
     */
    public String smallPlayHouseName;
    public String laterName;
    public String weekSpecialName;
    public String renQiAuthorName;
    public String guessYouLikeName;
    public String areaOneName;
    public String areaTwoName;
    public String renqiBangName;
    public String audioJuName;
    public String audioStationName;
    public String courseName;
    public String audioTypeName;
    public List<TopLineBean> topLine;
    public List<IconBean> icon;
    public List<BannerBean> banner;
    public List<CourseBean> course;
    public List<SmallBannerBean> smallBanner;
    public List<LaterBean> later;
    public List<RenQiAuthorBean> renQiAuthor;
    public List<RenqiBangsBean> renqiBangs;
    public List<AreaOneBean> areaOne;
    public List<AreaTwoBean> areaTwo;
    public List<AudioJuBean> audioJu;
    public List<GuessYouLikeBean> guessYouLike;
    public List<CourseBannerBean> courseBanner;
    public List<AudioStationBean> audioStation;
    public List<AudioJuBannerBean> audioJuBanner;
    public List<WeekSpecialBean> weekSpecial;
    public List<AudioTypeBean> audioType;
    public List<SmallPlayHouseBean> smallPlayHouse;
    /**
     * morning is the only section held as a single object; every other section is a list.
     */
    public MorningBean morning;

    /**
     * MorningBean keeps audioId as a string but articleId as an int.
     */
    public static class MorningBean {
        public String audioId;
        public int articleId;
        public String articleName;
        public String cover;
        public String updateTime;
        public String name;
    }

    /**
     * SmallPlayHouseBean, AudioJuBannerBean, CourseBannerBean and SmallBannerBean declare the same
     * eight fields in different orders. An int type and two commend strings sit beside string book
     * and chapter ids.
     */
    public static class SmallPlayHouseBean {
        public int type;
        public String bookName;
        public String cover;
        public String word;
        public String bookId;
        public String chapterId;
        public String commendHref;
        public String commendDepict;
    }

    /**
     * WeekSpecialBean, AudioStationBean, GuessYouLikeBean and AudioJuBean share one field layout:
     * string prices, tag and audioId with an int playNum.
     */
    public static class WeekSpecialBean {
        public String shortWord;
        public String bookAuthor;
        public String cover;
        public String audioName;
        public String specialPrice;
        public String price;
        public String tag;
        public String introduce;
        public String audioId;
        public String commendDepict;
        public int playNum;
    }

    public static class AudioTypeBean {
        public String name;
        public String audioId;
        public String typeVal;
        public String cover;
        public String bookType;
    }

    public static class AudioJuBannerBean {
        public String bookId;
        public String cover;
        public String word;
        public String bookName;
        public String chapterId;
        public int type;
        public String commendHref;
        public String commendDepict;
    }

    public static class AudioStationBean {
        public String shortWord;
        public String bookAuthor;
        public String cover;
        public String audioName;
        public String specialPrice;
        public String price;
        public String tag;
        public String introduce;
        public String audioId;
        public String commendDepict;
        public int playNum;
    }

    public static class CourseBannerBean {
        public String bookId;
        public String cover;
        public String word;
        public String bookName;
        public String chapterId;
        public int type;
        public String commendHref;
        public String commendDepict;
    }

    public static class GuessYouLikeBean {
        public String shortWord;
        public String bookAuthor;
        public String cover;
        public String audioName;
        public String specialPrice;
        public String price;
        public String tag;
        public String introduce;
        public String audioId;
        public String commendDepict;
        public int playNum;
    }

    public static class AudioJuBean {
        public String shortWord;
        public String bookAuthor;
        public String cover;
        public String audioName;
        public String specialPrice;
        public String price;
        public String tag;
        public String introduce;
        public String audioId;
        public String commendDepict;
        public int playNum;
    }

    /**
     * AreaTwoBean and AreaOneBean store playNum as a string, unlike the int playNum of the other
     * card types, and add a string num. Both must be parsed before counting or sorting; for
     * example, "12" and "9" sort as text with "12" first.
     */
    public static class AreaTwoBean {
        public String shortWord;
        public String bookAuthor;
        public String playNum;
        public String cover;
        public String audioName;
        public String specialPrice;
        public String price;
        public String tag;
        public String introduce;
        public String audioId;
        public String commendDepict;
        public String num;
    }

    public static class AreaOneBean {
        public String shortWord;
        public String bookAuthor;
        public String playNum;
        public String cover;
        public String audioName;
        public String specialPrice;
        public String price;
        public String tag;
        public String introduce;
        public String audioId;
        public String commendDepict;
        public String num;
    }

    /**
     * RenqiBangsBean is a smaller card with no author or price fields, and it keeps playNum as an
     * int.
     */
    public static class RenqiBangsBean {
        public String shortWord;
        public String cover;
        public String audioName;
        public String tag;
        public String introduce;
        public String audioId;
        public int playNum;
    }

    /**
     * RenQiAuthorBean describes an author entry with a string authorId and an int num.
     */
    public static class RenQiAuthorBean {
        public String authorId;
        public String image;
        public String nikeName;
        public int num;
    }

    /**
     * LaterBean carries chapter-level data, namely chapterId, chapterName and a string updateTime,
     * and keeps isVip as a string, not a boolean.
     */
    public static class LaterBean {
        public String shortWord;
        public String isVip;
        public String authorName;
        public String image;
        public String audioName;
        public String introduce;
        public String audioId;
        public String chapterId;
        public String updateTime;
        public String chapterName;
    }

    public static class SmallBannerBean {
        public String bookId;
        public String cover;
        public String word;
        public String bookName;
        public String chapterId;
        public int type;
        public String commendHref;
        public String commendDepict;
    }

    /**
     * CourseBean is the shared card layout of WeekSpecialBean with one extra string, nineFive.
     */
    public static class CourseBean {
        public String shortWord;
        public String bookAuthor;
        public String cover;
        public String audioName;
        public String specialPrice;
        public String price;
        public String tag;
        public String introduce;
        public String audioId;
        public String commendDepict;
        //0：正在播放    1：广电
        public String nineFive;
        public int playNum;
    }

    /**
     * BannerBean has the common banner layout without the word field.
     */
    public static class BannerBean {
        public String bookId;
        public String cover;
        public String bookName;
        public String chapterId;
        public int type;
        public String commendHref;
        public String commendDepict;
    }

    /**
     * IconBean stores type as a string and sort as an int.
     */
    public static class IconBean {
        public String name;
        public String image;
        public String type;
        public int sort;
    }

    /**
     * TopLineBean has neither cover nor chapterId, unlike the banner types.
     */
    public static class TopLineBean {
        public String bookName;
        public String word;
        public String bookId;
        public String commendHref;
        public int type;
        public String commendDepict;
    }
}
