/*
 * Page payload of four titled book lists, a single underBanner item, banners, icons and authors
 * with their books. WeightBean, DashenBean, EditorBean and FindBookBean declare the same fields
 * but are unrelated static types, so a list of one cannot be passed where another is expected.
 * Each titled list has a Name String of the same prefix.
 */
package com.lanlevio.readbook.bean.boostack;

import com.lanlevio.readbook.bean.IconBean;

import java.util.List;

public class PublishBean {

    public String weightName;
    public String dashenName;
    public String findBookName;
    public String editorName;
    public UnderBannerBean underBanner;
    public List<WeightBean> weight;
    public List<DashenBean> dashen;
    public List<FindBookBean> findBook;
    public List<EditorBean> editor;
    /**
     * Refers to the nested PublishBean.BannerBean, which shadows the package's top-level
     * BannerBean.
     */
    public List<BannerBean> banner;

    public List<AuthorBean> author;
    /**
     * Reuses IconBean from the parent bean package, the same type OriginalBmsgBean lists.
     */
    public List<IconBean> icon;
    /**
     * Set when a whole {code, msg, data} reply is parsed as PublishBean (PublishModelImpl): the
     * payload then sits here.
     */
    public PublishBean data;


    public static class WeightBean {
        public int audioId;
        public double averageScore;
        public String commendAddr;
        public String cover;
        public String commendDepict;
        public String bookAuthor;
        public String commendHref;
        public String longIntroduce;
        public String shortIntroduce;
        public String bookId;
        public String bookName;
        public String bookTypeCh;
    }

    public static class DashenBean {
        public int audioId;
        public double averageScore;
        public String commendAddr;
        public String cover;
        public String commendDepict;
        public String bookAuthor;
        public String commendHref;
        public String longIntroduce;
        public String shortIntroduce;
        public String bookId;
        public String bookName;
        public String bookTypeCh;
    }

    public static class EditorBean {

        public int audioId;
        public double averageScore;
        public String commendAddr;
        public String cover;
        public String commendDepict;
        public String bookAuthor;
        public String commendHref;
        public String longIntroduce;
        public String shortIntroduce;
        public String bookId;
        public String bookName;
        public String bookTypeCh;

    }

    public static class FindBookBean {
        public int audioId;
        public double averageScore;
        public String commendAddr;
        public String cover;
        public String commendDepict;
        public String bookAuthor;
        public String commendHref;
        public String longIntroduce;
        public String shortIntroduce;
        public String bookId;
        public String bookName;
        public String bookTypeCh;
    }

    public static class BannerBean {
        public String commendDepict;
        public String commendHref;
        public String cover;
        public int type;
        public String bookId;
    }
    /**
     * Each author carries a customerId and a list of books; BookInfoBean holds bookId as an int
     * while every other class here holds it as a String, so matching an author's book against a
     * list entry needs a conversion such as String.valueOf(bookId).
     */
    public static class AuthorBean {

        public int customerId;
        public String authorIntroduce;
        public String authorName;
        public String image;

        public List<BookInfoBean> bookInfo;

        public static class BookInfoBean {
            public String cover;
            public int bookId;
            public String bookIntroduce;
            public String bookName;
        }

    }

    public static class UnderBannerBean {

        public String commendDepict;
        public String commendHref;
        public String cover;
        public String bookId;
        public double averageScore;
        public String shortIntroduce;
        public String bookAuthor;
        public String bookTypeCh;
        public String commendAddr;
        public String bookName;
        public String longIntroduce;
        /**
         * The only single-object section; it joins banner fields such as commendHref and type with
         * book details like averageScore and the two introductions.
         */
        public int type;
    }
}
