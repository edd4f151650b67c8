/*
 * Requests all-book data for a banner type and delivers an AllBookResponseBean to the caller's
 * MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.boostack.AllBookResponseBean;
import com.lanlevio.readbook.contract.AllBookContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class AllBookModelImpl extends BaseModel implements AllBookContract.Model {
	@Override
	public void getAllBookData(String bannerType, MVPCallBack<AllBookResponseBean> back) {
		// numOutParams and controller are fixed strings sent as given; only bannerType comes from
		// the caller.
		String params = new ParamUtils.Builder()
				.put("numOutParams", "1011")
				.put("controller", "AllBookHandler")
				.put("bannerType", bannerType)
				.create();
		// Sends the inherited signatureJson and CHECK_CODE with the packed params; back is used
		// only by the SimpleBaseObserver subscribed here.
		ServiceGenerator.getService(HttpAPI.class).requestAllBookData(signatureJson, params, CHECK_CODE)
				.compose(RxSchedulers.<AllBookResponseBean>compose())
				.subscribe(new SimpleBaseObserver<AllBookResponseBean>(back) {
				});
	}
}
