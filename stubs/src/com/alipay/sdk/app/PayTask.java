// Billing stand-in for the Alipay SDK's PayTask: it never pays.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no Alipay app on this machine, so every payment answers unpaid: resultStatus "6001"
 * (not the success code "9000"), an explaining memo and an empty result. Nothing makes it pay.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call would, then answers unpaid. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "stand-in: no Alipay app on this machine");
        result.put("result", "");
        return result;
    }
}
