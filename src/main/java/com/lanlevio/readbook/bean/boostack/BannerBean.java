/*
 * Banner reply: msg, code and a list of inner, non-static DataBean entries tied to an enclosing
 * BannerBean.
 */
package com.lanlevio.readbook.bean.boostack;

import java.util.List;

public class BannerBean {

    public String msg;
    public int code;
    public List<DataBean> data;

    public class DataBean {

        public String commendHref;
        public String bookId;
        public String cover;
        public int type;
    }
}
