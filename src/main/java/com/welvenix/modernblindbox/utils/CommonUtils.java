/*
 * Static helpers for the whole app: package version lookup, a connectivity check, a 300 ms tap
 * debounce, a loose emptiness test, activity launching, px-to-sp conversion, rounding and a
 * password format check. The two static timestamps are shared by the whole process, so every
 * caller uses one click clock and one launch clock. The startActivity overloads all end in the
 * six-argument form, where -1 means "not set" for requestCode and for both animations.
 */
package com.welvenix.modernblindbox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.welvenix.modernblindbox.MyApplication;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    // 防止二次点击 上次点击时间
    private static long lastClickTime;
    // 上次跳转时间，防止重复打开相同的页面
    private static long lastStartTime;
    // 获取app版本号
    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup throws, so 0 means unknown.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }
    // 获取app版本名
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
    // 网络判断
    public static boolean isNetworkAvailable(Context context) {
        // False for a null context, a missing ConnectivityManager or no active network; otherwise
        // the active network's connected state.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null) {
                return false;
            } else {
                return info.isConnected();
            }
        } else {
            return false;
        }
    }

    // 禁止二次点击
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Calls at 1000 and 1200 ms give 200 < 300, so the second returns true; the time is stored
        // even then, so steady taps every 200 ms all count as double clicks.
        boolean isDoubleClick = time - lastClickTime < 300;
        lastClickTime = time;
        return isDoubleClick;
    }

    // 判空
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof String) {
            String str = (String) obj;
            // "0", "[]", "{}" and "false" count as empty alongside "", but " " does not.
            return str.equals("") || str.equals("0") || str.equals("[]")
                    || str.equals("{}") || str.equals("false");
        }
        if (obj instanceof Number) {
            Number num = (Number) obj;
            // 0, 0L and 0.0 are all empty, since each is compared by its double value.
            return num.doubleValue() == 0;
        }
        if (obj instanceof Boolean) {
            Boolean b = (Boolean) obj;
            return !b;
        }
        if (obj instanceof Collection) {
            Collection col = (Collection) obj;
            return col.isEmpty();
        }
        if (obj instanceof Map) {
            Map map = (Map) obj;
            return map.isEmpty();
        }
        // Primitive arrays such as int[] are not Object[], so they reach the final false.
        if (obj instanceof Object[]) {
            Object[] array = (Object[]) obj;
            return array.length == 0;
        }
        return false;
    }

    // 跳转
    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null, -1, -1);
    }

    public static void startActivity(Context context, Class<?> cls,
                                     Bundle bundle) {
        startActivity(context, cls, bundle, -1, -1, -1);
    }

    public static void startActivity(Context context, Class<?> cls,
                                     Bundle bundle, int requestCode) {
        startActivity(context, cls, bundle, requestCode, -1, -1);
    }

    public static void startActivity(Context context, Class<?> cls,
                                     Bundle bundle, int enterAnim, int exitAnim) {
        startActivity(context, cls, bundle, -1, enterAnim, exitAnim);
    }

    public static void startActivity(Context context, Class<?> cls,
                                     Bundle bundle, int requestCode, int enterAnim, int exitAnim) {
        // 过滤 #有些方法 二次点击会打开二个相同的页面
        if (enterAnim != -1 && exitAnim != -1) {
            if (System.currentTimeMillis() - lastStartTime <= 300) {
                return;
            }
        }
        // Updated for every launch that passes, so a plain launch still blocks an animated one in
        // the next 300 ms.
        lastStartTime = System.currentTimeMillis();
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Both branches cast context to Activity, so any other Context throws ClassCastException;
        // -1 gives a plain start, and any other code starts for a result.
        if (-1 == requestCode) {
            ((Activity) context).startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
        // Called right after the start call so that the transition applies to this launch.
        if (-1 != enterAnim && -1 != exitAnim) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * px转换sp
     */
    public static int px2sp(Context context, float pxVal) {
        // Adding 0.5 before truncation rounds to the nearest value: 31 px at scaledDensity 2 gives
        // 15.5 + 0.5 = 16.
        return (int) (pxVal / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 获取屏幕宽度
     */
    public static Integer getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // Uses the application context, so MyApplication.context must already be set.
        WindowManager windowManager = (WindowManager) MyApplication.context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 保留两位小数
     *
     * @param price
     */
    public static float roundToTwoDecimals(float price) {
        // The float's shortest decimal text is rounded, so 2.675f gives 2.68; floatValue() can
        // then bring back binary error.
        BigDecimal decimal = new BigDecimal(Float.toString(price));
        // 使用setScale方法，然后使用ROUND_HALF_UP模式舍入
        decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return decimal.floatValue();
    }
    /**
     * 检查密码是8到20位的数字和字母组合
     * @param pwd 密码
     */
    public static boolean isPasswordValid(String pwd) {
        // The lookaheads reject all-digit and all-letter input, then 8 to 20 ASCII letters or
        // digits must follow. "abc12345" passes; "12345678" and "abc1234!" fail. A null pwd makes
        // matcher throw.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(pwd);
        return  m.matches();

    }
}
