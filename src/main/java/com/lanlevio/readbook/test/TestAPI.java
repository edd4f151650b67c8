/*
 * Retrofit declaration of a form-encoded POST to /api. It sends the signature and check code as
 * query parameters and the data payload as a form field, and returns the login result wrapped in
 * BaseModel as an Observable.
 */
package com.lanlevio.readbook.test;

import com.lanlevio.readbook.bean.login.LoginResponeContentBean;
import com.core.tool.net.BaseModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TestAPI {
    @FormUrlEncoded
    @POST("/api")
    Observable<BaseModel<LoginResponeContentBean>> login(@Query("signature") String signature,
                                                         @Field("data") String data,
                                                         @Query("checkCode") String checkCode);
}
