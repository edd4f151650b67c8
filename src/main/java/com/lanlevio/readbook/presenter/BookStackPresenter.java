/*
 * Builds the channel data for the book stack view from the app's chosen and unchosen lists and
 * passes both lists and an array copy to the attached view.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.presenter.ipresenter.IBookStackPresenter;
import com.lanlevio.readbook.view.IFBookStackView;
import com.core.base.BasePresenter;

import java.util.List;

public class BookStackPresenter extends BasePresenter<IFBookStackView>
        implements IBookStackPresenter<IFBookStackView> {

    @Override
    public void getChannelInfo() {
        List<String> list = MyApp.getInstance().getChoiceList();
        // Copies the chosen list into an array of the same length in list order, so an empty list
        // yields an empty array.
        String[] strings = new String[list.size()];
        for ( int i = 0; i < list.size(); i++ ) {
            String s = list.get(i);
            strings[i] = s;
        }
        getView().setChannelData(list,
                MyApp.getInstance().getUnChoiceList(),
                strings);
    }
}
