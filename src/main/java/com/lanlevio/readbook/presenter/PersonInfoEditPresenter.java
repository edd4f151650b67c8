/*
 * Bridges the person-info edit screen to PersonInfoEditModel. The view calls one of two methods,
 * and the presenter hands the arguments to the model along with an anonymous MVPCallBack. Each
 * hook of that callback is relayed to the matching PersonInfoEditContract.View method. The only
 * shared state is the model instance, which is held for the presenter's lifetime. Every relay
 * first checks getView() for null, so results that arrive after the view is gone are dropped.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.PersonInfoBean;
import com.lanlevio.readbook.contract.PersonInfoEditContract;
import com.lanlevio.readbook.model.PersonInfoEditModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class PersonInfoEditPresenter extends BasePresenter<PersonInfoEditContract.View> implements PersonInfoEditContract.Presenter<PersonInfoEditContract.View> {

    /**
     * One model instance is created with the presenter and is reused by both the load and the
     * commit request.
     */
    private final PersonInfoEditModel model = new PersonInfoEditModel();

    @Override
    public void getPersonInfoData(String customerId) {
        // Loads the profile for customerId. On success the PersonInfoBean goes to
        // getPersonInfoDataSuccess, while the pre, exception, error and complete hooks use the
        // shared getData* view methods.
        model.getPersonInfoData(customerId,new MVPCallBack<PersonInfoBean>() {
            @Override
            public void onPre(Disposable d) {
                // The request's Disposable is passed to the view, and the presenter keeps no
                // reference to it.
                if(getView() != null) getView().getDataPre(d);
            }

            @Override
            public void onSuccess(PersonInfoBean personInfoBean) {
                if(getView() != null) getView().getPersonInfoDataSuccess(personInfoBean);
            }

            @Override
            public void onException(BaseModel exception) {
                if(getView() != null) getView().getDataException(exception);
            }

            @Override
            public void onError(Throwable e) {
                if(getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if(getView() != null) getView().getDataComplete();
            }
        });
    }

    @Override
    public void commitPersonInfoData(String customerId, String commendEducation, int sex, String commendBirthday, String imgAddr, String commendAutograph) {
        // Submits the edited fields exactly as given, with sex as an int. The PersonInfoBean
        // returned on success is ignored, and the view only hears commitPersonInfoSuccess.
        model.commitPersonInfoData(customerId,commendEducation,sex,commendBirthday,imgAddr, commendAutograph,new MVPCallBack<PersonInfoBean>() {
            @Override
            public void onPre(Disposable d) {
                if(getView() != null) getView().getDataPre(d);
            }

            @Override
            public void onSuccess(PersonInfoBean personInfoBean) {
                if(getView() != null) getView().commitPersonInfoSuccess();
            }

            @Override
            public void onException(BaseModel exception) {
                if(getView() != null) getView().getDataException(exception);
            }

            @Override
            public void onError(Throwable e) {
                // The view receives only the Throwable's toString() text, not the exception
                // object.
                if(getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if(getView() != null) getView().getDataComplete();
            }
        });
    }


}
