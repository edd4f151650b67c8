/*
 * Requests one page of anchor-list data by type and delivers an AnchorListBean to the caller's
 * MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.AnchorListBean;
import com.lanlevio.readbook.contract.AnchorListContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class AnchorListModel extends BaseModel implements AnchorListContract.Model {
	@Override
	public void getAnchorListData(int type, int page, int num, MVPCallBack<AnchorListBean> back) {

		// The int arguments become strings through "" + value, so type 1, page 2 and num 20 are
		// sent as "1", "2" and "20"; no range is checked here.
		String params = new ParamUtils.Builder()
				.put("numOutParams", "1086")
				.put("controller", "AudioKindHandler")
				.put("type", "" + type)
				.put("page", "" + page)
				.put("num", "" + num)
				.create();
		// Uses the inherited signatureJson and CHECK_CODE; back receives the result only through
		// SimpleBaseObserver.
		ServiceGenerator.getService(HttpAPI.class).requestAnchorListData(signatureJson, params, CHECK_CODE)
				.compose(RxSchedulers.<AnchorListBean>compose())
				.subscribe(new SimpleBaseObserver<AnchorListBean>(back) {
				});


	}
}
