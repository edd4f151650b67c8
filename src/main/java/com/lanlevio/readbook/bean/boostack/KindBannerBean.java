/*
 * Serializable banner with a link and cover held privately behind getters and setters that store
 * and return the String as given, with no checks.
 */
package com.lanlevio.readbook.bean.boostack;

import java.io.Serializable;

public class KindBannerBean implements Serializable {
    private String commendHref;
    private String cover;

    public String getCommendHref() {
        return commendHref;
    }

    public void setCommendHref(String commendHref) {
        this.commendHref = commendHref;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
