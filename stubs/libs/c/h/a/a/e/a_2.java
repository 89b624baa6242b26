package c.h.a.a.e;

/** Stand-in for WeChat's PayReq under the obfuscated name the code uses (billing is not rebuilt here). */
public class a_2 {
    /** appId. */
    public String c_4;
    /** partnerId. */
    public String d;
    /** prepayId. */
    public String e;
    /** nonceStr. */
    public String f;
    /** timeStamp. */
    public String g;
    /** packageValue. */
    public String h;
    /** sign. */
    public String i;
    /** extData. */
    public String j;
}
