package com.lanlevio.readbook.bean.boostack;

/**
 * Selected-channel content. Holds the entry shapes the Selected screens and the choiceness row
 * adapters read: the small feature slot, which SelectedContentBean lists, and the book rows.
 */
public class ChoicenessBean {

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

        public static class LimitBean {

            private String bookName;
            private String bookAuthor;
            private String cover;
            private String bookId;

            public String getBookName() {
                return bookName;
            }

            public String getBookAuthor() {
                return bookAuthor;
            }

            public String getCover() {
                return cover;
            }

            public String getBookId() {
                return bookId;
            }
        }
    }

    public static class DashenBean {

        private String bookName;
        private String bookAuthor;
        private double averageScore;
        private String bookTypeCh;
        private String commendDepict;
        private String cover;
        private String bookId;

        public String getBookName() {
            return bookName;
        }

        public String getBookAuthor() {
            return bookAuthor;
        }

        public double getAverageScore() {
            return averageScore;
        }

        public String getBookTypeCh() {
            return bookTypeCh;
        }

        public String getCommendDepict() {
            return commendDepict;
        }

        public String getCover() {
            return cover;
        }

        public String getBookId() {
            return bookId;
        }
    }

    public static class EditorBean {

        private String bookName;
        private String bookAuthor;
        private double averageScore;
        private String bookTypeCh;
        private String commendDepict;
        private String cover;
        private String bookId;

        public String getBookName() {
            return bookName;
        }

        public String getBookAuthor() {
            return bookAuthor;
        }

        public double getAverageScore() {
            return averageScore;
        }

        public String getBookTypeCh() {
            return bookTypeCh;
        }

        public String getCommendDepict() {
            return commendDepict;
        }

        public String getCover() {
            return cover;
        }

        public String getBookId() {
            return bookId;
        }
    }

    public static class WeightBean {

        private String bookName;
        private String bookAuthor;
        private String cover;
        private String bookId;
        private int peopleNum;

        public String getBookName() {
            return bookName;
        }

        public String getBookAuthor() {
            return bookAuthor;
        }

        public String getCover() {
            return cover;
        }

        public String getBookId() {
            return bookId;
        }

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
