/*
 * Holds a type string and one data object carrying a title, image, url and introduce.
 */
package com.lanlevio.readbook.bean;

public class H5Bean {

    public String type;
    public DataBean data;

    public static class DataBean {

        public String title;
        public String image;
        public String url;
        public String introduce;

        /**
         * Wraps each field value in single quotes. A null field prints as the text null, so an
         * unset title gives title='null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "title='" + title + '\'' +
                    ", image='" + image + '\'' +
                    ", url='" + url + '\'' +
                    ", introduce='" + introduce + '\'' +
                    '}';
        }
    }

}
