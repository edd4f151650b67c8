/*
 * Holds one AuthorBean profile and a list of WorksBean entries, and each work nests its own list
 * of author id and name pairs.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class AnchorPageBean {

    public AuthorBean author;
    public List<WorksBean> works;


    public static class AuthorBean {

        /**
         * authorId is an int in AuthorBean but a String in the nested AuthorListBean, so matching
         * the two needs a conversion.
         */
        public int authorId;
        public String authorName;
        public String image;
        public String nums;
        public String introduce;
        public String tags;
    }

    public static class WorksBean {

        public int audioId;
        public int playNum;
        public String cover;
        public String audioName;
        public String introduce;

        public List<AuthorListBean> authorList;

        public static class AuthorListBean {

            public String authorId;
            public String authorName;
        }
    }
}
