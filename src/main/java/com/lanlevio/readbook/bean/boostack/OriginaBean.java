package com.lanlevio.readbook.bean.boostack;

/**
 * Reply of the original channel content request (OriginalHandler): the payload sits in data, with
 * the row shape of the long books.
 */
public class OriginaBean {

    /**
     * If never assigned, data stays null.
     */
    public DataBean data;

    public static class DataBean {

        /**
         * Repeats the BookCardBean fields as public fields, with bookId as an int instead of a
         * String.
         */
        public static class ChangDu {
            public int bookId;
            public String bookName;
            public String bookAuthor;
            public double averageScore;
            public String bookTypeCh;
            public String commendDepict;
            public String cover;
        }
    }
}
