/*
 * Wraps a list of recently read entries. Each NearReadBean links int book and article ids with a
 * cover, a book name, an int type and a string creation time.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class RecentReadBean {
    public List<NearReadBean> nearRead;

    public static class NearReadBean {
        public int bookId;
        public String cover;
        public String bookName;
        public int articleId;
        public int type;
        public String createTime;
    }
}
