/*
 * Covers the bookshelf requests: listing shelf books, deleting a set of selected books and paging
 * a book's chapter catalog. Listing and catalog build their params with ParamUtils.Builder and
 * send them as they are, alongside the inherited signatureJson and CHECK_CODE. Delete first
 * splices a JSON array into the built string and then AES-encrypts the whole params string before
 * sending it.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.bookrack.BookShelfBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.contract.BookShelfItemContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.ui.AES;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.ArrayList;
import java.util.Set;

public class BookShelfItemModel extends BaseModel implements BookShelfItemContract.Model {

    /**
     * shortType is sent under the key "type"; page and num are stringified, for example 1 and 10
     * become "1" and "10".
     */
    @Override
    public void getBookShelfData(int shortType, String customerId, int page, int num, MVPCallBack<BookShelfBean> callBack) {
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1019")
                .put("controller", "BookShelfHandler")
                .put("customerId", customerId)
                .put("type", "" + shortType)
                .put("page", "" + page)
                .put("num", "" + num)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestBookShelfData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<BookShelfBean>(callBack) {
                });
    }

    /**
     * selectdItem must not be null, since copying it into an ArrayList throws on null; an empty
     * set serializes to [], and the array order follows the set's iteration order.
     */
    @Override
    public void requestDeleteBook(int currentTab, String customerId, Set<BookShelfBean.BookShelfInfoBean> selectdItem, MVPCallBack<CatalogContentBean> callBack) {
        ArrayList<BookShelfBean.BookShelfInfoBean> bookShelfInfoBeen = new ArrayList<>(selectdItem);
        String deleteItems = mGson.toJson(bookShelfInfoBeen);
        // A placeholder value, so the builder first emits "bookIds":"__bookIds__" and the quoted
        // token can then be swapped for the raw array.
        String bookIdsToken = "__bookIds__";
        // bookIds 以 JSON 数组而非字符串形式发送
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1020")
                .put("controller", "BookShelfDeleteHandler")
                .put("customerId", customerId)
                .put("bookIds", bookIdsToken)
                .put("type", "" + currentTab)
                .create()
                .replace("\"[", "[")
                .replace("]\"", "]")
                .replace("\"" + bookIdsToken + "\"", deleteItems);
        // Encryption must come last, because once the params are encrypted the token can no longer
        // be found and replaced.
        AES.getHttpAes();
        String aesData = AES.encryptHttp(params);
        ServiceGenerator.getService(HttpAPI.class)
                .requestBookCatalogData(signatureJson, aesData, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<CatalogContentBean>(callBack) {
                });
    }

    /**
     * Code 1022 with CatalogHandler; userId goes out under the key customerId.
     */
    @Override
    public void getBookCatalogData(String userId, String bookId, int page, int num, MVPCallBack<CatalogContentBean> callBack) {
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1022")
                .put("controller", "CatalogHandler")
                .put("bookId", bookId)
                .put("appFormType", "4")
                .put("page", "" + page)
                .put("num", "" + num)
                .put("customerId", userId)
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requestBookCatalogData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<CatalogContentBean>(callBack) {
                });
    }
}
