/*
 * Holds the lists aliAmountList and wechatAmountList, each with a matching word string. Every
 * amount field is a String and needs parsing before any arithmetic.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class PayListBean {

    public String weChatWord;
    public String aliWord;
    public List<AliData> aliAmountList;
    public List<WeChatData> wechatAmountList;

    /**
     * An inner class, not static, so each AliData holds a reference to an enclosing PayListBean;
     * outside this class one is created as outer.new AliData().
     */
    public class AliData {
        public String amountId;
        public String amount;
        public String giveMoney;
        public String isHot;
        public String ticket;
    }

    /**
     * Has the same five String fields as AliData and is likewise non-static, so creating one needs
     * an enclosing PayListBean.
     */
    public class WeChatData {
        public String amountId;
        public String amount;
        public String giveMoney;
        public String isHot;
        public String ticket;
    }
}
