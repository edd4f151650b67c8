package com.lanlevio.readbook.bean.boostack;

/**
 * Reply of the choiceness content request (JingXuanHandler): the payload sits in data, with the
 * row shapes of the books on shelf and the finished books.
 */
public class SelectedBean {

    public DataBean data;

    public static class DataBean {

        /**
         * OnShelf and FinishBook differ only in bookTypeCh, which FinishBook lacks; both hold
         * bookId as an int.
         */
        public static class OnShelf {
            public int bookId;
            public String bookName;
            public String bookAuthor;
            public String bookTypeCh;
            public String cover;
        }

        public static class FinishBook {
            public int bookId;
            public String bookName;
            public String bookAuthor;
            public String cover;
        }
    }
}
