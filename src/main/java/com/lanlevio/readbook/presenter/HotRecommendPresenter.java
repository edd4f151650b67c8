/*
 * Presenter bound to HotRecommendContract.View that declares no requests of its own and holds no
 * model.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.contract.HotRecommendContract;
import com.core.base.BasePresenter;

public class HotRecommendPresenter extends BasePresenter<HotRecommendContract.View> implements HotRecommendContract.Presenter<HotRecommendContract.View> {

    public HotRecommendPresenter() {

    }

}
