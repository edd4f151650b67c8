/*
 * Makes two calls against the same requestApplySignData method. The first reads apply-sign data
 * for a customer and book; the second commits bank details and shebao. They differ only in the
 * fixed numOutParams and controller strings and in the extra fields. Both deliver an ApplySignBean
 * to back through SimpleBaseObserver.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.ApplySignBean;
import com.lanlevio.readbook.contract.ApplySignContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class ApplySignModel extends BaseModel implements ApplySignContract.Model {

	@Override
	public void getApplySignData(String customerId, String bookId, MVPCallBack<ApplySignBean> back) {
		String params = new ParamUtils.Builder()
				.put("numOutParams", "1092")
				.put("controller", "ApplySignHandler")
				.put("customerId", customerId)
				.put("bookId", bookId)
				.create();
		ServiceGenerator.getService(HttpAPI.class).requestApplySignData(signatureJson, params, CHECK_CODE)
				.compose(RxSchedulers.<ApplySignBean>compose())
				.subscribe(new SimpleBaseObserver<ApplySignBean>(back) {
				});
	}

	/**
	 * Repeats customerId and bookId from getApplySignData and adds the three bank fields and
	 * shebao, each sent as given with no checks here.
	 */
	@Override
	public void getApplySignCommit(String customerId, String bookId, String bankName,
								   String bankNameBranches, String bankNo, String shebao, MVPCallBack<ApplySignBean> back) {
		String params = new ParamUtils.Builder()
				.put("numOutParams", "1093")
				.put("controller", "ApplySignAddHandler")
				.put("customerId", customerId)
				.put("bookId", bookId)
				.put("bankName", bankName)
				.put("bankNameBranches", bankNameBranches)
				.put("bankNo", bankNo)
				.put("shebao", shebao)
				.create();
		// Uses the same HttpAPI method and result type as getApplySignData; the two calls differ
		// only in the params string.
		ServiceGenerator.getService(HttpAPI.class).requestApplySignData(signatureJson, params, CHECK_CODE)
				.compose(RxSchedulers.<ApplySignBean>compose())
				.subscribe(new SimpleBaseObserver<ApplySignBean>(back) {
				});
	}
}
