/*
 * Holds two category lists. sixType entries pair a typeVal with a typeName, and kindType entries
 * carry an image, kindType, bookType and isHot, all as strings.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class VoiceClassBean {
   public List<KindTypeBean> kindType;
    public List<SixTypeBean> sixType;

    public static class SixTypeBean {

        public String typeVal;
        public String typeName;

    }

    public static class KindTypeBean {

        public String image;
        public String kindType;
        public String bookType;
        public String isHot;

    }
}
