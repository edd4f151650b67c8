/*
 * A request with a controller name and paging params; num exists twice, as a String here and as an
 * int inside param.
 */
package com.lanlevio.readbook.bean.bookrack;

public class BookRackSendBean {
    public String controller;
    public String num;
    public ParamsBean param;

    public static class ParamsBean {
        public int customerId;
        public int num;
        public int page;
    }
}
