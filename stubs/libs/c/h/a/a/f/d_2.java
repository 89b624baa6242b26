package c.h.a.a.f;

import android.content.Context;

/** Stand-in for WeChat's WXAPIFactory under the obfuscated name the code uses (billing is not rebuilt here). */
public class d_2 {
    /** createWXAPI. */
    public static a_2 a(Context context, String appId) {
        return new a_2(context);
    }
}
