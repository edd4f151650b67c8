/*
 * Two-string data holder that pairs an order id with its order info text.
 */
package com.lanlevio.readbook.bean;

public class AlipayBean {

    public String orderId;
    public String orderInfo;
}
