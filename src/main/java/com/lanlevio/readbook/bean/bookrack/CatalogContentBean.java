/*
 * Catalog page of articles with a total and isFinish; Java serialization also needs each
 * ArticlesBean element to be serializable.
 */
package com.lanlevio.readbook.bean.bookrack;

import com.lanlevio.readbook.bean.CatalogBean;

import java.io.Serializable;
import java.util.List;

/**
 * 目录信息
 */
public class CatalogContentBean implements Serializable{
    public List<CatalogBean.DataBean.ArticlesBean> articles;
    public int total;
    public int isFinish;
}
