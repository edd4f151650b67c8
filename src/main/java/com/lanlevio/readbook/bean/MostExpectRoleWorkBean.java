/*
 * Holds one starInfo record alongside a list of books, as public fields without logic.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class MostExpectRoleWorkBean {


    public StarInfoBean starInfo;

    public List<BooksBean> books;

    public static class StarInfoBean {
        public String realName;
        public int starCustomerId;
    }

    public static class BooksBean {

        public int bookId;
        public String bookName;
        public String cover;
        public String bookAuthor;
        public String roleName;
        public String role;
        public int voteNum;
        /**
         * May be null or empty; each entry is a plain String, while voteNum above is an int that
         * is 0 until assigned.
         */
        public List<String> tags;
    }
}
