/*
 * Mirrors a bookrack reply: a msg and code beside a data object holding one banner and a list of
 * shelf entries.
 */
package com.lanlevio.readbook.bean.bookrack;

import java.util.List;

public class BookRackResponseBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public DataBanner banner;
        /**
         * Refers to the nested BookShelfBean below, which shadows the top-level BookShelfBean of
         * this package.
         */
        public List<BookShelfBean> bookShelf;

        public class DataBanner {
            public String commendHref;
            public String cover;
        }

        public static class BookShelfBean {

            public String cover;
            public String bookId;
            public String isCommend;
            public String articleId;
            public String bookName;
            public boolean isSelected;


        }
    }
}
