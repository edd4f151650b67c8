/*
 * Loads the data for creating a new book and commits the new book's details. Both go through
 * HttpAPI's requestNewWorkData, so one NewWorkBean callback type serves the load and the commit.
 * Each method builds a parameter string, sends it with the inherited signatureJson and CHECK_CODE,
 * applies RxSchedulers.compose(), and subscribes a SimpleBaseObserver around the caller's
 * callback.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.NewWorkBean;
import com.lanlevio.readbook.contract.NewWorkContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class NewWorkModel extends BaseModel implements NewWorkContract.Model {
    @Override
    public void getNewWorkData(String customerId, final MVPCallBack<NewWorkBean> back) {
        // Only customerId is sent, unchanged, besides the numOutParams and controller pair.
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1089")
                .put("controller", "CreateBookHandler")
                .put("customerId", customerId)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestNewWorkData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<NewWorkBean>compose())
                .subscribe(new SimpleBaseObserver<NewWorkBean>(back) {
                });
    }

    @Override
    public void getNewWorkCommit(String bookName, String authorId, String bookAuthor, String editor, String bookType, String maleRole, String femaleRole, String maleCharacter, String femaleCharacter, String bookTag, String time, String boy, String girl, String yujiWordNum, String bookIntroduce, String shortIntroduce, String story, String personage, final MVPCallBack<NewWorkBean> back) {
        // All eighteen text arguments are put exactly as given, and none is appended to "", so a
        // null reaches Builder.put unchanged. No customerId is sent; authorId is the only id.
        // Adding a field needs a new parameter and a put line, plus matching changes in
        // NewWorkContract.Model and in every caller, because all values are positional Strings.
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1090")
                .put("controller", "CreateBookAddHandler")
                .put("bookName", bookName)
                .put("authorId", authorId)
                .put("bookAuthor", bookAuthor)
                .put("editor", editor)
                .put("bookType", bookType)
                .put("maleRole", maleRole)
                .put("femaleRole", femaleRole)
                .put("maleCharacter", maleCharacter)
                .put("femaleCharacter", femaleCharacter)
                .put("bookTag", bookTag)
                .put("time", time)
                .put("boy", boy)
                .put("girl", girl)
                .put("yujiWordNum", yujiWordNum)
                .put("bookIntroduce", bookIntroduce)
                .put("shortIntroduce", shortIntroduce)
                .put("story", story)
                .put("personage", personage)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestNewWorkData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<NewWorkBean>compose())
                .subscribe(new SimpleBaseObserver<NewWorkBean>(back) {
                });
    }
}
