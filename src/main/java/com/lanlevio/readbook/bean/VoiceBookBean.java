/*
 * Holds a list of audio books. Each has an int bookId and playNum, display strings and a nested
 * list of authors whose ids are strings.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class VoiceBookBean {
    public List<AudioBean> audio;

    public static class AudioBean {

        public int bookId;
        public String bookName;
        public String cover;
        public String introduce;
        public int playNum;
        public String nineFive;
        public List<AuthorListBean> authorList;

        public static class AuthorListBean {

            public String authorName;
            public String authorId;
        }
    }
}
