/*
 * Shows customer-service contact details. initView puts the app version name in mVersion and
 * requests the customer details, and onResult fills the phone, service time, WeChat and tip texts
 * from the response, each only when its key is present.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.utils.CommonUtils;

import java.util.HashMap;

public class ContactCustomerServiceActivity extends HeadActivity {

    @BindView(R.id.mVersion)
    TextView mVersion;
    @BindView(R.id.mPhone)
    TextView mPhone;
    @BindView(R.id.mTime)
    TextView mTime;
    @BindView(R.id.mWechat)
    TextView mWechat;
    @BindView(R.id.mTip)
    TextView mTip;

    /**
     * Only code "0" for the customer-details path is handled; anything else leaves the layout's
     * texts as they were.
     */
    @Override
    public void onResult(String code, String data, String api) {
        if (code.equals("0")){
            if (api.equals("app/center/get/customer/details")){
                if (!CommonUtils.isEmpty(data)){
                    JSONObject jsonObject = JSON.parseObject(data);
                    // A missing key leaves its TextView unchanged; present keys get a fixed label
                    // before the value, while "cancellation" is shown as given.
                    if (jsonObject.containsKey("phone")){
                        mPhone.setText("客服热线：" + jsonObject.getString("phone"));
                    }
                    if (jsonObject.containsKey("serviceTime")){
                        mTime.setText("客服工作时间：工作日 " + jsonObject.getString("serviceTime"));
                    }
                    if (jsonObject.containsKey("wechat")){
                        mWechat.setText("客服微信：" + jsonObject.getString("wechat"));
                    }
                    if (jsonObject.containsKey("cancellation")){
                        mTip.setText(jsonObject.getString("cancellation"));
                    }
                }
            }
        }
    }

    @Override
    protected void initView() {
        mVersion.setText("版本号：" + CommonUtils.getVersionName(this));
        ApiRequest request = new ApiRequest(this, this);
        // Sent with no parameters; the response arrives in onResult.
        request.request(new HashMap(), "app/center/get/customer/details");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_customerservice;
    }

    @Override
    protected void initData() {
        // Only the title is set here; the content is loaded in initView.
        titleBar.setTitle("联系客服");
    }
}
