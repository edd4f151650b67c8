/*
 * Drives the audio VIP purchase for the view: load the VIP page for a customer, create an order
 * through either payment channel, then query the payment result. Every request except the page
 * load goes through payModel. All four share the getData* hooks for start, exception, error and
 * completion, so only the success hooks tell them apart. The presenter keeps no state between
 * calls, so the caller supplies everything getPayResult needs, such as orderId.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.AlipayBean;
import com.lanlevio.readbook.bean.VoiceVipBean;
import com.lanlevio.readbook.bean.WeChatBean;
import com.lanlevio.readbook.contract.VoiceVipContract;
import com.lanlevio.readbook.model.PayListModel;
import com.lanlevio.readbook.model.VoiceVipModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 功能描述:音频VIP Presenter. The VIP page comes from VoiceVipModel; the orders and the result poll
 * go through PayListModel's pay requests, made as PayListPresenter makes them.
 */
public class VoiceVipPresenter extends BasePresenter<VoiceVipContract.View> implements VoiceVipContract.Presenter<VoiceVipContract.View> {

    /**
     * Serves only the VIP page request.
     */
    private final VoiceVipModel model = new VoiceVipModel();
    /**
     * Serves the two order requests and the result query.
     */
    private final PayListModel payModel = new PayListModel();

    @Override
    public void getVoiceVipData(String customerId) {
        // customerId is forwarded as given; no check for null or empty happens here.
        model.getVoiceVipData(customerId, new MVPCallBack<VoiceVipBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(VoiceVipBean bean) {
                if (getView() != null) getView().getVoiceVipDataSuccess(bean);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getDataComplete();
            }
        });
    }

    /**
     * VoiceVipActivity passes (customerId, amount, amountId); "0" is the rechargeDrainage
     * PayListPresenter sends too.
     */
    @Override
    public void getAlipayInderInfo(String customerId, String amount, String amountId) {
        payModel.getAlipayInderInfo(customerId, amount, amountId, "0", new MVPCallBack<AlipayBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(AlipayBean alipayBean) {
                // The bean is handed over unchanged; this presenter starts no payment itself.
                if (getView() != null) getView().getAlipayOrderInfoSuccess(alipayBean);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getDataComplete();
            }
        });
    }

    @Override
    public void getWechatPayOrder(String customerId, String amount, String amountId) {
        // Same request shape as the Alipay order, with the same fixed "0" argument, but typed on
        // WeChatBean, so each channel's order response has its own bean and success hook.
        payModel.getWechatPayOrder(customerId, amount, amountId, "0", new MVPCallBack<WeChatBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(WeChatBean weChatBean) {
                if (getView() != null) getView().getWechatOrderInfoSuccess(weChatBean);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getDataComplete();
            }
        });
    }

    /**
     * The whole BaseModel goes to getDataException, where code 3033 (not paid yet) makes the view
     * poll again.
     */
    @Override
    public void getPayResult(String customerId, String amount, String orderId) {
        // The result is parsed as an AlipayBean whichever channel placed the order, since this one
        // call takes no channel argument.
        payModel.getPayResult(customerId, amount, orderId, new MVPCallBack<AlipayBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(AlipayBean alipayBean) {
                // The bean's contents are dropped; the success callback alone tells the view that
                // the payment went through.
                if (getView() != null) getView().paySuccess();
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                // Only e.toString() reaches the view here, with no BaseModel code to act on,
                // unlike the onException path.
                if (getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getDataComplete();
            }
        });
    }
}
