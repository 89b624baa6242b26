/*
 * Result screen shown after a gift attempt. The isSuccess intent extra chooses the title, image
 * and tip text. The home button returns to MainActivity and closes this screen.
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

public class GiveResultActivity extends HeadActivity {
   @BindView(R.id.mImage)
   ImageView mImage;
   @BindView(R.id.mTip)
   TextView mTip;

    private boolean success = false;

    @Override
    protected void initView() {    }

    @Override
    public void onResult(String code, String body, String path) {
        if (code.equals("0")){

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initData() {
        // Without the isSuccess extra, getBooleanExtra returns false, so the failure title,
        // ic_fail image and failure text are shown.
        success=getIntent().getBooleanExtra("isSuccess",false);
        if(success){
            titleBar.setTitle("赠送成功");
            mImage.setImageResource(R.mipmap.ic_pay_success);
            mTip.setText("赠送成功");
        }else {
            titleBar.setTitle("赠送失败");
            mImage.setImageResource(R.mipmap.ic_fail);
            mTip.setText("赠送失败");
        }
    }

    @OnClick({R.id.btnHomepage})
    public void onClick(View v){
        // Any click that CommonUtils.isFastDoubleClick flags is ignored before navigation happens.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.btnHomepage:
                CommonUtils.startActivity(this, MainActivity.class);
                // Calling finish() after starting MainActivity removes this result screen, so Back
                // does not return to it.
                finish();
                break;
        }
    }
}
