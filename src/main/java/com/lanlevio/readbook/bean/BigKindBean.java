package com.lanlevio.readbook.bean;

import java.util.List;

/**
 * Category tree (BigKindHandler). The same reply is read as AllClassBean by AllClassActivity, so
 * both lists have that bean's entry shapes.
 */
public class BigKindBean {

    /**
     * Filled by Gson; a list missing from the reply stays null.
     */
    private List<AllClassBean.SixTypeBean> sixType;
    private List<AllClassBean.KindTypeBean> kindType;

    public List<AllClassBean.SixTypeBean> getSixType() {
        return sixType;
    }

    public List<AllClassBean.KindTypeBean> getKindType() {
        return kindType;
    }
}
