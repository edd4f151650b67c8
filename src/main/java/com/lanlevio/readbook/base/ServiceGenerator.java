package com.lanlevio.readbook.base;

import android.os.Handler;
import android.os.Looper;

import com.core.tool.net.HeaderInterceptor;
import com.lanlevio.readbook.utils.ApiBaseInterceptor;
import com.lanlevio.readbook.utils.ApiDns;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.Executor;

/**
 * Creates the Retrofit services. Most interface methods carry absolute URLs; the base URL serves
 * the relative ones. The client resolves hosts through ApiDns, and ApiBaseInterceptor redirects
 * every request when the system property readbook.api.base is set.
 */
public class ServiceGenerator {

    private static final String BASE_URL = "https://api.books.example/";

    private static Retrofit retrofit;

    /**
     * Built once on first use; synchronized so two threads cannot each build a client.
     */
    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // Application interceptors run in the order added: HeaderInterceptor sees each request
            // before ApiBaseInterceptor.
            OkHttpClient client = new OkHttpClient.Builder()
                    .dns(new ApiDns())
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new ApiBaseInterceptor())
                    .build();
            // Retrofit requires the base URL to end with a slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .callbackExecutor(new Executor() {
                        // Retrofit's own choice on Android: Call.enqueue callbacks on the main thread.
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        // Only Call callbacks run here; RxJava2CallAdapterFactory does not use
                        // this executor, so observables need their own observeOn.
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }

    public static <T> T getService(Class<T> serviceClass) {
        // Each call returns a new service proxy over the shared Retrofit and client.
        return getRetrofit().create(serviceClass);
    }
}
