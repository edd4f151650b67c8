/*
 * Wraps an int code, a message and a DataBean that holds a total and a list of ArticlesBean
 * chapter entries. Every nested class also implements Serializable, so the whole graph serializes
 * with the outer object whenever the list implementation does.
 */
package com.lanlevio.readbook.bean;

import java.io.Serializable;
import java.util.List;

public class CatalogBean implements Serializable {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {

        public int total;
        public List<ArticlesBean> articles;

        public static class ArticlesBean  implements Serializable {

            public String articleName;
            public int bookId;
            public int chapterId;
            /**
             * isLock is an int but isVip is a String.
             */
            public int isLock;
            public String isVip;
        }
    }
}
