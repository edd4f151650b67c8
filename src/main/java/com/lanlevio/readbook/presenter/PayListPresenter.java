/*
 * Runs the network calls of the payment flow through one PayListModel: fetching a PayListBean for
 * a user and payType, fetching Alipay or WeChat order data for an orderId, and querying a payment
 * result. Each call wraps the view in an MVPCallBack that passes the Disposable to getDataPre and
 * routes to a success method specific to that request plus shared error and completion hooks.
 * Every event is dropped when getView() is null. The presenter keeps no token or order state, so
 * callers pass token, userId and orderId on each call. getPayResult differs from the others by
 * sending server exceptions as getMsg() text to getDataError instead of passing the BaseModel.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.AlipayBean;
import com.lanlevio.readbook.bean.PayListBean;
import com.lanlevio.readbook.bean.WeChatBean;
import com.lanlevio.readbook.contract.PayListContract;
import com.lanlevio.readbook.model.PayListModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class PayListPresenter extends BasePresenter<PayListContract.View> implements PayListContract.Presenter<PayListContract.View> {
    /**
     * A single model is shared by all four requests and is never replaced.
     */
    private final PayListModel model = new PayListModel();

    @Override
    public void getPayList(String userId, int payType) {
        // payType is forwarded unchanged; the presenter does not branch on it.
        model.getPayList(userId, payType, new MVPCallBack<PayListBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null){
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(PayListBean payListBean) {
                if (getView() != null){
                    getView().getPayListSuccess(payListBean);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null){
                    getView().getDataException(baseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null){
                    getView().getDataError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null){
                    getView().getDataComplete();
                }
            }
        });
    }

    @Override
    public void getAlipayInderInfo(String token, String userId,String orderId) {
        // A fixed string "0" is added as the fourth model argument after orderId, so callers of
        // this method cannot choose that value.
        model.getAlipayInderInfo(token,userId,orderId,"0",new MVPCallBack<AlipayBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null){
                    getView().getDataPre(d);;
                }
            }

            @Override
            public void onSuccess(AlipayBean alipayBean) {
                if (getView() != null){
                    // The AlipayBean is handed over whole; nothing is taken out of it here.
                    getView().getAlipayOrderInfoSuccess(alipayBean);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null){
                    getView().getDataException(baseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null){
                    getView().getDataError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null){
                    getView().getDataComplete();
                }
            }
        });
    }

    @Override
    public void getPayResult(String pay_callback, String token, String userId) {
        // pay_callback is the first argument here, before token and userId, whereas the order
        // requests start with token.
        model.getPayResult(pay_callback, token, userId, new MVPCallBack<AlipayBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null){
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(AlipayBean alipayBean) {
                if (getView() != null){
                    // The AlipayBean from the result query is ignored; paySuccess carries no data
                    // to the view.
                    getView().paySuccess();
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null){
                    // Here a BaseModel failure becomes its getMsg() text through getDataError, so
                    // getDataException is not called for this request.
                    getView().getDataError(baseModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null){
                    getView().getDataError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null){
                    getView().getDataComplete();
                }
            }
        });
    }

    @Override
    public void getWechatPayOrder(String token, String userId,String orderId) {
        // As in the Alipay call, a fixed "0" follows orderId as the fourth model argument.
        model.getWechatPayOrder(token, userId, orderId,"0",new MVPCallBack<WeChatBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null){
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(WeChatBean weChatBean) {
                if (getView() != null){
                    // The WeChatBean is passed to the view whole, with nothing taken out of it by
                    // the presenter.
                    getView().getWechatOrderInfoSuccess(weChatBean);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null){
                    getView().getDataException(baseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null){
                    getView().getDataError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null){
                    // Every request in this class ends in the same getDataComplete, which carries
                    // no hint of which call finished.
                    getView().getDataComplete();
                }
            }
        });
    }
}
