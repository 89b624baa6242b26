/*
 * Shows the result screen after a payment or a sale. initData reads isSellSuccess from the intent
 * and sets the title and tip text to either the sale wording or the payment wording. The home
 * button returns to MainActivity and finishes this screen.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.utils.CommonUtils;

//支付成功页面
public class PaySuccessActivity extends HeadActivity {
    @BindView(R.id.mImage)
    ImageView mImage;

    @BindView(R.id.mTip)
    TextView mTip;

    private boolean isSellSuccess = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // An absent extra gives false, so the payment wording is the default.
        isSellSuccess = getIntent().getBooleanExtra("isSellSuccess", false);

        if (isSellSuccess) {
            titleBar.setTitle("出售成功");
            mTip.setText("出售成功");
        } else {
            titleBar.setTitle("支付成功");
            mTip.setText("支付成功");
        }
    }

    @OnClick({R.id.btnHomepage})
    public void onClick(View v) {
        // Taps that come too close together are dropped before any navigation happens.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btnHomepage:
                // The activity finishes after starting MainActivity, so back does not return to
                // this result screen.
                CommonUtils.startActivity(this, MainActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onResult(String result, String data, String api) {
        result.equals("0");
    }
}
