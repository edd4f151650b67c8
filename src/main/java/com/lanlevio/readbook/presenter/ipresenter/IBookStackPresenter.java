package com.lanlevio.readbook.presenter.ipresenter;

import com.core.base.IPresenter;

/**
 * Presenter of the book stack channels: hands the chosen and unchosen channels to the view.
 */
public interface IBookStackPresenter<V> extends IPresenter<V> {

    /**
     * Returns nothing; the channels reach the view attached as V.
     */
    void getChannelInfo();
}
