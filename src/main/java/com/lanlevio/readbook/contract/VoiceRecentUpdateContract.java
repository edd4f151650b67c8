/*
 * Declares a paged fetch of VoiceRecentUpdateBean lists: the presenter takes padLimit and padPage,
 * the model takes the same pair plus an MVPCallBack, and the list goes to getRecentUpdateSuccess.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.VoiceRecentUpdateBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

import java.util.List;

public interface VoiceRecentUpdateContract {

    interface Presenter<V> extends IPresenter<V>{

        void getRecentUpdateData(int padLimit, int padPage);
    }

    interface View extends IViewWithRequest {

        void getRecentUpdateSuccess(List<VoiceRecentUpdateBean> bean);
    }

    interface Model{

        void getRecentUpdateData(int padLimit, int padPage, MVPCallBack<List<VoiceRecentUpdateBean>> mvpCallBack);
    }
}
