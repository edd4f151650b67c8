/*
 * Declares only nested row shapes. DashenBean and EditorBean hold the same four private fields,
 * with a String bookId but no author, so they do not extend BookRowBean. WeightBean extends
 * BookCardBean and so also carries author, category, editor's line and average score.
 */
package com.lanlevio.readbook.bean.boostack;

/**
 * Publishing channel rows: the great-writer, editor and weighty-book lists.
 */
public class PublishResponseBean {

    public static class DashenBean {

        private String bookName;
        private String bookTypeCh;
        private String cover;
        private String bookId;

        public String getBookName() {
            return bookName;
        }

        public String getBookTypeCh() {
            return bookTypeCh;
        }

        public String getCover() {
            return cover;
        }

        public String getBookId() {
            return bookId;
        }
    }

    /**
     * Field for field the same as DashenBean.
     */
    public static class EditorBean {

        private String bookName;
        private String bookTypeCh;
        private String cover;
        private String bookId;

        public String getBookName() {
            return bookName;
        }

        public String getBookTypeCh() {
            return bookTypeCh;
        }

        public String getCover() {
            return cover;
        }

        public String getBookId() {
            return bookId;
        }
    }

    public static class WeightBean extends BookCardBean {
    }
}
