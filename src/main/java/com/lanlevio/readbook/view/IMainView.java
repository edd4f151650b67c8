package com.lanlevio.readbook.view;

import com.core.base.IView;

/**
 * View of MainActivity; MainPresenter calls nothing on it.
 */
public interface IMainView extends IView {
}
