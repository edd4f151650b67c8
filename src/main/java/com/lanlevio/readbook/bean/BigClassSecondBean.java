/*
 * Holds a list of BooksBean entries, each with an int bookId and four display strings.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class BigClassSecondBean {

    public List<BooksBean> books;

    public static class BooksBean {

        public int bookId;
        public String bookName;
        public String bookAuthor;
        public String bookIntroduce;
        public String cover;
    }
}
