package com.lanlevio.readbook.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Starts an Alipay payment for an order string signed by the server and reports the outcome on
 * the main thread.
 */
public class AlipayUtils {

    /**
     * resultStatus of a completed payment; every other status (6001 cancelled, 4000 failed, ...)
     * is a failure.
     */
    private static final String RESULT_STATUS_SUCCESS = "9000";

    /**
     * Both methods are called on the activity's UI thread.
     */
    public interface AlipayCallBack {
        void paySuccess();

        void payFailure();
    }

    /**
     * payV2 blocks until the payment ends, so it runs on its own thread.
     */
    public static void pay(final Activity activity, final String orderInfo, final AlipayCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                // Calling equals on the constant makes a missing resultStatus count as failure
                // instead of throwing.
                final boolean isSuccess = RESULT_STATUS_SUCCESS.equals(result.get("resultStatus"));
                // This hops back to the UI thread so the callbacks may touch views; isSuccess is
                // final so the inner class can capture it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            callBack.paySuccess();
                        } else {
                            callBack.payFailure();
                        }
                    }
                });
            }
        }).start();
    }
}
