/*
 * Handles the author's basic profile: loading it by customer id, saving an edited version, and
 * fetching the list of bank names. Each of the three calls passes one anonymous MVPCallBack to the
 * shared model. All three report their pre, exception, error and complete stages through the same
 * getData view methods, so only the success method tells the view which request finished. Each
 * view call is guarded by a null check on getView().
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.AuthorAreaBean;
import com.lanlevio.readbook.bean.AuthorBaseInfoBean;
import com.lanlevio.readbook.bean.BankNameBean;
import com.lanlevio.readbook.contract.AuthorBaseInfoContract;
import com.lanlevio.readbook.model.AuthorBaseInfoModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AuthorBaseInfoPresenter extends BasePresenter<AuthorBaseInfoContract.View> implements AuthorBaseInfoContract.Presenter<AuthorBaseInfoContract.View> {

    /**
     * Final and created per presenter; all three requests go through this one instance.
     */
    private final AuthorBaseInfoModel model = new AuthorBaseInfoModel();

    /**
     * Takes eighteen positional arguments and forwards them to the model unchanged and in the same
     * order. All but type and sex are Strings, so two swapped arguments still compile but store
     * values in the wrong fields.
     */
    @Override
    public void updateAuthorBaseInfoData(int type, String customerId, String authorName, String realName, String idCardNo, int sex, String authorQq, String weixinNum, String mobile, String zipCode, String email, String authorAddress, String authorIntroduce, String bankName, String bankBranchName, String bankCardNo, String securityNumber, String accountName) {
        model.updateAuthorBaseInfoData(type, customerId, authorName, realName, idCardNo, sex, authorQq,weixinNum,mobile, zipCode, email,authorAddress,authorIntroduce, bankName,bankBranchName,bankCardNo,securityNumber,accountName,new MVPCallBack<AuthorAreaBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(AuthorAreaBean data) {
                if (getView() != null) {
                    getView().updateAuthorBaseInfoSuccess();
                }
            }

            @Override
            public void onException(BaseModel data) {
                if (getView() != null) {
                    getView().getDataException(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().getDataError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }

    /**
     * The customer id is passed to the model unchecked; null or empty values are not caught here.
     */
    @Override
    public void getAuthroBaseInfoData(String customerId) {
        model.getAuthroBaseInfoData(customerId, new MVPCallBack<AuthorBaseInfoBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    // The view receives the Disposable of the profile request so it can cancel it.
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(AuthorBaseInfoBean data) {
                if (getView() != null) {
                    getView().getAuthorBaseInfoSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel data) {
                if (getView() != null) {
                    getView().getDataException(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // The view gets the Throwable's string form, not the exception.
                    getView().getDataError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }

    @Override
    public void getBankListData() {
        model.getBankListData(new MVPCallBack<List<BankNameBean>>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(List<BankNameBean> data) {
                if (getView() != null) {
                    getView().getBankListSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel data) {
                if (getView() != null) {
                    getView().getDataException(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().getDataError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }
}
