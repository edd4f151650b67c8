/*
 * Backs two independent requests. One fetches an AnchorPageBean for an author id; the other posts
 * a count for a customer and an author and returns a VoteBean. Both pack fixed numOutParams and
 * controller strings with the caller's values, send them with the inherited signatureJson and
 * CHECK_CODE, and hand the result to back through SimpleBaseObserver.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.AnchorPageBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.AnchorPageContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class AnchorPageModel extends BaseModel implements AnchorPageContract.Model {
	@Override
	public void getAnchorPageData(String authorId, MVPCallBack<AnchorPageBean> back) {

		String params = new ParamUtils.Builder()
				.put("numOutParams", "1085")
				.put("controller", "AudioAuthorPageHandler")
				.put("authorId", authorId)
				.create();
		ServiceGenerator.getService(HttpAPI.class).requestAnchorPageData(signatureJson, params, CHECK_CODE)
				.compose(RxSchedulers.<AnchorPageBean>compose())
				.subscribe(new SimpleBaseObserver<AnchorPageBean>(back) {
				});

	}

	/**
	 * num arrives as a String and is sent unchanged, unlike the int counts that other models
	 * convert with "" + value.
	 */
	@Override
	public void pushAnchorLove(String customerId, String num, String authorId, MVPCallBack<VoteBean> back) {
		String params = new ParamUtils.Builder()
				.put("numOutParams", "1151")
				.put("controller", "GiveRecordAddHandler")
				.put("customerId", customerId)
				.put("authorId", authorId)
				.put("num", num)
				.create();
		ServiceGenerator.getService(HttpAPI.class).requesVote(signatureJson, params, CHECK_CODE)
				.compose(RxSchedulers.<VoteBean>compose())
				.subscribe(new SimpleBaseObserver<VoteBean>(back) {
				});
	}
}
