/*
 * Reads the chosen and unchosen channel lists from the MyApp singleton and gives both to the
 * ChannelActivity, with no network request.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.ui.activity.ChannelActivity;
import com.core.base.BasePresenter;

public class ChannelPresenter extends BasePresenter<ChannelActivity> {

    /**
     * 获取频道的信息
     */
    public void getAllChannelInfo(){
        // Nothing happens if no view is attached.
        if (getView() != null)
            getView().setAllChannelInfo(MyApp.getInstance().getChoiceList(),MyApp.getInstance().getUnChoiceList());
    }

}
