/*
 * Runs the splash screen: sets up the system bars, fetches the agreement texts, and then either
 * shows the privacy dialog or goes straight to the version check. The version-check reply decides
 * whether a cached advertisement image is shown or downloaded, and the branches of that path lead
 * to startMainActivityLater, which opens MainActivity after a second and finishes this screen.
 * First-launch and consent flags are stored as the strings true and false through EventTracker.
 * The agreement texts from the config reply are kept in fields that the dialog's links pass on to
 * WebViewActivity.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OSUtils;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.BaseActivity;
import com.welvenix.modernblindbox.dialog.PrivacyDialog;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.utils.ADIntentService;
import com.welvenix.modernblindbox.utils.AdCacheUtils;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.splash_rl)
    RelativeLayout layout;

    @BindView(R.id.splash_iv)
    ImageView imageView;

    @BindView(R.id.splash_bn)
    TextView button;

    @BindView(R.id.mTime)
    TextView mTime;

    /**
     * Filled from the config reply. Until it arrives, or if the reply lacks the key, they stay
     * empty, and WebViewActivity then gets no html_text to show.
     */
    private String userAgreement = "";
    private String privacyPolicy = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    private ImmersionBar immersionBar;

    @Override
    protected void initView() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.barColor(R.color.white);
        immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.black);
        immersionBar.init();

        // The observer is registered only when OSUtils.isEMUI3_1() is true. After that, each change
        // of the "navigationbar_is_min" system setting re-applies the bar settings.
        if (OSUtils.isEMUI3_1()) {
            getContentResolver().registerContentObserver(
                    Settings.System.getUriFor("navigationbar_is_min"),
                    true,
                    navigationObserver
            );
        }
        // Sent on every launch without waiting for the reply; onResult uses it to fill
        // userAgreement and privacyPolicy.
        new ApiRequest(this, this).request(new HashMap<String, String>(), "app/login/get/config", false);
        String isFirst = EventTracker.getString("isFirstLauncher", "true");
        String isAgreeBoolean = EventTracker.getString("isAgree", "false");
        // Only a repeat launch with stored consent skips the dialog. isAgree false from an earlier
        // decline brings the dialog back on each start, while isFirstLauncher turns false on the
        // first one.
        if (!isFirst.equals("true") && isAgreeBoolean.equals("true")) {//不是第一次打开
            Map<String, String> params = new HashMap<>();
            params.put("appType", "android");
            new ApiRequest(this, this).request(params, "app/login/get/check/version", false);
        } else {
            EventTracker.putString("isFirstLauncher", "false");
            showPrivacyDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(navigationObserver);
    }

    private void showPrivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.setListener(new PrivacyDialog.OnChoiceListener() {
            @Override
            public void onChoice(int position) {
                // Positions 0 and 1 open the agreement texts. Positions 2 and 3 record decline or
                // consent and both continue to the version check, so startup proceeds either way.
                if (position == 0) {//用户协议
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "用户协议");
                    bundle.putString("html_text", userAgreement);
                    CommonUtils.startActivity(WelcomeActivity.this, WebViewActivity.class, bundle);

                } else if (position == 1) {//隐私政策
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "隐私政策");
                    bundle.putString("html_text", privacyPolicy);
                    CommonUtils.startActivity(WelcomeActivity.this, WebViewActivity.class, bundle);
                } else if (position == 2) {
                    EventTracker.putString("isAgree", "false");
                    Map<String, String> params = new HashMap<>();
                    params.put("appType", "android");
                    new ApiRequest(WelcomeActivity.this, WelcomeActivity.this).request(params, "app/login/get/check/version", false);
                } else if (position == 3) {
                    EventTracker.putString("isAgree", "true");
                    Map<String, String> params = new HashMap<>();
                    params.put("appType", "android");
                    new ApiRequest(WelcomeActivity.this, WelcomeActivity.this).request(params, "app/login/get/check/version", false);
                }
            }
        });
        dialog.show();
    }

    private ContentObserver navigationObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // Read with a default of 0, so a device without this setting takes the else branch.
            int hasMenuKey = Settings.System.getInt(getContentResolver(),
                    "navigationbar_is_min", 0);
            // A value of 1 makes the navigation bar transparent; any other value sets a
            // transparent bar color with fullScreen off. Each branch calls init so the change
            // takes effect.
            if (hasMenuKey == 1) {
                immersionBar.transparentNavigationBar();
                immersionBar.init();
            } else {
                immersionBar.navigationBarColor(android.R.color.transparent);
                immersionBar.fullScreen(false);
                immersionBar.init();
            }
        }
    };

    @Override
    protected void initData() {
        //已有任务栈时再次从桌面图标启动，直接返回
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                onBackPressed();
            }
        }
    }

    private void loadAd(String url) {
        String filePath = AdCacheUtils.getAdFilePath(this);
        // With no cached file, the service is started to download url and startup goes on after a
        // second without an ad. A cached file is reused only when the stored ad_url equals url;
        // when the banner URL has changed, the file is downloaded again and this launch shows no
        // ad.
        if (CommonUtils.isEmpty(filePath)) {
            Intent intent = new Intent(this, ADIntentService.class);
            intent.putExtra("downUrl", url);
            intent.putExtra("name", "ad");
            startService(intent);
            startMainActivityLater();
        } else {
            String spurl = EventTracker.getString("ad_url", "");
            if (spurl.equals(url)) {
                showAdImage(filePath);
            } else {
                Intent intent = new Intent(this, ADIntentService.class);
                intent.putExtra("downUrl", url);
                intent.putExtra("name", "ad");
                startService(intent);
                startMainActivityLater();
            }
        }
    }

    /** Opens MainActivity after 1000 ms and closes this screen. */
    private void startMainActivityLater() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.startActivity(WelcomeActivity.this, MainActivity.class);
                finish();
            }
        }, 1000);
    }

    private void showAdImage(String filePath) {
        // Returning early schedules nothing; a finishing activity is already leaving.
        if (CommonUtils.isEmpty(filePath) || isFinishing()) return;
        DrawableTypeRequest<String> builder = Glide.with(this).load(filePath);
        // The launcher image stays as the placeholder until the file decodes; dontAnimate turns
        // off the transition when it swaps in.
        builder.placeholder(R.mipmap.ic_welcome);
        builder.dontAnimate();
        builder.into(new GlideDrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                super.onResourceReady(resource, transition);
                // The splash container becomes visible only once the ad image is ready, and the
                // one-second delay starts from then, so the ad stays up for about a second.
                layout.setVisibility(View.VISIBLE);
                startMainActivityLater();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // A cached file that can't be loaded shows no ad; startup still moves on.
                startMainActivityLater();
            }
        });
    }


    @Override
    public void onResult(String status, String response, String apiPath) {
        if (status.equals("0")) {//请求成功
            // A banner key leads to loadAd with its URL; an empty reply, or one without banner,
            // goes on to MainActivity after the delay.
            if (apiPath.equals("app/login/get/check/version")) {
                if (!CommonUtils.isEmpty(response)) {
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                    if (jsonObject.containsKey("banner")) {
                        loadAd(jsonObject.getString("banner"));
                    } else {
                        startMainActivityLater();
                    }
                } else {
                    startMainActivityLater();
                }
            } else if (apiPath.equals("app/login/get/config")) {
                if (!CommonUtils.isEmpty(response)) {
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                    // Each key is copied only when present, so a missing key leaves the earlier
                    // value, which is empty at first.
                    if (jsonObject.containsKey("yhAgreement")) {
                        userAgreement = jsonObject.getString("yhAgreement");
                    }
                    if (jsonObject.containsKey("ysAgreement")) {
                        privacyPolicy = jsonObject.getString("ysAgreement");
                    }
                }
            }
        } else {
            // A failed version check still proceeds to MainActivity; a failed config request is
            // ignored, leaving the agreement texts empty.
            if (apiPath.equals("app/login/get/check/version")) {
                startMainActivityLater();
            }
        }
    }

}
