/*
 * Holds a list of recharge records whose amounts are strings and whose creation time is a long.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class RechargeRecordBean {
   public List<Data> record;

    /**
     * Data is a non-static inner class, so creating one outside a RechargeRecordBean needs an
     * enclosing instance, as in outer.new Data().
     */
    public class Data {
        public String amount;
        public String sts;
        public String rechargeId;
        public String rechargeType;
        public String factGet;
        public String giveAmount;
        public long createTime;

    }
}
