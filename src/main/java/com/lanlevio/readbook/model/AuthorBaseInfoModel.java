/*
 * Writes and reads an author's basic profile and fetches a list of bank names. The update and read
 * calls are keyed by customerId, while the bank list needs no caller value. Each method packs
 * fixed numOutParams and controller strings with its arguments into one params string. It sends
 * that string with the inherited signatureJson and CHECK_CODE and passes the result to back
 * through a SimpleBaseObserver.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.AuthorAreaBean;
import com.lanlevio.readbook.bean.AuthorBaseInfoBean;
import com.lanlevio.readbook.bean.BankNameBean;
import com.lanlevio.readbook.contract.AuthorBaseInfoContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.List;

public class AuthorBaseInfoModel extends BaseModel implements AuthorBaseInfoContract.Model {

	/**
	 * Sends all eighteen profile values in one request. type and sex are ints converted with "" +
	 * value, so sex 1 becomes "1"; every String is passed as given, with no checks here.
	 */
	@Override
	public void updateAuthorBaseInfoData(int type, String customerId, String authorName,
										 String realName, String idCardNo, int sex, String authorQq,
										 String weixinNum, String mobile, String zipCode,
										 String email, String authorAddress, String authorIntroduce,
										 String bankName, String bankBranchName, String bankCardNo,
										 String securityNumber, String accountName, MVPCallBack<AuthorAreaBean> back) {
		String params = new ParamUtils.Builder()
				.put("numOutParams", "1087")
				.put("controller", "BasicInfoAddOrUpdateHandler")
				.put("type", "" + type)
				.put("customerId", customerId)
				.put("authorName", authorName)
				.put("realName", realName)
				.put("idCardNo", idCardNo)
				.put("sex", "" + sex)
				.put("authorQq", authorQq)
				.put("weixinNum", weixinNum)
				.put("mobile", mobile)
				.put("zipCode", zipCode)
				.put("email", email)
				.put("authorAddress", authorAddress)
				.put("authorIntroduce", authorIntroduce)
				.put("bankName", bankName)
				.put("bankBranchName", bankBranchName)
				.put("bankCardNo", bankCardNo)
				.put("securityNumber", securityNumber)
				.put("accountName", accountName)
				.create();
		// The reply is typed AuthorAreaBean to match the callback, not AuthorBaseInfoBean.
		ServiceGenerator.getService(HttpAPI.class).requestupdateAuthorBaseInfoData(signatureJson, params, CHECK_CODE)
				.compose(RxSchedulers.<AuthorAreaBean>compose())
				.subscribe(new SimpleBaseObserver<AuthorAreaBean>(back) {
				});
	}

	/**
	 * Reads the profile stored for customerId, using its own fixed numOutParams and controller.
	 */
	@Override
	public void getAuthroBaseInfoData(String customerId, MVPCallBack<AuthorBaseInfoBean> back) {

		String params = new ParamUtils.Builder()
				.put("numOutParams", "1088")
				.put("controller", "BasicInfoHandler")
				.put("customerId", customerId)
				.create();
		ServiceGenerator.getService(HttpAPI.class).requestAuthorBaseInfoData(signatureJson, params, CHECK_CODE)
				.compose(RxSchedulers.<AuthorBaseInfoBean>compose())
				.subscribe(new SimpleBaseObserver<AuthorBaseInfoBean>(back) {
				});
	}

	/**
	 * Needs no caller input: only the fixed numOutParams and controller strings are sent, and the
	 * result is a list of BankNameBean.
	 */
	@Override
	public void getBankListData(MVPCallBack<List<BankNameBean>> back) {
		String params = new ParamUtils.Builder()
				.put("numOutParams", "1162")
				.put("controller", "BanksHandler")
				.create();
		ServiceGenerator.getService(HttpAPI.class).requestBankListData(signatureJson, params, CHECK_CODE)
				.compose(RxSchedulers.<List<BankNameBean>>compose())
				.subscribe(new SimpleBaseObserver<List<BankNameBean>>(back) {
				});
	}
}
