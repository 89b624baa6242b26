package c.a.b.g.a;

import java.util.Map;

/** Stand-in for Alipay's demo PayResult under the obfuscated name the code uses: reads payV2's answer. */
public class b_2 {
    private final String resultStatus;
    private final String result;

    public b_2(Map<String, String> answer) {
        resultStatus = answer.get("resultStatus");
        result = answer.get("result");
    }

    /** getResult. */
    public String a() {
        return result;
    }

    /** getResultStatus. */
    public String b() {
        return resultStatus;
    }
}
