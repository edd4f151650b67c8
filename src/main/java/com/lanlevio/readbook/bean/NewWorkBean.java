/*
 * Holds an author id and name plus eight lists of code and name pairs, all with the element type
 * BookTagBean.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class NewWorkBean {

    public int authorId;
    public String authorName;

    public List<BookTagBean> bookType;

    public List<BookTagBean> maleRole;

    public List<BookTagBean> femaleRole;

    public List<BookTagBean> maleCharacter;

    public List<BookTagBean> femaleCharacter;

    public List<BookTagBean> bookTag;

    public List<BookTagBean> timeTag;

    public List<BookTagBean> editorSmall;

    public static class BookTagBean {

        public String codeName;
        public String codeValue;

        /**
         * This is the only constructor, so new BookTagBean() does not compile. name goes to
         * codeName and value to codeValue, so ("A", "1") gives codeName A and codeValue 1.
         */
        public BookTagBean(String name, String value) {

            this.codeName = name;
            this.codeValue = value;

        }
    }
}
