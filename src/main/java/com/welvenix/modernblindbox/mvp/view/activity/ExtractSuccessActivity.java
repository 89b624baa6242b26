/*
 * Shows a fixed success screen after an extraction, reusing the pay-success layout with its own
 * title, image and text. The home button opens MainActivity and finishes this activity so it
 * leaves the back stack.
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

public class ExtractSuccessActivity extends HeadActivity {
    @BindView(R.id.mImage)
    ImageView mImage;
    @BindView(R.id.mTip)
    TextView mTip;

    @Override
    protected void initData() {

        titleBar.setTitle("提取成功");
        mImage.setImageResource(R.mipmap.ic_pay_success);
        mTip.setText("提取成功");
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.btnHomepage)
    public void onClick(View view) {
        // A tap that isFastDoubleClick flags is dropped, so MainActivity is not started twice.
        if (CommonUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.btnHomepage:
                CommonUtils.startActivity(ExtractSuccessActivity.this, MainActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onResult(String json, String type, String path) {
        // This screen sends no request; a "0" result is accepted and nothing is done with it.
        if (json.equals("0")) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }
}
