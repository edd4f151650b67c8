/*
 * Holds two lists, one of SixTypeBean entries and one of KindTypeBean entries, where each
 * KindTypeBean can nest its own list of ListBean items.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class AllClassBean {

    public List<SixTypeBean> sixType;
    public List<KindTypeBean> kindType;

    public static class SixTypeBean {

        public int typeVal;
        public String typeName;
        public int sort;
    }

    public static class KindTypeBean {

        public String bookType;
        public String name;
        public String kindType;
        public int sort;
        public String image;
        public String isHot;

        public List<ListBean> list;

        /**
         * ListBean repeats its parent's fields except name and list, so a child entry has no name
         * of its own and nests nothing further.
         */
        public static class ListBean {

            public String bookType;
            public String image;
            public String isHot;
            public String kindType;
            public int sort;
        }
    }
}
