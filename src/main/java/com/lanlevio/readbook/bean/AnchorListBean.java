/*
 * Holds one list of AudioBean entries, each with numeric counts and a nested list of author id and
 * name pairs.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class AnchorListBean {

    public List<AudioBean> audio;

    public static class AudioBean {

        public int bookId;
        public String bookName;
        public int playNum;
        public String cover;
        public String introduce;

        public List<AuthorListBean> authorList;

        public static class AuthorListBean {

            /**
             * authorId is a String here, while the enclosing bookId and playNum are ints.
             */
            public String authorId;
            public String authorName;
        }
    }
}
