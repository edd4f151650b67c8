/*
 * Groups one book's reward data: int balance and money figures, a cover, a list of fans with their
 * totals and a list of props that can be given. All sums and ids are ints, and each list stays
 * null until it is set.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class RewardBean {
    public int bookId;
    public int accountMoney;
    public String cover;
    public int giveMoney;
    public int rechargeAmount;
    public List<FansBean> fans;
    public List<PropsBean> props;

    public static class FansBean {
        public String propsImgAddr;
        public String image;
        public String nikeName;
        public String updateTime;
        public int totalNum;
    }

    /**
     * Each PropsBean carries an int amount, number and id alongside its image, name and info
     * strings.
     */
    public static class PropsBean {
        public int propsAmount;
        public int propsNumber;
        public int propsId;
        public String propsImgAddr;
        public String propsName;
        public String propsInfo;
    }
}
