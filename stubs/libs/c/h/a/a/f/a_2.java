package c.h.a.a.f;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for WeChat's IWXAPI under the obfuscated name the code uses (billing is not rebuilt
 * here): registering needs the WeChat app on the device; a pay request is never sent, so nothing
 * is paid.
 */
public class a_2 {
    private final Context context;

    a_2(Context context) {
        this.context = context;
    }

    /** registerApp: false when WeChat isn't installed. */
    public boolean a(String appId) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** sendReq: not sent. */
    public boolean a(c.h.a.a.e.a_2 payRequest) {
        return false;
    }
}
