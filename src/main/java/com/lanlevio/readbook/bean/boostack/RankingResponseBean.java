/*
 * Ranking payload of book rows plus a list of named ranking choices, each pairing a label with a
 * value string. Unlike most beans in this package, fields are private behind a getter and setter,
 * with bookTypeCh the one public field read directly. Setters store the reference they are given
 * and getters return it unchanged, so a list fetched with getRankings is the bean's own list and
 * edits to it change the bean.
 */
package com.lanlevio.readbook.bean.boostack;

import java.util.List;

public class RankingResponseBean {

    private List<RankingsBean> rankings;
    private List<RankingsNameBean> rankingsName;

    public List<RankingsBean> getRankings() {
        return rankings;
    }

    public void setRankings(List<RankingsBean> rankings) {
        this.rankings = rankings;
    }

    public List<RankingsNameBean> getRankingsName() {
        return rankingsName;
    }

    public void setRankingsName(List<RankingsNameBean> rankingsName) {
        this.rankingsName = rankingsName;
    }

    public static class RankingsNameBean {
        /**
         * rankingName : 点击榜
         * rankingVal : ppp32&type=30&sex=0
         */

        private String rankingName;
        private String rankingVal;

        public String getRankingName() {
            return rankingName;
        }

        public void setRankingName(String rankingName) {
            this.rankingName = rankingName;
        }

        public String getRankingVal() {
            return rankingVal;
        }

        public void setRankingVal(String rankingVal) {
            this.rankingVal = rankingVal;
        }
    }

    public static class RankingsBean {

        /**
         * bookId is the only numeric field; score, loveNum, voteNum, keepNum, clickNum and wordNum
         * are Strings, so sorting rows by them as text puts "9" after "12". Parse them with
         * Integer.parseInt or Double.parseDouble first, which throw on an empty or null value.
         */
        private int bookId;
        /**
         * bookTypeCh has no accessor pair, so callers read and write the field directly.
         */
        public String bookTypeCh;
        private String score;
        private String loveNum;
        private String voteNum;
        private String bookAuthor;
        private String bookName;
        private String cover;
        private String keepNum;
        private String clickNum;
        private String wordNum;
        private String bookIntroduce;

        public String getBookAuthor() {
            return bookAuthor;
        }

        public void setBookAuthor(String bookAuthor) {
            this.bookAuthor = bookAuthor;
        }

        /**
         * Returns 0 when bookId was never set, since an int field cannot be null.
         */
        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public String getBookIntroduce() {
            return bookIntroduce;
        }

        public void setBookIntroduce(String bookIntroduce) {
            this.bookIntroduce = bookIntroduce;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getClickNum() {
            return clickNum;
        }

        public void setClickNum(String clickNum) {
            this.clickNum = clickNum;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getKeepNum() {
            return keepNum;
        }

        public void setKeepNum(String keepNum) {
            this.keepNum = keepNum;
        }

        public String getLoveNum() {
            return loveNum;
        }

        public void setLoveNum(String loveNum) {
            this.loveNum = loveNum;
        }

        /**
         * Returns the stored String untouched, including null; converting it to a number is left
         * to the caller.
         */
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getVoteNum() {
            return voteNum;
        }

        public void setVoteNum(String voteNum) {
            this.voteNum = voteNum;
        }

        public String getWordNum() {
            return wordNum;
        }

        public void setWordNum(String wordNum) {
            this.wordNum = wordNum;
        }
    }
}
