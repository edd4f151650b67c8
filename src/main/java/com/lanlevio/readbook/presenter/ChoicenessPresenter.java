/*
 * Presenter bound to the choiceness fragment that adds nothing to the base presenter.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.ui.fragment.ChoicenessFragment;
import com.core.base.BasePresenter;

public class ChoicenessPresenter extends BasePresenter<ChoicenessFragment> {

}
