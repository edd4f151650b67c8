package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * Submits information together with a local filePath, and tags are sent as a single string.
 */
public interface MovieInformationWriteContract {
    interface Model {
        void submitInformation(String bookId, String token, String title, String des, String filePath, String tags, MVPCallBack<VoteBean> callback);
    }

    interface View extends IViewWithRequest {
        void submitSuccess(VoteBean bean);
    }

    interface Presenter<V> extends IPresenter<V> {
        void submitInformation(String bookId, String token, String title, String des, String filePath, String tags);
    }
}
