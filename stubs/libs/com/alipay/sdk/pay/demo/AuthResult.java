package com.alipay.sdk.pay.demo;

import java.util.Map;

/**
 * Stand-in for Alipay's demo AuthResult: reads an
 * authorisation answer, whose "result" is "key=value&amp;..." text.
 */
public class AuthResult {
    private final String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> answer, boolean removeBrackets) {
        resultStatus = answer.get("resultStatus");
        String result = answer.get("result");
        for (String pair : result == null ? new String[0] : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                if (removeBrackets) {
                    // This stub strips every double quote, while Alipay's demo strips only a
                    // leading and a trailing one.
                    resultCode = resultCode.replace("\"", "");
                }
            }
        }
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
