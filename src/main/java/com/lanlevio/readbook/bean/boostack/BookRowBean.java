package com.lanlevio.readbook.bean.boostack;

/**
 * One book as a store channel's list gives it: id, name, author and cover. The channels' row
 * beans extend it with what their rows add.
 */
public class BookRowBean {

    /**
     * bookId is a String here, while some row shapes (ChoicenessBean.ReaderLikeBean,
     * MoviesResponseBean.WeekBean) hold it as an int.
     */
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
