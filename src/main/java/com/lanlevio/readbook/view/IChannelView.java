package com.lanlevio.readbook.view;

import com.core.base.IView;

import java.util.List;

/**
 * View of the channel screen: it is handed the chosen channels and the channels not yet chosen.
 */
public interface IChannelView extends IView {
    /**
     * Chosen channels come first, then the channels not yet chosen.
     */
    void setAllChannelInfo(List<String> myChannelInfoList, List<String> allChannelInfoList);
}
