/*
 * Logs a user in with a phone number and password. initView requests the agreement config, and
 * onClick validates the form and posts the credentials. Both replies come back through onResult
 * and are matched by path. The config reply fills userAgreement and privacyPolicy, while a login
 * success opens MainActivity and closes this screen. The two agreement buttons pass the stored
 * text to WebViewActivity.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.os.Bundle;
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
import com.welvenix.modernblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class PasswordLoginActivity extends HeadActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;

    //---- 用户协议
    private String userAgreement = "";
    //---- 隐私政策
    private String privacyPolicy = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_password;
    }

    @Override
    public void onResult(String result, String arg, String url) {

        // Replies with any result other than "0" are ignored here, including a failed login, so
        // this screen stays as it is.
        if (result.equals("0")) {

            //---- 获取用户协议
            if (url.equals("app/login/get/config")) {

                // An empty body is skipped, and both texts keep their previous values.
                if (!CommonUtils.isEmpty(arg)) {

                    JSONObject jsonObject = JSON.parseObject(arg);

                    // Each key is copied only if present, so a reply missing one leaves that field
                    // at its previous value.
                    if (jsonObject.containsKey("yhAgreement"))
                        userAgreement = jsonObject.getString("yhAgreement");

                    if (jsonObject.containsKey("ysAgreement"))
                        privacyPolicy = jsonObject.getString("ysAgreement");
                }
            }

            //---- 登录成功
            else if (url.equals("app/login/auth/pwd")) {
                // After success, MainActivity is opened and this screen is finished, so back does
                // not return to the login form.
                ToastUtils.showToast("登录成功");
                CommonUtils.startActivity(this, MainActivity.class);
                finish();
            }
        }
    }

    @Override
    protected void initView() {

        //---- 获取用户协议和隐私政策
        ApiRequest apiRequest = new ApiRequest(this, this);
        // The reply is handled in onResult under the same path.
        apiRequest.request(new HashMap(), "app/login/get/config", false);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btnLogin, R.id.btnForgetPassword, R.id.btnVerifycodeLogin, R.id.btnUserAggrement, R.id.btnPrivacyPolicy})
    public void onClick(View view) {

        switch (view.getId()) {

            //---- 确认登录
            case R.id.btnLogin:

                //---- 手机号为空
                if (CommonUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showToast(R.string.tip_phoneisempty);
                    return;
                }

                //---- 手机号码不是11位
                if (etPhone.getText().toString().length() != 11) {
                    // Only the character count is checked here: 10 or 12 characters fail, and any
                    // 11 pass.
                    ToastUtils.showToast("手机号码格式错误");
                    return;
                }

                //---- 密码为空
                if (CommonUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtils.showToast(R.string.tip_passwordisempty);
                    return;
                }

                //---- 是否勾选同意协议
                if (!mCheckBox.isChecked()) {
                    ToastUtils.showToast("请勾选同意《摩盒用户协议》和隐私政策");
                    return;
                }

                // Reaching here means all four checks passed in order: phone not empty, exactly 11
                // characters, password not empty, agreement box ticked. The first check that fails
                // shows its toast and returns.
                Map postData;
                //---- 密码登录
                postData = new HashMap();
                // The phone number is sent as loginName along with the password text. The reply
                // arrives in onResult under app/login/auth/pwd.
                postData.put("loginName", etPhone.getText().toString());
                postData.put("password", etPassword.getText().toString());
                ApiRequest apiRequest = new ApiRequest(this, this);
                apiRequest.request(postData, "app/login/auth/pwd");
                break;

            //---- 忘记密码
            case R.id.btnForgetPassword:
                CommonUtils.startActivity(this, FindPasswordActivity.class);
                break;

            //---- 验证码登录
            case R.id.btnVerifycodeLogin:
                // Goes back to the previous screen rather than starting a new activity.
                onBackPressed();
                break;

            //---- 用户协议
            case R.id.btnUserAggrement:
                // Passes the current agreement text. If the config reply has not arrived or lacked
                // the key, this is still the field's initial value.
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("html_text", userAgreement);
                CommonUtils.startActivity(this, WebViewActivity.class, bundle);
                break;

            //---- 隐私政策
            case R.id.btnPrivacyPolicy:
                // bundle is still in scope from the previous case but unassigned on this path, so
                // it must be created again here.
                bundle = new Bundle();
                bundle.putString("title", "隐私协议");
                bundle.putString("html_text", privacyPolicy);
                CommonUtils.startActivity(this, WebViewActivity.class, bundle);
                break;
        }
    }
}
