/*
 * First step of password recovery: collects a phone number and passes it to
 * InputVerifycodeActivity. A text watcher enables the next button only when the field holds
 * exactly 11 characters. When the next screen returns any result, this one sets RESULT_OK for its
 * own caller and finishes. onResult acts only on the "app/login/auth/pwd" path, opening
 * MainActivity and leaving.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordActivity extends HeadActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.btnNextStep)
    TextView btnNextStep;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The watcher runs after every edit, deletions included, so the button state always
        // matches the current text.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Empty and wrong-length input both disable the button and fade it to 0.3 alpha;
                // e.g. 10 characters keep it disabled, and the 11th enables it at full alpha.
                if (CommonUtils.isEmpty(edit.toString())) {
                    btnNextStep.setEnabled(false);
                    btnNextStep.setAlpha(0.3f);
                    return;
                }
                if (edit.toString().length() == 11) {
                    btnNextStep.setEnabled(true);
                    btnNextStep.setAlpha(1.0f);
                } else {
                    btnNextStep.setEnabled(false);
                    btnNextStep.setAlpha(0.3f);
                }
            }
        });
    }

    @OnClick(R.id.btnNextStep)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNextStep:
                Map<String, String> param = new HashMap<String, String>();
                if (CommonUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showToast(R.string.tip_phoneisempty);
                    return;
                }
                // The phone and an "isForgetPassword" flag set to true travel to
                // InputVerifycodeActivity in a bundle, with 1 passed as the last argument.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isForgetPassword", true);
                bundle.putString("phone", etPhone.getText().toString());
                CommonUtils.startActivity(FindPasswordActivity.this, InputVerifycodeActivity.class, bundle, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, whatever its code, finishes this screen with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void onResult(String json, String type, String path) {
        // Only a "0" result on the password login path acts: it shows a toast, opens MainActivity
        // and then onBackPressed closes this screen.
        if (json.equals("0")) {
            if (path.equals("app/login/auth/pwd")) {
                ToastUtils.showToast("登录成功");
                CommonUtils.startActivity(FindPasswordActivity.this, MainActivity.class);
                onBackPressed();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findpassword;
    }
}
