/*
 * Lists reward spending records. Each RecordBean pairs props and type names with book, article and
 * image strings, an int amount and a long creation time; articleId is a string here.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class RewardConsumBean {
    public List<RecordBean> record;

    public static class RecordBean {
        public String propsName;
        public String typeName;
        public String bookName;
        public String articleId;
        public String image;
        public int amount;
        public long createTime;
    }
}
