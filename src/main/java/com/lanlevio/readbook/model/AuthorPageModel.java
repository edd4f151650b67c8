/*
 * Requests one page of an author's home data and delivers an AuthorPageBean to the caller's
 * MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.AuthorPageBean;
import com.lanlevio.readbook.contract.AuthorPageContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class AuthorPageModel extends BaseModel implements AuthorPageContract.Model {

	@Override
	public void getAuthorPageData(String authorId, int page, int num, MVPCallBack<AuthorPageBean> back) {

		// page and num are ints turned into strings, so page 3 with num 10 sends "3" and "10"; no
		// bounds are checked here.
		String params = new ParamUtils.Builder()
				.put("numOutParams", "1024")
				.put("controller", "AuthorHomeHandler")
				.put("authorId", authorId)
				.put("page", "" + page)
				.put("num", "" + num)
				.create();
		// Posts with the inherited signatureJson and CHECK_CODE; back is used only by the
		// SimpleBaseObserver.
		ServiceGenerator.getService(HttpAPI.class).requestAuthorPageInfo(signatureJson, params, CHECK_CODE)
				.compose(RxSchedulers.<AuthorPageBean>compose())
				.subscribe(new SimpleBaseObserver<AuthorPageBean>(back) {
				});
	}
}
