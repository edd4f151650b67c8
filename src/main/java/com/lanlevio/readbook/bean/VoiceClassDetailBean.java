/*
 * Lists the books in one category. Each has an int bookId and string cover, name, introduction and
 * author.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class VoiceClassDetailBean {
    public List<BooksBean> books;

    public static class BooksBean {

        public int bookId;
        public String cover;
        public String bookName;
        public String bookIntroduce;
        public String bookAuthor;
    }
}
