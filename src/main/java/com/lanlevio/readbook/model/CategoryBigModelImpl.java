/*
 * Fetches category data: the big-kind list for a code value, and a page of books once a big kind
 * is picked. Each method builds its params with ParamUtils.Builder, sends them through its own
 * HttpAPI method with the inherited signatureJson and CHECK_CODE, and returns the parsed bean
 * through the MVPCallBack argument.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.BigKindBean;
import com.lanlevio.readbook.bean.boostack.ClickBigKindResponseBean;
import com.lanlevio.readbook.contract.CategoryBigContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class CategoryBigModelImpl extends BaseModel implements CategoryBigContract.Model {

    private CategoryBigContract.CallBack callBack;

    public CategoryBigModelImpl(CategoryBigContract.CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * tag is sent as codeValue with code 1005 and BigKindHandler.
     */
    @Override
    public void getBigKindData(String tag, MVPCallBack<BigKindBean> callBack) {
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1005")
                .put("controller", "BigKindHandler")
                .put("codeValue", tag)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestSelectCategroyBigData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<BigKindBean>(callBack) {
                });
    }

    /**
     * tag goes out as typeVal; page and num are stringified, so page 1 of 20 books is sent as "1"
     * and "20".
     */
    @Override
    public void getCheckBigKind(String tag, String bookType, int page, int num, MVPCallBack<ClickBigKindResponseBean> callBack) {
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1018")
                .put("controller", "ClickBigKindHandler")
                .put("typeVal", tag)
                .put("bookType", bookType)
                .put("page", "" + page)
                .put("num", "" + num)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestCheckBigKingData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<ClickBigKindResponseBean>(callBack) {
                });
    }
}
