/*
 * Holds a star's detail page: one profile object, a theme word, and lists of books, works and
 * theme entries, each list null until set.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class StarPageBean {
    public StarInfoBean starInfo;
    public String themeWord;
    public List<Book> books;
    public List<WorksBean> works;
    public List<ThemeBean> theme;

    public static class WorksBean {

        public String cover;
        public String worksName;
    }

    public static class ThemeBean {

        public String cover;
        public int type;
        public String url;
        public String commendHref;
    }

    /**
     * This StarInfoBean is distinct from StarBean.StarInfoBean and has a different field set,
     * including pinYin, weiboLink, representativeWorks and starProfile, so the two cannot be
     * swapped.
     */
    public static class StarInfoBean {

        public String bigImgAddr;
        public String realName;
        public int starCustomerId;
        public String weiboLink;
        public String pinYin;
        public String representativeWorks;
        public String starProfile;
    }

    /**
     * Book matches StarBean.BooksBean field for field but is a separate type, so moving a value
     * from one to the other means copying each field.
     */
    public static class Book {

        public int bookId;
        public String roleName;
        public String bookName;
        public String cover;
        public String vote;
        public int voteNum;
        public String role;
    }
}
