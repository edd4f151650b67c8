/*
 * Holds one AuthorInfoBean with numeric totals and a list of WorksBean book entries.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class AuthorPageBean {

    public AuthorInfoBean authorInfo;
    public List<WorksBean> works;

    public static class AuthorInfoBean {

        public int authorId;
        public int bookCount;
        public String bookAuthor;
        public String authorIntroduce;
        public String image;
        public int worksDays;
        public int wordNum;
    }

    public static class WorksBean {

        public String bookIntroduce;
        public String bookId;
        public String bookName;
        /**
         * averageScore is a double, so fractional scores are kept.
         */
        public double averageScore;
        public String cover;
        public String bookAuthor;
        public String bookTypeCh;
        /**
         * longIntroduce is an int here, while the beans in ChoiceAllBean hold longIntroduce as a
         * String.
         */
        public int longIntroduce;
        public int audioId;
    }
}
