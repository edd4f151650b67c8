/*
 * OkHttp interceptor whose intercept returns null without calling chain.proceed.
 */
package com.core.tool.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return null;
    }
}
