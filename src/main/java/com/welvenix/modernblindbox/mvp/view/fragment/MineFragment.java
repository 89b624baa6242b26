/*
 * Shows the user's account page: the login state, four item counts, and entries that open
 * addresses, orders, warehouse tabs, help, agreements and customer service, plus logout and
 * account-cancellation dialogs. When the fragment becomes visible, through onHiddenChanged or
 * onResume, it redraws the login state from the stored token. It then sends a count request, only
 * if a token exists, and a config request. ApiRequest reports back through onResult, which picks
 * its handler by the endpoint path passed as tip. The config reply fills the two agreement URL
 * fields that the agreement taps later read; until that reply arrives, both hold empty strings.
 */
package com.welvenix.modernblindbox.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.BaseFragment;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.database.AppConfigManager;
import com.welvenix.modernblindbox.dialog.CommonDialog;
import com.welvenix.modernblindbox.manager.SessionManager;
import com.welvenix.modernblindbox.mvp.view.activity.AddressManageActivity;
import com.welvenix.modernblindbox.mvp.view.activity.CommonProblemActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ContactCustomerServiceActivity;
import com.welvenix.modernblindbox.mvp.view.activity.LoginOrRegisterActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MainActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MyOrderListActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.modernblindbox.mvp.view.activity.WebViewActivity;
import com.welvenix.modernblindbox.utils.CommonUtils;

import java.util.HashMap;

/**
 * 切换到此界面时主动刷新数据
 */
public class MineFragment extends BaseFragment implements AddressView {
    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mLoginStatus)
    TextView mLoginStatus;
    @BindView(R.id.mNumTideBox)
    TextView mNumTideBox;
    @BindView(R.id.mNumTideCoin)
    TextView mNumTideCoin;
    @BindView(R.id.mNumFragment)
    TextView mNumFragment;
    @BindView(R.id.mNumProduct)
    TextView mNumProduct;
    @BindView(R.id.actionbar)
    RelativeLayout actionbar;

    @BindView(R.id.mLayoutCancellation)
    LinearLayout mLayoutCancellation;//  注销账号


    @BindView(R.id.btnExitLogin)
    TextView btnExitLogin;


    /**
     * Filled from the yhAgreement key of the config reply and passed to WebViewActivity as
     * html_text; a tap before that reply arrives passes the empty string.
     */
    private String userAgreementUrl = "";//用户协议
    private String privacyPolicyUrl = "";//隐私政策

    /**
     * Returns a fragment with an empty argument bundle; nothing in this class reads the arguments.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * One handler for fifteen ids. Each case either starts an activity, with or without a Bundle,
     * or shows a dialog; the exception is mLayoutInfo, which does nothing once a token is stored.
     */
    @OnClick({R.id.mLayoutAddress, R.id.mLayoutInfo, R.id.mLayoutTideBox, R.id.mLayoutTideCoin, R.id.mLayoutFragment, R.id.mLayoutProduct, R.id.btnAllOrder, R.id.mLayoutWaitDeliverGoods, R.id.mLayoutWaitReceivingGoods, R.id.mLayoutQuestion, R.id.mLayoutPrivatePolicy, R.id.mLayoutUserAgreement, R.id.mLayoutCustomerService, R.id.btnExitLogin, R.id.mLayoutCancellation})
    public void onClick(View view) {
        // Drops a tap that isFastDoubleClick reports as too close to the previous one, before any
        // case runs.
        if (CommonUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.mLayoutAddress://地址管理
                CommonUtils.startActivity(getActivity(), AddressManageActivity.class);
                break;
            // Opens login only when no token is stored; a tap while logged in does nothing.
            case R.id.mLayoutInfo:
                if (CommonUtils.isEmpty(AppConfigManager.getInitedAppConfig().getToken())) {
                    CommonUtils.startActivity(getActivity(), LoginOrRegisterActivity.class);

                }
                break;
            case R.id.btnAllOrder:
                CommonUtils.startActivity(getActivity(), MyOrderListActivity.class);
                break;
            // The warehouse tab is chosen by the index extra: 2 from the TideBox entry, 1 from the
            // fragment entry, and 0 from the coin and product entries.
            case R.id.mLayoutTideBox:
                Bundle bundle = new Bundle();
                bundle.putInt("index", 2);
                CommonUtils.startActivity(getActivity(), MyWarehouseActivity.class, bundle);
                break;
            // There is no break after this label, so the coin entry falls into the product case
            // and both open the warehouse at index 0.
            case R.id.mLayoutTideCoin:
            case R.id.mLayoutProduct:
                Bundle bundleProduct = new Bundle();
                bundleProduct.putInt("index", 0);
                CommonUtils.startActivity(getActivity(), MyWarehouseActivity.class, bundleProduct);
                break;
            case R.id.mLayoutFragment:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("index", 1);
                CommonUtils.startActivity(getActivity(), MyWarehouseActivity.class, bundle1);
                break;
            case R.id.mLayoutWaitDeliverGoods:
                Bundle bundleR = new Bundle();
                // The "index" value picks the order list's tab: 1 for waiting to ship, 2 for waiting
                // to receive; the all-orders button passes none.
                bundleR.putInt("index", 1);
                CommonUtils.startActivity(getActivity(), MyOrderListActivity.class, bundleR);
                break;
            case R.id.mLayoutWaitReceivingGoods:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("index", 2);
                CommonUtils.startActivity(getActivity(), MyOrderListActivity.class, bundle2);
                break;
            case R.id.mLayoutQuestion:
                CommonUtils.startActivity(getActivity(), CommonProblemActivity.class);
                break;
            // Both agreement entries send a title, and the stored URL under html_text, to
            // WebViewActivity.
            case R.id.mLayoutPrivatePolicy://隐私政策
                Bundle bundlePrivatePolicy = new Bundle();
                bundlePrivatePolicy.putString("title", "隐私政策");
                bundlePrivatePolicy.putString("html_text", privacyPolicyUrl);
                CommonUtils.startActivity(getActivity(), WebViewActivity.class, bundlePrivatePolicy);
                break;
            case R.id.mLayoutUserAgreement://用户协议
                Bundle bundleUserAgreement = new Bundle();
                bundleUserAgreement.putString("title", "用户协议");
                bundleUserAgreement.putString("html_text", userAgreementUrl);
                CommonUtils.startActivity(getActivity(), WebViewActivity.class, bundleUserAgreement);
                break;
            case R.id.mLayoutCustomerService:
                CommonUtils.startActivity(getActivity(), ContactCustomerServiceActivity.class);
                break;
            // Logout asks for confirmation first; the cancel button's listener is empty, so only
            // the positive button changes any state.
            case R.id.btnExitLogin:
                CommonDialog dialogExit = new CommonDialog(getActivity());
                dialogExit.build();
                dialogExit.setTitle("提示");
                dialogExit.setMessage("你确定要退出登录吗");
                dialogExit.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception from invalidating the stored data is only printed, so the
                        // user is still sent to login and the logout notice still goes out.
                        try {
                            AppConfigManager.getInitedAppConfig().setDataInvalid();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Login opens with the push animations and no extras, before
                        // SessionManager is notified.
                        CommonUtils.startActivity(getActivity(), LoginOrRegisterActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                        SessionManager.getInstance().notifyLogout();
                    }
                });
                dialogExit.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                dialogExit.show();
                break;
            // Cancellation only sends the request from the dialog; the outcome is shown later by
            // onResult.
            case R.id.mLayoutCancellation://注销账号
                CommonDialog dialogCancellation = new CommonDialog(getActivity());
                dialogCancellation.build();
                dialogCancellation.setTitle("提示");
                dialogCancellation.setMessage("你确定要注销账号么？");
                dialogCancellation.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //注销账号
                        HashMap<String, String> map = new HashMap<>();
                        // The request carries an empty map and, unlike the refresh calls, uses the
                        // two-argument request overload. The cast requires the host activity to be
                        // MainActivity.
                        ApiRequest apiRequest = new ApiRequest(MineFragment.this, (MainActivity) getActivity());
                        apiRequest.request(map, "app/login/cancel/account");
                    }
                });
                dialogCancellation.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                dialogCancellation.show();
                break;
        }
    }

    /**
     * Receives the replies to the three endpoints this fragment calls, with tip carrying the
     * endpoint path; any code other than "0" is ignored and shows nothing.
     */
    @Override
    public void onResult(String code, String msg, String tip) {
        if (code.equals("0")) {
            if (tip.equals("app/index/get/count")) {
                // An empty body leaves the counts as they were, and so does a missing key; for
                // example, {"boxCount":3} sets only mNumTideBox, to 3.
                if (!CommonUtils.isEmpty(msg)) {
                    JSONObject jsonObject = JSON.parseObject(msg);
                    if (jsonObject.containsKey("boxCount")) {
                        mNumTideBox.setText(jsonObject.getString("boxCount"));
                    }
                    if (jsonObject.containsKey("fbCount")) {
                        mNumTideCoin.setText(jsonObject.getString("fbCount"));
                    }
                    if (jsonObject.containsKey("fragmentCount")) {
                        mNumFragment.setText(jsonObject.getString("fragmentCount"));
                    }
                    if (jsonObject.containsKey("goodsCount")) {
                        mNumProduct.setText(jsonObject.getString("goodsCount"));
                    }
                }
            } else if (tip.equals("app/login/cancel/account")) {
                // Success here only means the cancellation was accepted for review; the dialog's
                // positive listener is empty, and nothing here clears the token.
                CommonDialog dialogCancellation = new CommonDialog(getActivity());
                dialogCancellation.build();
                dialogCancellation.setTitle("提示");
                dialogCancellation.setMessage("账号注销申请成功，等待管理员审核");
                dialogCancellation.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialogCancellation.show();
            } else if (tip.equals("app/login/get/config")) {
                // Each URL is replaced only when its key is present, so a reply without
                // ysAgreement keeps the earlier privacy URL.
                if (!CommonUtils.isEmpty(msg)) {
                    JSONObject jsonObject = JSON.parseObject(msg);
                    if (jsonObject.containsKey("yhAgreement")) {
                        userAgreementUrl = jsonObject.getString("yhAgreement");
                    }
                    if (jsonObject.containsKey("ysAgreement")) {
                        privacyPolicyUrl = jsonObject.getString("ysAgreement");
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
    }

    /**
     * Fires when this fragment is shown or hidden by a fragment transaction, which onResume does
     * not cover; the shown branch repeats the same refresh as onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setStatusBarDark(false);
            //主动调用接口
            updateLoginState();
            HashMap<String, String> map = new HashMap<>();
            // Counts are requested only with a token; without one, updateLoginState shows 0.
            if (!CommonUtils.isEmpty(AppConfigManager.getInitedAppConfig().getToken())) {
                // ApiRequest takes the fragment as its callback and the activity cast to
                // MainActivity, so hosting this fragment in any other activity throws
                // ClassCastException here.
                ApiRequest apiRequest = new ApiRequest(this, (MainActivity) getActivity());
                apiRequest.request(map, "app/index/get/count", false);
            }
            //获取登录配置（协议地址）
            ApiRequest apiRequest1 = new ApiRequest(this, (MainActivity) getActivity());
            // The config is fetched on every show, with or without a token, so the agreement URLs
            // are also loaded for logged-out users.
            apiRequest1.request(new HashMap<String, String>(), "app/login/get/config", false);
        }
    }

    //更新登录状态
    private void updateLoginState() {
        //为空没有登录
        if (CommonUtils.isEmpty(AppConfigManager.getInitedAppConfig().getToken())) {
            // Logged out: the logout button, the name and, further down, the cancellation entry
            // are hidden.
            btnExitLogin.setVisibility(View.GONE);
            mName.setVisibility(View.GONE);
            mLoginStatus.setText("未登录");
            mNumTideBox.setText("0");
            mNumTideCoin.setText("0");
            mNumFragment.setText("0");
            mNumProduct.setText("0");
            //注销账号
            mLayoutCancellation.setVisibility(View.GONE);
        } else {
            // Logged in: the counts keep their previous text until the count reply reaches
            // onResult and replaces it.
            btnExitLogin.setVisibility(View.VISIBLE);
            mName.setVisibility(View.VISIBLE);
            mLoginStatus.setText("已登录");
            mName.setText(AppConfigManager.getInitedAppConfig().getLoginName());
            //注销账号
            mLayoutCancellation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the same refresh as onHiddenChanged, but only while this fragment is not hidden. This
     * covers a return from another activity, such as login or the order list, which does not fire
     * onHiddenChanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            setStatusBarDark(false);
            //主动调用接口
            updateLoginState();
            HashMap<String, String> map = new HashMap<>();
            if (!CommonUtils.isEmpty(AppConfigManager.getInitedAppConfig().getToken())) {
                ApiRequest apiRequest = new ApiRequest(this, (MainActivity) getActivity());
                apiRequest.request(map, "app/index/get/count", false);
            }
            //获取登录配置（协议地址）
            ApiRequest apiRequest1 = new ApiRequest(this, (MainActivity) getActivity());
            apiRequest1.request(new HashMap<String, String>(), "app/login/get/config", false);
        }
    }

}
