/*
 * Collects a new password and sends it either to the registration endpoint or, when the launching
 * intent marks the forgotten-password flow, to the password-update endpoint. initData reads the
 * flow flag, phone and verification code from intent extras into fields. The text watcher from
 * initView gates the complete button on length. onClick validates the input and uses
 * forgetPassword to pick the endpoint. onResult, called back by ApiRequest, branches on the api
 * path to decide what happens after success.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.dialog.CommonDialog;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：设置密码
 * <p>
 */
public class SetPasswordActivity extends HeadActivity {

    @BindView(R.id.etPassword)
    EditText etPassword;//密码
    @BindView(R.id.btnComplete)
    TextView btnComplete;//完成

    @BindView(R.id.mTitle)
    TextView mTitle;

    //是否是忘记密码流程过来的(默认不是忘记密码过来的)
    private boolean forgetPassword = false;
    /**
     * Stays empty when the intent has no phone extra or an empty one; it is sent as loginName in
     * both flows.
     */
    private String phone = "";
    /**
     * Sent only in the forgotten-password flow; empty unless the intent carried a non-empty code
     * extra.
     */
    private String code = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected void initView() {
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button follows the current length. Seven characters such as abc1234 leave it
                // disabled at 30% opacity, and eight such as abc12345 enable it at full opacity.
                if (CommonUtils.isEmpty(s.toString())) {
                    /**默认没按钮是禁用的*/
                    btnComplete.setEnabled(false);
                    btnComplete.setAlpha(0.3f);
                } else {
                    if (s.toString().length() >= 8) {
                        btnComplete.setEnabled(true);
                        btnComplete.setAlpha(1.0f);
                    } else {
                        btnComplete.setEnabled(false);
                        btnComplete.setAlpha(0.3f);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        /**判断是否是从忘记密码流程过来***/
        forgetPassword = getIntent().getBooleanExtra("isForgetPassword", false);
        if (forgetPassword) {
            mTitle.setText("重新设置密码");
        } else {
            mTitle.setText("请设置密码");
        }
        if (!CommonUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            phone = getIntent().getStringExtra("phone");
        }
        if (!CommonUtils.isEmpty(getIntent().getStringExtra("code"))) {
            code = getIntent().getStringExtra("code");
        }
    }

    @OnClick({R.id.btnComplete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnComplete:
                //提交密码
                if (CommonUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtils.showToast(R.string.tip_passwordisempty);
                } else if (!CommonUtils.isPasswordValid(etPassword.getText().toString())) {
                    ToastUtils.showToast("密码必须包含数字和字母");
                } else {
                    // forgetPassword picks both the endpoint and the payload: the update request
                    // also carries the verification code, while registration sends only password
                    // and loginName.
                    if (forgetPassword) {//如果是忘记密码流程
                        Map<String, String> params = new HashMap<>();
                        params.put("password", etPassword.getText().toString());
                        params.put("loginName", phone);
                        params.put("code", code);
                        new ApiRequest(SetPasswordActivity.this, this).request(params, "app/login/update/pwd");
                    } else {//注册流程
                        Map<String, String> params = new HashMap<>();
                        params.put("password", etPassword.getText().toString());
                        params.put("loginName", phone);
                        new ApiRequest(SetPasswordActivity.this, this).request(params, "app/login/register");
                    }
                }

                break;
        }
    }

    @Override
    public void onResult(String status, String response, String apiPath) {
        // One callback serves both requests, so apiPath tells which one answered; non-success
        // statuses lead to no action here.
        if (status.equals("0")) {//请求成功
            if (apiPath.equals("app/login/register")) {//注册
                ToastUtils.showToast("注册成功");
                // After registration succeeds the user goes straight to MainActivity, and this
                // screen is closed so back does not return to it.
                CommonUtils.startActivity(SetPasswordActivity.this, MainActivity.class);
                finish();
            } else if (apiPath.equals("app/login/update/pwd")) {
                // The dialog can be closed only through its button, so the success message is
                // always acknowledged before this screen leaves.
                CommonDialog dialog = new CommonDialog(this);
                dialog.build();
                dialog.setCancelable(false);//不能通过返回键取消
                dialog.setCanceledOnTouchOutside(false);//不能点击外部内容取消。
                dialog.setTitle("提示");
                dialog.setMessage("密码修改成功，请使用新密码进行登录");
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // RESULT_OK lets the screen that started this one see that the password
                        // was changed.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
                dialog.show();
            }

        } else {
            if (status.equals("0")) {

            }
        }
    }
}
