/*
 * Declares only nested row shapes. WeekBean holds its own fields, adding the category to name,
 * author and cover, and takes bookId as an int. GaiBianBean and SignWorksBean add nothing to
 * BookRowBean, whose bookId is a String.
 */
package com.lanlevio.readbook.bean.boostack;

/**
 * Movies channel rows: the week list, the adapted books and the signed works.
 */
public class MoviesResponseBean {

    public static class WeekBean {

        private String bookName;
        private String bookAuthor;
        private String bookTypeCh;
        private String cover;
        private int bookId;

        public String getBookName() {
            return bookName;
        }

        public String getBookAuthor() {
            return bookAuthor;
        }

        public String getBookTypeCh() {
            return bookTypeCh;
        }

        public String getCover() {
            return cover;
        }

        public int getBookId() {
            return bookId;
        }
    }

    public static class GaiBianBean extends BookRowBean {
    }

    public static class SignWorksBean extends BookRowBean {
    }
}
