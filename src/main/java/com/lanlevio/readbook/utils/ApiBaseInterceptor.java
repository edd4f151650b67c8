package com.lanlevio.readbook.utils;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the server named by the system property {@code readbook.api.base}
 * (for example {@code http://127.0.0.1:8765}): the scheme, host and port are taken from it, the
 * path and query of the request are kept. The property is read on each request; when it is unset
 * the request goes out unchanged.
 */
public class ApiBaseInterceptor implements Interceptor {

    public static final String API_BASE_PROPERTY = "readbook.api.base";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String apiBase = System.getProperty(API_BASE_PROPERTY);
        if (TextUtils.isEmpty(apiBase)) {
            return chain.proceed(request);
        }
        // HttpUrl.get throws IllegalArgumentException for a malformed value, so a bad property
        // fails every request rather than being ignored.
        HttpUrl base = HttpUrl.get(apiBase);
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
