/*
 * Verification-code screen for both login and forgot password, chosen by the isForgetPassword
 * extra. Opening the screen requests a code for the phone extra. A finished code then either logs
 * in through app/login/auth/code or, for forgot password, goes to SetPasswordActivity. onResult
 * handles each reply by path and result code: a sent code starts the countdown, a login opens
 * MainActivity, and code 451 either redirects or resends with type "1". The forgetPassword and
 * phone fields are shared by all of these steps.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.al.open.OnInputListener;
import com.al.open.SplitEditTextView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.ToastUtils;
import com.welvenix.modernblindbox.widget.CountDownButton;

import java.util.HashMap;
import java.util.Map;

public class InputVerifycodeActivity extends HeadActivity {

    @BindView(R.id.splitEdit)
    SplitEditTextView splitEdit;

    @BindView(R.id.mPhone)
    TextView mPhone;
    @BindView(R.id.mTime)
    CountDownButton mTime;

    /**
     * Read from the intent in initData. It sets the request type ("3" when true, "2" when false)
     * and decides whether a finished code goes to the server or to SetPasswordActivity.
     */
    private boolean forgetPassword = false;
    private String phone = "";

    @Override
    protected void initView() {
        splitEdit.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputChanged(String s) {
            }

            @Override
            public void onInputFinished(String code) {
                // The forgot-password flow does not check the code here. The code travels in the
                // bundle with request code 1, so onActivityResult closes this screen when
                // SetPasswordActivity returns.
                if (forgetPassword) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isForgetPassword", forgetPassword);
                    bundle.putString("phone", phone);
                    bundle.putString("code", code);
                    CommonUtils.startActivity(InputVerifycodeActivity.this, SetPasswordActivity.class, bundle, 1);
                } else {
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("code", code);
                    param.put("loginName", phone);
                    new ApiRequest(InputVerifycodeActivity.this, InputVerifycodeActivity.this)
                            .request(param, "app/login/auth/code");
                }
            }
        });
    }

    @Override
    protected void initData() {
        forgetPassword = getIntent().getBooleanExtra("isForgetPassword", false);
        phone = getIntent().getStringExtra("phone");
        mPhone.setText("验证码已发送至 +86 " + phone);

        // Same request as tapping mTime. The reply comes to onResult under app/login/send/code.
        Map<String, String> param = new HashMap<String, String>();
        if (forgetPassword) {
            param.put("type", "3");
        } else {
            param.put("type", "2");
        }
        param.put("phone", phone);
        new ApiRequest(InputVerifycodeActivity.this, InputVerifycodeActivity.this)
                .request(param, "app/login/send/code");
    }

    @Override
    public void onResult(String code, String body, String path) {
        if (code.equals("0")) {
            if (path.equals("app/login/auth/code")) {
                // Login counts as successful only when the body is non-empty. A "0" code with an
                // empty body leaves the user on this screen.
                if (!CommonUtils.isEmpty(body)) {
                    ToastUtils.showToast("登录成功");
                    CommonUtils.startActivity(this, MainActivity.class);
                    finish();
                }
            } else if (path.equals("app/login/send/code")) {
                // The countdown starts only after the server confirms the send, not when the
                // request is made.
                mTime.startCountDown();
                if (!CommonUtils.isEmpty(body)) {
                    ToastUtils.showToast(body);
                }
            }
        } else if (code.equals("451")) {
            if (path.equals("app/login/auth/code")) {
                // A 451 on login opens SetPasswordActivity with the phone and the flag but without
                // the code, and uses the call without a request code, unlike the forgot-password
                // path.
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                bundle.putBoolean("isForgetPassword", forgetPassword);
                CommonUtils.startActivity(InputVerifycodeActivity.this, SetPasswordActivity.class, bundle);
            } else if (path.equals("app/login/send/code")) {
                // A 451 on sending repeats the request for the same phone with type "1". Its reply
                // comes back through this same path check.
                Map<String, String> param = new HashMap<String, String>();
                param.put("type", "1");
                param.put("phone", phone);
                new ApiRequest(InputVerifycodeActivity.this, InputVerifycodeActivity.this)
                        .request(param, "app/login/send/code");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_verifycode;
    }

    @OnClick({R.id.mTime})
    public void onClick(View v) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.mTime:
                // Resend request. A click flagged by isFastDoubleClick has already returned above,
                // before any request is built.
                Map<String, String> param = new HashMap<String, String>();
                if (forgetPassword) {
                    param.put("type", "3");
                } else {
                    param.put("type", "2");
                }
                param.put("phone", phone);
                new ApiRequest(InputVerifycodeActivity.this, InputVerifycodeActivity.this)
                        .request(param, "app/login/send/code");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from SetPasswordActivity, whatever resultCode is, is passed back as RESULT_OK
        // and this screen closes.
        setResult(RESULT_OK);
        finish();
    }

}
