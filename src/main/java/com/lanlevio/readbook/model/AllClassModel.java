/*
 * Requests class data for one code value and delivers an AllClassBean to the caller's MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.AllClassBean;
import com.lanlevio.readbook.contract.AllClassContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class AllClassModel extends BaseModel implements AllClassContract.Model {
	@Override
	public void getClassData(String codeValue, MVPCallBack<AllClassBean> back) {

		// Only codeValue varies; the numOutParams and controller strings are fixed for this
		// request.
		String params = new ParamUtils.Builder()
				.put("numOutParams", "1005")
				.put("controller", "BigKindHandler")
				.put("codeValue", codeValue)
				.create();
		// Posts the params with the inherited signatureJson and CHECK_CODE; the anonymous
		// SimpleBaseObserver subclass wraps back and overrides nothing.
		ServiceGenerator.getService(HttpAPI.class).requestAllClassData(signatureJson, params, CHECK_CODE)
				.compose(RxSchedulers.<AllClassBean>compose())
				.subscribe(new SimpleBaseObserver<AllClassBean>(back) {
				});
	}
}
