package com.lanlevio.readbook.bean.boostack;

/**
 * A book row that also shows its category, the editor's line and its average score.
 */
public class BookCardBean extends BookRowBean {

    private String bookTypeCh;
    private String commendDepict;
    /**
     * An absent score stays 0.0, the same value as a real score of zero.
     */
    private double averageScore;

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
