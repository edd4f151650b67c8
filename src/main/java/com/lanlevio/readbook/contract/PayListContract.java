/*
 * Declares the roles for a paged pay list and for paying through Alipay or WeChat Pay. The Model's
 * two order calls take an order id, token, classify and payMethod, but the Presenter's versions
 * omit payMethod, so a Presenter calling the Model must supply that value itself. getPayResult
 * takes no payMethod and reports an AlipayBean, and paySuccess takes no argument.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.AlipayBean;
import com.lanlevio.readbook.bean.PayListBean;
import com.lanlevio.readbook.bean.WeChatBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface PayListContract {
    interface Model {
        /**
         * Keyed by a token rather than a customer id, and paged by page alone, with no page size.
         */
        void getPayList(String token, int page, MVPCallBack<PayListBean> callBack);
        void getAlipayInderInfo(String orderID, String token, String classify, String payMethod, MVPCallBack<AlipayBean> callback);
        void getWechatPayOrder(String orderID, String token, String classify, String payMethod, MVPCallBack<WeChatBean> callback);
        void getPayResult(String orderID, String token, String classify, MVPCallBack<AlipayBean> callback);

    }

    interface View extends IViewWithRequest {
        void getPayListSuccess(PayListBean payListBean);
        void getAlipayOrderInfoSuccess(AlipayBean bean);
        void getWechatOrderInfoSuccess(WeChatBean bean);
        void paySuccess();
    }

    interface Presenter<V> extends IPresenter<V> {
        void getPayList(String token, int page);
        void getAlipayInderInfo(String orderID, String token, String classify);
        void getWechatPayOrder(String orderId, String token, String classify);
        void getPayResult(String orderID, String token, String classify);
    }
}
