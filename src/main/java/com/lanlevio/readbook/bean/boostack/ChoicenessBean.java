/*
 * Declares no fields of its own, only nested entry shapes whose private fields are read through
 * getters and have no setters. Book rows reuse BookRowBean or BookCardBean, where bookId is a
 * String. ReaderLikeBean repeats the name, author and cover fields itself but takes bookId as an
 * int.
 */
package com.lanlevio.readbook.bean.boostack;

/**
 * Selected-channel content. Holds the entry shapes the Selected screens and the choiceness row
 * adapters read: the small feature slot, which SelectedContentBean lists, and the book rows.
 */
public class ChoicenessBean {

    /**
     * Unlike the Ancient and Modern SmallKindsBean it has no type, commendHref or bookId, so a
     * slot here carries only its text and cover.
     */
    public static class SmallKindsBean {

        private String remark;
        private String commendDepict;
        private String cover;

        public String getRemark() {
            return remark;
        }

        public String getCommendDepict() {
            return commendDepict;
        }

        public String getCover() {
            return cover;
        }
    }

    public static class LimitTimeBean {

        public static class LimitBean extends BookRowBean {
        }
    }

    public static class DashenBean extends BookCardBean {
    }

    public static class EditorBean extends BookCardBean {
    }

    public static class WeightBean extends BookRowBean {

        private int peopleNum;

        public int getPeopleNum() {
            return peopleNum;
        }
    }

    public static class ReaderLikeBean {

        private String bookName;
        private String bookAuthor;
        private String cover;
        private int bookId;

        public String getBookName() {
            return bookName;
        }

        public String getBookAuthor() {
            return bookAuthor;
        }

        public String getCover() {
            return cover;
        }

        public int getBookId() {
            return bookId;
        }
    }
}
