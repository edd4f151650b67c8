package com.lanlevio.readbook.bean.boostack;

import com.lanlevio.readbook.bean.BigClassSecondBean;

import java.util.List;

/**
 * Books of one category (ClickBigKindHandler). The same reply is read as BigClassSecondBean by
 * VoiceClassDetailActivity, so the books have that bean's shape.
 */
public class ClickBigKindResponseBean {

    /**
     * The element type is shared with BigClassSecondBean, so a change there changes both readers
     * of this reply.
     */
    private List<BigClassSecondBean.BooksBean> books;

    public List<BigClassSecondBean.BooksBean> getBooks() {
        return books;
    }
}
