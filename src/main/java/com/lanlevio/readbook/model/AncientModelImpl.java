/*
 * Issues two requests keyed by a bannerType: one returns an AncientResponseBean, the other a list
 * of BannerContentBean. Each builds fixed numOutParams and controller strings plus the caller's
 * values, sends them with the inherited signatureJson and CHECK_CODE, and delivers the result to
 * its own MVPCallBack through SimpleBaseObserver.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.boostack.AncientResponseBean;
import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.contract.AncientContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.List;

public class AncientModelImpl extends BaseModel implements AncientContract.Model {
	@Override
	public void getAncientData(String bannerType, MVPCallBack<AncientResponseBean> back) {
		String params = new ParamUtils.Builder()
				.put("numOutParams", "1016")
				.put("controller", "OlderHandler")
				.put("bannerType", bannerType)
				.create();
		ServiceGenerator.getService(HttpAPI.class).requestAncientData(signatureJson, params, CHECK_CODE)
				.compose(RxSchedulers.<AncientResponseBean>compose())
				.subscribe(new SimpleBaseObserver<AncientResponseBean>(back) {
				});
	}

	/**
	 * Unlike getAncientData, this also sends appFormType fixed at "2" and calls requestBannerData,
	 * whose result is a list.
	 */
	@Override
	public void getAncientBanner(String bannerType, MVPCallBack<List<BannerContentBean>> back) {
		String params = new ParamUtils.Builder()
				.put("numOutParams", "1001")
				.put("controller", "KindBannerHandler")
				.put("bannerType", bannerType)
				.put("appFormType", "2")
				.create();
		// The explicit <List<BannerContentBean>> type argument keeps compose() and the observer
		// typed to the same list result that back expects.
		ServiceGenerator.getService(HttpAPI.class).requestBannerData(signatureJson, params, CHECK_CODE)
				.compose(RxSchedulers.<List<BannerContentBean>>compose())
				.subscribe(new SimpleBaseObserver<List<BannerContentBean>>(back) {
				});
	}
}
