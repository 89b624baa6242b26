/*
 * Hosts the app's four bottom tabs, swapping fragments into R.id.maincontent through a
 * FragmentSwitcher and keeping the selected state of the tab bar in step. initView sets up the
 * status bar and shows the shopping-mall fragment with its tab selected. initData then sends two
 * ApiRequest calls whose replies come back through onResult, where the path string decides between
 * showing an announcement dialog and starting an app-update download. Tab clicks and intents
 * arriving through onNewIntent both end in selectTab, which creates each fragment the first time
 * its tab is used. The statusBar field is shared by initView, the navigation-bar observer and
 * onDestroy.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OSUtils;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.BaseActivity;
import com.welvenix.modernblindbox.dialog.CommonDialog;
import com.welvenix.modernblindbox.dialog.HomepageAdvertiseDialog;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.manager.AppManager;
import com.welvenix.modernblindbox.mvp.view.fragment.FragmentSwitcher;
import com.welvenix.modernblindbox.mvp.view.fragment.HomepageFragment;
import com.welvenix.modernblindbox.mvp.view.fragment.MineFragment;
import com.welvenix.modernblindbox.mvp.view.fragment.ShoppingMallFragment;
import com.welvenix.modernblindbox.mvp.view.fragment.TransactionFragment;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.EventTracker;
import com.welvenix.modernblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_shopping_mall)
    LinearLayout llShoppingMall;
    @BindView(R.id.ll_equipment)
    LinearLayout llEquipment;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;

    /**
     * Created in initView, and selectTab calls it on every switch, so no tab may be selected
     * before initView has run.
     */
    private FragmentSwitcher fragmentSwitcher;
    /**
     * These stay null until selectTab first picks their tab; shoppingMallFragment is the
     * exception, since initView creates it.
     */
    private HomepageFragment homeFragment;
    private ShoppingMallFragment shoppingMallFragment;
    private TransactionFragment transactionFragment;
    private MineFragment mineFragment;

    /**
     * Holds the time in ms of the last back press that showed the exit toast. Starting at 0 makes
     * the first press always land in the toast branch.
     */
    private long lastBackPressTime = 0;
    /**
     * Set from the "index" extra in handleIntent, defaulting to 1 when the extra is missing. The
     * delayed runnable reads the field when it runs, not when it is posted.
     */
    private int currentIndex = 0;

    /**
     * Assigned in initView before the observer is registered, so onChange finds it set.
     */
    private ImmersionBar statusBar;

    /**
     * Reacts to changes of the "navigationbar_is_min" system setting. A missing setting reads as 0
     * and takes the else branch. It is registered in initView only when OSUtils.isEMUI3_1() returns
     * true.
     */
    private ContentObserver navBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            //navigationbar_is_min是控制手机底部navigation bar是否为最小化模式的值
            if (Settings.System.getInt(getContentResolver(), "navigationbar_is_min", 0) == 1) {
                // In minimised mode the bar is made transparent over the content; init() applies
                // the change.
                statusBar.transparentNavigationBar();
                statusBar.init();
            } else {
                // Otherwise the bar is painted black with full-screen off, and init() is needed
                // again to apply both settings.
                statusBar.navigationBarColor(android.R.color.black);
                statusBar.fullScreen(false);
                statusBar.init();
            }

        }
    };

    /**
     * Applies an incoming intent: it switches tab after a 100 ms delay, and if the "name" extra is
     * non-empty it shows a notice dialog containing that text.
     */
    private void handleIntent() {
        currentIndex = getIntent().getIntExtra("index", 1);
        int page = 0;
        if (!CommonUtils.isEmpty(getIntent().getIntExtra("page", 0))){
            page = getIntent().getIntExtra("page", 0);
        }
        // For example, index 2 posts selectTab(2, page). A value of 4 or more skips the switch,
        // and a negative value reaches selectTab, which has no case for it, so nothing changes.
        if (currentIndex < 4) {
            final int pageParam = page;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectTab(currentIndex, pageParam);
                }
            }, 100);
        }
        if (!CommonUtils.isEmpty(getIntent().getStringExtra("name"))){
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.build();
            commonDialog.setTitle("温馨提示");
            commonDialog.setMessage(getIntent().getStringExtra("name"));
            // Touching outside the dialog does not dismiss it, so the user has to answer through
            // the positive button.
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.setPositiveButton("我已知晓", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast("知晓并安排人员处理");
                }
            });
            commonDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        //重置登录之前跳转界面的flag
        EventTracker.putString("to_login", "");
        statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.navigationBarDarkIcon(false);
        statusBar.init();
        // The observer is registered only on EMUI 3.1, while onDestroy unregisters it
        // unconditionally.
        if (OSUtils.isEMUI3_1()) {
            getContentResolver().registerContentObserver(Settings.System.getUriFor
                    ("navigationbar_is_min"), true, navBarObserver);
        }

        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.maincontent);

        shoppingMallFragment = ShoppingMallFragment.newInstance();
        fragmentSwitcher.addFragment(shoppingMallFragment);
        // The shopping-mall tab starts out selected, so a later selectTab(1, …) sees it as
        // selected and does not switch again.
        llShoppingMall.setSelected(true);
    }

    @Override
    protected void initData() {
        // 获取信息 调用显示公告
        ApiRequest request = new ApiRequest(this, this);
        Map<String, String> paramas = new HashMap<>();
        request.request(paramas, "app/login/get/article", false);

        // 获取版本信息
        Map<String, String> paramas1 = new HashMap<>();
        paramas1.put("appType", "android");
        ApiRequest request1 = new ApiRequest(this, this);
        request1.request(paramas1, "app/login/get/check/version", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (shoppingMallFragment != null) {
                shoppingMallFragment.onRefresh();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showToast(R.string.tip_extiapp);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            //退出app
            AppManager.getInstance().finishAll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(navBarObserver);
        if (statusBar != null) {
            statusBar.destroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before handleIntent, because handleIntent reads its extras through
        // getIntent(), which would otherwise still return the intent that first started the
        // activity.
        setIntent(intent);
        handleIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.ll_home, R.id.ll_shopping_mall, R.id.ll_equipment, R.id.ll_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                selectTab(0, 0);
                break;
            case R.id.ll_shopping_mall:
                selectTab(1, 0);
                break;
            case R.id.ll_equipment:
                selectTab(2, 0);
                break;
            case R.id.ll_mine:
                selectTab(3, 0);
                break;
        }
    }

    @Override
    public void onResult(String s, String result, String path) {
        if (s.equals("0")) {
            if (path.equals("app/login/get/article")) {
                // The announcement dialog appears only when the reply parses to an object whose
                // "content" is non-empty.
                if (!CommonUtils.isEmpty(result)) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.containsKey("content")) {
                        if (!CommonUtils.isEmpty(jsonObject.getString("content"))) {
                            HomepageAdvertiseDialog advertiseDialog = new HomepageAdvertiseDialog(this, jsonObject.getString("content"));
                            advertiseDialog.setAdvertiseListener(new HomepageAdvertiseDialog.OnAdvertiseClickListener() {

                            });
                            advertiseDialog.show();
                        }
                    }
                }
            } else if (path.equals("app/login/get/check/version")) {
                if (!CommonUtils.isEmpty(result)) {
                    // These defaults cover keys the reply leaves out. Missing updateStatus stays
                    // 0, so no update is offered, and missing versionCode stays 1.
                    int versionCode = 1;// 版本号
                    String modifyContent = "";// 更新日志
                    String downloadUrl = "";// 下载url
                    String versionName = "";// 版本名称
                    String apkSize = "";//安装包测大小
                    String apkMd5 = "";
                    int updateStatus = 0;// 更新的状态，0不更新

                    JSONObject object = JSON.parseObject(result);
                    if (object.containsKey("versionCode")) {
                        versionCode = object.getIntValue("versionCode");
                    }
                    if (object.containsKey("updateStatus")) {
                        updateStatus = object.getIntValue("updateStatus");
                    }
                    if (object.containsKey("modifyContent")) {
                        modifyContent = object.getString("modifyContent");
                    }
                    if (object.containsKey("downloadUrl")) {
                        downloadUrl = object.getString("downloadUrl");
                    }
                    if (object.containsKey("versionName")) {
                        versionName = object.getString("versionName");
                    }
                    if (object.containsKey("apkSize")) {
                        apkSize = object.getString("apkSize");
                    }
                    if (object.containsKey("apkMd5")) {
                        apkMd5 = object.getString("apkMd5");
                    }
                    DownloadManager update = DownloadManager.getInstance(this);
                    // Prompts only when the server's versionCode is higher than the installed one
                    // and updateStatus is 1 or 2; 2 forces the update. E.g. server 12, installed 11,
                    // status 2 prompts with no way to put it off. Other statuses do nothing.
                    if (versionCode > CommonUtils.getVersionCode(this) && (updateStatus == 1 || updateStatus == 2)) {
                        // updateStatus 2 turns on forced upgrade. The dialog button colour -1 is
                        // the ARGB int for opaque white.
                        UpdateConfiguration updateConfiguration = new UpdateConfiguration();
                        updateConfiguration.setEnableLog(true);
                        updateConfiguration.setJumpInstallPage(true);
                        updateConfiguration.setDialogButtonTextColor(-1);
                        updateConfiguration.setShowNotification(true);
                        updateConfiguration.setShowBgdToast(false);
                        updateConfiguration.setForcedUpgrade(updateStatus == 2);
                        // The APK is saved under a fixed file name. download() hands every value
                        // set above to the library's update flow.
                        update.setApkName("modernblindbox.apk");
                        update.setApkUrl(downloadUrl);
                        update.setConfiguration(updateConfiguration);
                        update.setSmallIcon(R.mipmap.ic_logo);
                        update.setApkVersionName(versionName);
                        update.setApkVersionCode(versionCode);
                        update.setApkDescription(modifyContent);
                        update.setApkSize(apkSize);
                        update.setApkMD5(apkMd5);
                        update.download();
                    }
                }
            }
        }
    }

    /**
     * Switches to tab 0 (home), 1 (shopping mall), 2 (transaction) or 3 (mine). It creates the
     * fragment on first use, and when that tab is not already selected it swaps the fragment in
     * and marks that tab as the one selected layout. Any other index does nothing.
     */
    public void selectTab(int index, int pageParam) {
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = HomepageFragment.newInstance();
                }
                // This check stops a click on the current tab from switching the same fragment in
                // again.
                if (!llHome.isSelected()) {
                    fragmentSwitcher.switchFragment(homeFragment);
                    llHome.setSelected(true);
                    llShoppingMall.setSelected(false);
                    llEquipment.setSelected(false);
                    llMine.setSelected(false);
                }
                break;
            case 1:
                if (shoppingMallFragment == null) {
                    shoppingMallFragment = ShoppingMallFragment.newInstance();
                }
                if (!llShoppingMall.isSelected()) {
                    fragmentSwitcher.switchFragment(shoppingMallFragment);
                    llHome.setSelected(false);
                    llShoppingMall.setSelected(true);
                    llEquipment.setSelected(false);
                    llMine.setSelected(false);
                }
                break;
            case 2:
                if (transactionFragment == null) {
                    transactionFragment = TransactionFragment.newInstance();
                }
                if (!llEquipment.isSelected()) {
                    fragmentSwitcher.switchFragment(transactionFragment);
                    llHome.setSelected(false);
                    llShoppingMall.setSelected(false);
                    llEquipment.setSelected(true);
                    llMine.setSelected(false);
                }
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance();
                }
                if (!llMine.isSelected()) {
                    fragmentSwitcher.switchFragment(mineFragment);
                    llHome.setSelected(false);
                    llShoppingMall.setSelected(false);
                    llEquipment.setSelected(false);
                    llMine.setSelected(true);
                }
                break;
        }

    }
}
