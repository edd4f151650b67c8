/*
 * Builds the JSON parameter strings for payment-related server calls and sends them through the
 * shared HttpAPI service. The calls fetch the list of top-up amounts, create an Alipay or WeChat
 * order, and check a payment's result. Each method packs a fixed numOutParams code and controller
 * name with its arguments via ParamUtils.Builder, then sends them with signatureJson and
 * CHECK_CODE, which this class does not declare and so takes from its supertypes. It then
 * subscribes an observer built on the caller's MVPCallBack. Nothing is returned, outcomes reach
 * the caller only through that callback, and no state is kept between calls.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.AlipayBean;
import com.lanlevio.readbook.bean.PayListBean;
import com.lanlevio.readbook.bean.WeChatBean;
import com.lanlevio.readbook.contract.PayListContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class PayListModel extends BaseModel implements PayListContract.Model {
    /**
     * Requests the pay amount list for a customer; type is an int sent as decimal text, so type 1
     * goes out as "1".
     */
    @Override
    public void getPayList(String customerId, int type, MVPCallBack<PayListBean> callBack) {
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1067")
                .put("controller", "PayAmountListsHandler")
                .put("customerId", customerId)
                .put("type", type + "")
                .create();
        // Subscribing is what starts the request; the anonymous observer body is empty, so success
        // and error handling are whatever SimpleBaseObserver does with the callback.
        ServiceGenerator.getService(HttpAPI.class)
                .requestPayList(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<PayListBean>compose())
                .subscribe(new SimpleBaseObserver<PayListBean>(callBack) {
                });
    }

    /**
     * Creates an Alipay order for the chosen amount; amount and amountId are passed through as
     * strings, and appFormType is always sent as "4".
     */
    @Override
    public void getAlipayInderInfo(String customerId, String amount, String amountId, String rechargeDrainage, MVPCallBack<AlipayBean> mvpCallBack) {
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1066")
                .put("controller", "AliPayHandler")
                .put("customerId", customerId)
                .put("amount", amount)
                .put("amountId", amountId)
                .put("appFormType", "4")
                .put("rechargeDrainage", rechargeDrainage)
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requestAlipayOrderInfo(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<AlipayBean>compose())
                .subscribe(new SimpleBaseObserver<AlipayBean>(mvpCallBack) {
                });

    }

    /**
     * Queries a payment's result by orderId. It goes through requestAlipayOrderInfo and is parsed
     * as AlipayBean, the same call and type as the Alipay order, so only the numOutParams code,
     * controller and fields tell the two apart.
     */
    @Override
    public void getPayResult(String customerId, String amount, String orderId, MVPCallBack<AlipayBean> mvpCallBack) {
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1069")
                .put("controller", "PayResultHandler")
                .put("customerId", customerId)
                .put("amount", amount)
                .put("orderId", orderId)
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requestAlipayOrderInfo(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<AlipayBean>compose())
                .subscribe(new SimpleBaseObserver<AlipayBean>(mvpCallBack) {
                });
    }

    /**
     * Creates a WeChat Pay order; besides the Alipay fields it adds a fixed ip value, and the
     * reply is parsed as WeChatBean through requestWeChatOrderInfo.
     */
    @Override
    public void getWechatPayOrder(String customerId, String amount, String amountId, String rechargeDrainage, MVPCallBack<WeChatBean> mvpCallBack) {
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1068")
                .put("controller", "WeChatPayHandler")
                .put("customerId", customerId)
                .put("amount", amount)
                .put("amountId", amountId)
                .put("appFormType", "4")
                .put("ip", "192.168.1.100")
                .put("rechargeDrainage", rechargeDrainage)
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requestWeChatOrderInfo(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<WeChatBean>compose())
                .subscribe(new SimpleBaseObserver<WeChatBean>(mvpCallBack) {
                });
    }
}
