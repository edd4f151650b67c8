/*
 * Holds a book list plus three tag lists, reusing ChoiceMoreBean.JiazuoBean and
 * NewWorkBean.BookTagBean as element types.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class MovieBookListBean {

    public CustomerType customerType;
    public List<ChoiceMoreBean.JiazuoBean> books;

    public List<NewWorkBean.BookTagBean> bookTag;
    public List<NewWorkBean.BookTagBean> bookType;
    public List<NewWorkBean.BookTagBean> maleRole;

    /**
     * Pairs each code with a Name string: bookType with bookTypeName, and bookTag with
     * bookTagName.
     */
    public static class CustomerType {
        public String bookType;
        public String bookTypeName;

        public String bookTag;
        public String bookTagName;

    }
}
