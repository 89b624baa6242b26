package c.a.b.g.a;

import java.util.Map;

/**
 * Stand-in for Alipay's demo AuthResult under the obfuscated name the code uses: reads an
 * authorisation answer, whose "result" is "key=value&amp;..." text.
 */
public class a_2 {
    private final String resultStatus;
    private String resultCode;

    public a_2(Map<String, String> answer, boolean removeBrackets) {
        resultStatus = answer.get("resultStatus");
        String result = answer.get("result");
        for (String pair : result == null ? new String[0] : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                if (removeBrackets) {
                    resultCode = resultCode.replace("\"", "");
                }
            }
        }
    }

    /** getResultCode. */
    public String a() {
        return resultCode;
    }

    /** getResultStatus. */
    public String b() {
        return resultStatus;
    }
}
