/*
 * A greenDAO entity: the library's generated DAO stores each field as a column and builds objects
 * back from rows through the six-argument constructor. The class has only plain accessors, so
 * ordering and lookup rules live in whatever queries the DAO.
 */
package com.lanlevio.readbook.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A bookmark kept in the local database: the book, the chapter and pager position of the marked
 * page, the first characters of its text and the time it was added.
 */
@Entity
public class BookMarkDaoEntity {

    /**
     * With autoincrement, inserting an entity whose id is null lets the database assign the next
     * id, and ids of deleted marks are not handed out again.
     */
    @Id(autoincrement = true)
    private Long id;
    private int chapterPosition;
    private int viewPagerPosition;
    private String content;
    private long date;
    private String bookId;

    /**
     * Used both by the generated DAO when reading rows and by callers creating a mark, who pass a
     * null id so that the insert assigns one.
     */
    public BookMarkDaoEntity(Long id, int chapterPosition, int viewPagerPosition, String content,
            long date, String bookId) {
        this.id = id;
        this.chapterPosition = chapterPosition;
        this.viewPagerPosition = viewPagerPosition;
        this.content = content;
        this.date = date;
        this.bookId = bookId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getChapterPosition() {
        return this.chapterPosition;
    }

    public void setChapterPosition(int chapterPosition) {
        this.chapterPosition = chapterPosition;
    }

    public int getViewPagerPosition() {
        return this.viewPagerPosition;
    }

    public void setViewPagerPosition(int viewPagerPosition) {
        this.viewPagerPosition = viewPagerPosition;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDate() {
        return this.date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
