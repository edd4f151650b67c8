// Stand-in for the Alipay SDK (com.alipay.sdk): a payment service is not rebuilt here, so this is the plain
// payment stand-in. No payment is ever made; every payment answers "cancelled by the user".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * payV2 answers as Alipay does when the user backs out: resultStatus "6001". Only a test may make
 * it answer otherwise, through setResultForTest.
 */
public class PayTask {
    private static final String CANCELLED_STATUS = "6001";

    private static Map<String, String> sTestResult;

    public PayTask(Activity activity) {
    }

    /**
     * @param orderInfo   the signed order string from the app's server
     * @param showLoading whether Alipay shows its loading screen
     * @return resultStatus, result and memo
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (sTestResult != null) {
            return new HashMap<>(sTestResult);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", CANCELLED_STATUS);
        result.put("result", "");
        result.put("memo", "cancelled");
        return result;
    }

    /**
     * TEST USE ONLY: makes payV2 return this result (for example resultStatus "9000", paid)
     * instead of the cancelled one; null restores the cancelled answer. Nothing in the app calls it.
     */
    public static void setResultForTest(Map<String, String> result) {
        sTestResult = result;
    }
}
