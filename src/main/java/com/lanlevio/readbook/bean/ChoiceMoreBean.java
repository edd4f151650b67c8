/*
 * Holds two named book lists, jiazuo and bookNew, plus a banner list, as public fields with no
 * logic.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class ChoiceMoreBean {

    public String jiazuoName;
    public String bookNewName;

    public List<BannerBean> banner;

    public List<JiazuoBean> jiazuo;

    public List<BookNewBean> bookNew;

    /**
     * Declared here, apart from the banner class in ChoiceBean, so the two banner types are not
     * interchangeable.
     */
    public static class BannerBean {
        public int type;

        public String commendHref;
        public String commendDepict;
        public String cover;

        public String bookId;
    }


    /**
     * Also the element type of MovieBookListBean.books. JiazuoBean and BookNewBean have the same
     * seven fields but remain distinct types.
     */
    public static class JiazuoBean {
        public int audioId;
        public String bookId;

        public String bookName;
        public String bookAuthor;
        public String bookTypeCh;
        public String cover;
        public String bookIntroduce;

    }

    public static class BookNewBean {
        public int audioId;
        public String bookId;
        public String bookName;
        public String bookAuthor;
        public String bookTypeCh;
        public String cover;
        public String bookIntroduce;

    }
}
