package c.f.j.b.a;

import android.content.Context;

/**
 * Stand-in for Fresco's OkHttpImagePipelineConfigFactory under the obfuscated name the code uses
 * (Fresco needs native code that doesn't load here).
 */
public class a_2 {
    /** newBuilder. */
    public static c.f.j.f.i.b_2 a(Context context, okhttp3.OkHttpClient client) {
        return new c.f.j.f.i.b_2(context, client);
    }
}
