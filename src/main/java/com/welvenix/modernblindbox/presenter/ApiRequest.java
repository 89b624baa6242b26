/*
 * Sends form-encoded POST requests to the backend and hands each reply back to an AddressView.
 * request() can show a LoadingDialog, runs the static post() on a pooled background thread, and
 * then posts deliver() to the main thread. deliver() closes the dialog and either refreshes local
 * data through UpdateManager or shows the reply's message, opening the login screen on a
 * not-logged-in code. It then calls the view with the code, the data text and the tag. post() and
 * dataOf() are static and need no presenter, and baseUrl() reads a system property, so the server
 * address can be set at run time.
 */
package com.welvenix.modernblindbox.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.database.AppConfigManager;
import com.welvenix.modernblindbox.database.UpdateManager;
import com.welvenix.modernblindbox.mvp.view.activity.LoginOrRegisterActivity;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.EventTracker;
import com.welvenix.modernblindbox.utils.ToastUtils;
import com.welvenix.modernblindbox.widget.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 接口请求：把参数 POST 到后台，结果在主线程交给 view.onResult(code, data, path)
 */
public class ApiRequest extends WeakRefPresenter<AddressView, Activity> {
    public static final String SUCCESS = "0";
    public static final String NOT_LOGGED_IN = "401";
    public static final String NETWORK_ERROR = "-1";
    /**
     * A cached pool creates threads as they are needed, so several requests in flight do not wait
     * for each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so replies reach deliver() and the view on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public ApiRequest(AddressView view, Activity activity) {
        super(view, activity);
    }

    /**
     * Uses the path as the tag and shows the loading dialog.
     */
    public void request(Map params, String path) {
        request(params, path, path, true);
    }

    public void request(Map params, String path, boolean showLoading) {
        request(params, path, path, showLoading);
    }

    /**
     * The tag goes back to the view in place of the path.
     */
    public void request(final Map params, final String path, final String tag, boolean showLoading) {
        final Activity activity = getContext();
        // The dialog is only created for a live activity; with no activity, or one that is
        // finishing, the request runs without it.
        final LoadingDialog loading = showLoading && activity != null && !activity.isFinishing()
                ? new LoadingDialog(activity) : null;
        if (loading != null) {
            loading.show();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because post() blocks on the network for up to the
                // connect and read timeouts.
                final JSONObject answer = post(path, params);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is left alone once its activity is finishing, since its
                        // window goes away with the activity.
                        if (loading != null && loading.isShowing() && !activity.isFinishing()) {
                            loading.dismiss();
                        }
                        deliver(answer, path, tag);
                    }
                });
            }
        });
    }

    private void deliver(JSONObject answer, String path, String tag) {
        // A network failure also arrives here, with code NETWORK_ERROR and a message, because
        // post() fills those in itself.
        String code = answer.getString("code");
        String data = dataOf(answer);
        if (SUCCESS.equals(code)) {
            // The local update runs before the view is told, so the view's callback follows it.
            UpdateManager.newUpdateManager().updateLocalDataBefore(data, path);
        } else {
            // Every code other than SUCCESS, including NETWORK_ERROR, shows the reply's message as
            // a toast.
            ToastUtils.showToast(answer.getString("message"));
            if (NOT_LOGGED_IN.equals(code)) {
                toLogin();
            }
        }
        // The view is called for failures too, and only while hasView() reports one.
        if (hasView()) {
            getView().onResult(code, data, tag);
        }
    }

    /**
     * Opens the login screen once; MainActivity and LoginOrRegisterActivity reset the flag.
     */
    private void toLogin() {
        // The "to_login" flag stops several not-logged-in replies from each opening another login
        // screen; any non-empty value blocks the start.
        if (!hasContext() || !CommonUtils.isEmpty(EventTracker.getString("to_login", ""))) {
            return;
        }
        // The flag is set before the activity starts, so a second reply handled right after this
        // one sees it.
        EventTracker.putString("to_login", "1");
        getContext().startActivity(new Intent(getContext(), LoginOrRegisterActivity.class));
    }

    /**
     * The answer's data as the screens read it: JSON text, the plain text, or "" when absent.
     */
    public static String dataOf(JSONObject answer) {
        Object data = answer.get("data");
        if (data == null) {
            return "";
        }
        // For example, data {"id":5} gives the text {"id":5}, data "ok" gives ok, and a missing or
        // null data gives "".
        return data instanceof String ? (String) data : JSON.toJSONString(data);
    }

    public static String baseUrl() {
        // ApiRequest falls back to the built-in address when the modernblindbox.baseUrl property
        // is unset.
        return System.getProperty("modernblindbox.baseUrl", "http://127.0.0.1:8088/");
    }

    public static JSONObject post(String path, Map params) {
        // Takes the token from the app config that AppConfigManager holds.
        return post(path, params, AppConfigManager.getInitedAppConfig().getToken());
    }

    /**
     * Posts the params form-encoded with the token and returns the answer envelope
     * (code, message, data); a failed connection gives code NETWORK_ERROR.
     */
    public static JSONObject post(String path, Map params, String token) {
        JSONObject answer = new JSONObject();
        try {
            StringBuilder body = new StringBuilder();
            // Pairs follow the map's own key order; for example {a:"x y", b:null} becomes
            // a=x+y&b=, since a null value is sent as an empty value.
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(String.valueOf(key), "UTF-8"))
                        .append('=').append(value == null ? "" : URLEncoder.encode(String.valueOf(value), "UTF-8"));
            }
            // The path is appended as given, so it should not start with a slash when the base
            // ends with one.
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setRequestProperty("token", token);
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // An HTTP error status makes getInputStream throw, so it is reported like a failed
            // connection.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // The answer is replaced only after parsing succeeds; a body that isn't JSON throws,
            // and the catch fills the fresh empty object instead.
            answer = JSON.parseObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            // The code and message are set here so deliver() always finds both.
            answer.put("code", NETWORK_ERROR);
            answer.put("message", "网络连接失败，请稍后重试");
        }
        return answer;
    }
}
