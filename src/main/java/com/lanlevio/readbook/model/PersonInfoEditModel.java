/*
 * Reads and saves a customer's profile through the shared HttpAPI service. Both methods build a
 * ParamUtils parameter string and send it with signatureJson and CHECK_CODE, taken from the
 * supertypes, through requestPersonInfoData. Each delivers the PersonInfoBean result only through
 * the given MVPCallBack, and only the numOutParams code, controller and fields differ between the
 * load and the save.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.PersonInfoBean;
import com.lanlevio.readbook.contract.PersonInfoEditContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class PersonInfoEditModel extends BaseModel implements PersonInfoEditContract.Model {
    /**
     * Loading needs only customerId; everything else in the request is fixed.
     */
    @Override
    public void getPersonInfoData(String customerId, MVPCallBack<PersonInfoBean> mvpCallBack) {
        String paramsJson = new ParamUtils.Builder()
                .put("numOutParams", "1109")
                .put("controller", "CustomerInfoHandler")
                .put("customerId", customerId)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestPersonInfoData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<PersonInfoBean>compose())
                .subscribe(new SimpleBaseObserver<PersonInfoBean>(mvpCallBack) {
                });
    }

    /**
     * sex is an int sent as decimal text, e.g. 1 becomes "1"; the other fields are put unchanged,
     * and the reply is parsed as the same PersonInfoBean the load returns.
     */
    @Override
    public void commitPersonInfoData(String customerId, String commendEducation, int sex, String commendBirthday, String imgAddr, String commendAutograph, MVPCallBack<PersonInfoBean> mvpCallBack) {
        String paramsJson = new ParamUtils.Builder()
                .put("numOutParams", "1110")
                .put("controller", "CustomerInfoAddHandler")
                .put("customerId", customerId)
                .put("commendEducation", commendEducation)
                .put("sex", sex + "")
                .put("commendBirthday", commendBirthday)
                .put("imgAddr", imgAddr)
                .put("commendAutograph", commendAutograph)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestPersonInfoData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<PersonInfoBean>compose())
                .subscribe(new SimpleBaseObserver<PersonInfoBean>(mvpCallBack) {
                });

    }
}
