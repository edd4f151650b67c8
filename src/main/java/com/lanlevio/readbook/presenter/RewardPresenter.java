/*
 * Empty presenter that binds RewardContract.View to BasePresenter and defines no requests.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.contract.RewardContract;
import com.core.base.BasePresenter;

public class RewardPresenter extends BasePresenter<RewardContract.View> implements RewardContract.Presenter<RewardContract.View> {
}
