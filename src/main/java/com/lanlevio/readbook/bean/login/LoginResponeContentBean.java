/*
 * Holds the same checkCode and customerId pair as LoginResponeBean.DataBean in public string
 * fields. toString prints both values in quotes.
 */
package com.lanlevio.readbook.bean.login;

public class LoginResponeContentBean {
    public String checkCode;
    public String customerId;

    @Override
    public String toString() {
        return "DataBean{" +
                "checkCode='" + checkCode + '\'' +
                ", customerId='" + customerId + '\'' +
                '}';
    }
}
