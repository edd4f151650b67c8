/*
 * Holds a list named lsit; its entries carry a topic string, a long topic_id and an int
 * increment_id.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class HotTalkBean {

    public List<LsitBean> lsit;

    public static class LsitBean {
        public String topic;
        public long topic_id;
        public int increment_id;
    }
}
