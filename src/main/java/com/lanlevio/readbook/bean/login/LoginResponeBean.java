/*
 * Holds a login response as public fields: a numeric code, a message and a nested DataBean with
 * the account values. The outer toString concatenates data, so that part prints through
 * DataBean.toString, or as null when data is unset.
 */
package com.lanlevio.readbook.bean.login;

public class LoginResponeBean {
    public int code;
    public DataBean data;
    public String msg;

    @Override
    public String toString() {
        return "LoginResponeBean{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class DataBean {
        public String checkCode;
        /**
         * 是否领取新人红包
         */
        public int isGive;
        public String customerId;

        public String mobile;

        @Override
        public String toString() {
            // Prints only checkCode and customerId; isGive and mobile are not part of the text.
            return "DataBean{" +
                    "checkCode='" + checkCode + '\'' +
                    ", customerId='" + customerId + '\'' +
                    '}';
        }
    }
}
