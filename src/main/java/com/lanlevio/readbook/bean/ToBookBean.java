/*
 * Holds a string type and one Data payload of text, image and url fields.
 */
package com.lanlevio.readbook.bean;

public class ToBookBean {

    public String type;
    public Data data;

    /**
     * Data is a non-static inner class, so a standalone instance needs an enclosing ToBookBean.
     */
    public class Data {
        public String biaoTi;
        public String image;
        public String friendInfo;
        public String url;
        public String introduce;
        public String title;
    }
}
