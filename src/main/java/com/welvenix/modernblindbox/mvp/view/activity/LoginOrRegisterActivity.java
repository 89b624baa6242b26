/*
 * Phone-entry screen that starts login or registration by verification code. On start it fetches a
 * config holding the user agreement and privacy policy text. A text watcher keeps the login button
 * disabled and dimmed until the field holds exactly 11 characters. Tapping login checks the input
 * again, requires the agreement checkbox, and opens InputVerifycodeActivity with the phone. The
 * other buttons open password login or show an agreement in WebViewActivity.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.EventTracker;
import com.welvenix.modernblindbox.utils.ToastUtils;

import java.util.HashMap;

public class LoginOrRegisterActivity extends HeadActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    @BindView(R.id.mCheckBox)
     CheckBox mCheckBox;

    /**
     * Filled from the config response. Until that response arrives, or if its key is missing, the
     * agreement buttons pass an empty html_text.
     */
    private String userAgreement = "", privacyPolicy = "";

    @Override
    public void onResult(String code, String body, String path) {
        if (code.equals("0")) {
            if (path.equals("app/login/get/config")) {
                if (!CommonUtils.isEmpty(body)) {
                    JSONObject json = JSON.parseObject(body);
                    // Each key is read only when present, so a response without it keeps the
                    // field's earlier value.
                    if (json.containsKey("yhAgreement")) {
                        userAgreement = json.getString("yhAgreement");
                    }
                    if (json.containsKey("ysAgreement")) {
                        privacyPolicy = json.getString("ysAgreement");
                    }
                }
            }
        }
    }

    @Override
    protected void initView() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Login is only enabled for an 11-digit phone number
                if (CommonUtils.isEmpty(editable.toString())) {
                    btnLogin.setEnabled(false);
                    btnLogin.setAlpha((float) 0.3);
                } else if (editable.toString().length() == 11) {
                    btnLogin.setEnabled(true);
                    btnLogin.setAlpha(1);
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setAlpha((float) 0.3);
                }
            }
        });
        // Fetches the config with an empty parameter map. The reply is handled in onResult under
        // app/login/get/config.
        new ApiRequest(this, this).request(new HashMap<>(), "app/login/get/config",false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // Records the to_login key with an empty value through EventTracker each time initData
        // runs.
        EventTracker.putString("to_login", "");
    }

    @OnClick({R.id.btnLogin, R.id.btnPasswordLogin, R.id.btnPrivacyPolicy, R.id.btnUserAggrement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // Checks run in order: empty field, length other than 11, then unchecked
                // agreement. The first that fails shows its toast and returns before any screen
                // opens.
                if (CommonUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showToast(R.string.tip_phoneisempty);
                    return;
                }
                if (etPhone.getText().toString().length() != 11) {
                    ToastUtils.showToast("手机号码格式错误");
                    return;
                }
                if(!mCheckBox.isChecked()){
                    ToastUtils.showToast("请勾选同意《摩盒用户协议》和隐私政策");
                    return;
                }
                Bundle bundle = new Bundle();
                // With isForgetPassword false, InputVerifycodeActivity requests type "2" and sends
                // the finished code to app/login/auth/code.
                bundle.putBoolean("isForgetPassword", false);
                bundle.putString("phone", etPhone.getText().toString());
                CommonUtils.startActivity(LoginOrRegisterActivity.this, InputVerifycodeActivity.class, bundle);
                break;
            case R.id.btnPasswordLogin:
                CommonUtils.startActivity(LoginOrRegisterActivity.this, PasswordLoginActivity.class);
                break;
            case R.id.btnUserAggrement:
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "用户协议");
                bundle1.putString("html_text", userAgreement);
                CommonUtils.startActivity(this, WebViewActivity.class, bundle1);
                break;
            case R.id.btnPrivacyPolicy:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "隐私政策");
                bundle2.putString("html_text", privacyPolicy);
                CommonUtils.startActivity(this, WebViewActivity.class, bundle2);
                break;
        }
    }

}
