// Stand-in for the Alipay payment SDK's com.alipay.sdk.app.PayTask, a billing service that cannot
// be had here. It takes no payment: every order is answered unpaid (resultStatus "4000"), unless a
// test has set another answer with answerForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String UNPAID = "4000";
    private static String testStatus = UNPAID;

    /**
     * The activity is ignored here; the SDK uses it to show its payment screen.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Answers an order string with the map the SDK returns: "resultStatus" ("9000" paid, "6001"
     * cancelled, "6002" network error, "4000" failed), "result" and "memo".
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testStatus);
        result.put("result", "");
        result.put("memo", UNPAID.equals(testStatus) ? "no payment service" : "");
        return result;
    }

    /** For tests only: the status the next orders are answered with; null answers unpaid again. */
    public static void answerForTest(String resultStatus) {
        testStatus = resultStatus == null ? UNPAID : resultStatus;
    }
}
