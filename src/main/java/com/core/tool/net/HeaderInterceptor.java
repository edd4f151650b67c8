/*
 * OkHttp interceptor that passes each request on unchanged through chain.proceed and returns its
 * response as is.
 */
package com.core.tool.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

}
