package com.alipay.sdk.pay.demo;

import java.util.Map;

/** Stand-in for Alipay's demo PayResult: reads payV2's answer. */
public class PayResult {
    /**
     * Alipay's demo PayResult also keeps the answer's memo with a getter. This stub reads only the
     * status and the result.
     */
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> answer) {
        resultStatus = answer.get("resultStatus");
        result = answer.get("result");
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
