/*
 * Requests author-area data for one customer and delivers an AuthorAreaBean to the caller's
 * MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.AuthorAreaBean;
import com.lanlevio.readbook.contract.AuthorAreaContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class AuthorAreaModel extends BaseModel implements AuthorAreaContract.Model {
	@Override
	public void getAuthorAreaData(String customerId, MVPCallBack<AuthorAreaBean> back) {

		// customerId is the only caller value; numOutParams and controller are fixed.
		String params = new ParamUtils.Builder()
				.put("numOutParams", "1098")
				.put("controller", "AuthorMainHandler")
				.put("customerId", customerId)
				.create();
		// Sends the params with the inherited signatureJson and CHECK_CODE; back is reached only
		// through the SimpleBaseObserver.
		ServiceGenerator.getService(HttpAPI.class).requestAuthorAreaData(signatureJson, params, CHECK_CODE)
				.compose(RxSchedulers.<AuthorAreaBean>compose())
				.subscribe(new SimpleBaseObserver<AuthorAreaBean>(back) {
				});
	}
}
