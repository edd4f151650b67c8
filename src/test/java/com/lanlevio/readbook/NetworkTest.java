/*
 * Sends a request naming an unknown controller through the app's shared request chain and checks
 * that it ends on the exception callback. The query is built with ParamUtils.Builder and sent with
 * the Retrofit service. It is scheduled with RxSchedulers.compose() and observed by a
 * SimpleBaseObserver that reports into Result. waitFor runs the main looper until onComplete has
 * been called, and then the recorded BaseModel must carry the controller's name in its message.
 */
package com.lanlevio.readbook;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;
import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.SplashBean;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;

import io.reactivex.disposables.Disposable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request path every screen uses: ParamUtils, the cipher, Retrofit, SimpleBaseObserver, MVPCallBack. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Records each callback in a field instead of asserting inside it. The test then checks the
     * fields after waitFor returns. onPre is ignored.
     */
    static class Result<T> implements MVPCallBack<T> {
        T data;
        BaseModel exception;
        Throwable error;
        boolean complete;

        @Override public void onSuccess(T t) { data = t; }
        @Override public void onError(Throwable e) { error = e; }
        @Override public void onException(BaseModel baseModel) { exception = baseModel; }
        @Override public void onComplete() { complete = true; }
        @Override public void onPre(Disposable d) { }
    }

    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    @Test
    public void unknownControllerReachesTheErrorPathWithTheServersMessage() {
        Result<SplashBean> result = new Result<>();
        String query = new ParamUtils.Builder().put("numOutParams", "9999").put("controller", "NoSuchHandler").create();
        ServiceGenerator.getService(HttpAPI.class).requestAppUpateInfoData("{}", query, "")
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<SplashBean>(result) {});
        // The wait ends only on onComplete. The test therefore times out unless the chain
        // completes after reporting the error reply.
        AppTestSupport.waitFor("the error reply", () -> result.complete);
        assertNotNull(result.exception);
        assertTrue(result.exception.getMsg().contains("NoSuchHandler"));
    }
}
