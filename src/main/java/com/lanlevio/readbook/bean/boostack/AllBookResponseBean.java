package com.lanlevio.readbook.bean.boostack;

import java.util.List;

/**
 * All-books page (AllBookHandler): editor picks, best sellers and recently finished books, each
 * list with its section title.
 */
public class AllBookResponseBean {

    public String editorName;
    public String sellWellName;
    public String latelyFinishName;

    private List<EditorBean> editor;
    private List<SellWellBean> sellWell;
    private List<LatelyFinishBean> latelyFinish;

    public List<EditorBean> getEditor() {
        return editor;
    }

    public List<SellWellBean> getSellWell() {
        return sellWell;
    }

    public List<LatelyFinishBean> getLatelyFinish() {
        return latelyFinish;
    }

    /**
     * audioId is 0 for a book without an audio edition.
     */
    public static class EditorBean {

        public int audioId;
        private String bookId;
        private String bookName;
        private String bookAuthor;
        private String cover;
        private String bookTypeCh;
        private String commendDepict;
        private double averageScore;

        public String getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookAuthor() {
            return bookAuthor;
        }

        public String getCover() {
            return cover;
        }

        public String getBookTypeCh() {
            return bookTypeCh;
        }

        public String getCommendDepict() {
            return commendDepict;
        }

        public double getAverageScore() {
            return averageScore;
        }
    }

    public static class SellWellBean {

        public int audioId;
        private String bookId;
        private String bookName;
        private String bookAuthor;
        private String cover;
        private String bookTypeCh;
        private String bookIntroduce;
        private double averageScore;

        public String getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookAuthor() {
            return bookAuthor;
        }

        public String getCover() {
            return cover;
        }

        public String getBookTypeCh() {
            return bookTypeCh;
        }

        public String getBookIntroduce() {
            return bookIntroduce;
        }

        public double getAverageScore() {
            return averageScore;
        }
    }

    public static class LatelyFinishBean {

        public int audioId;
        private String bookId;
        private String bookName;
        private String bookAuthor;
        private String cover;

        public String getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookAuthor() {
            return bookAuthor;
        }

        public String getCover() {
            return cover;
        }
    }
}
