/*
 * Runs the checkout screen for one order. initData copies the order id, order type, price, box id
 * and an isPay flag from the launching intent. The two payment rows switch payType between Alipay
 * (1) and WeChat (2), and the pay button posts orderId, orderType and payType to the server
 * through ApiRequest. The reply comes back in onResult. For Alipay it goes to PayTask on a worker
 * thread, whose result map is posted back to payHandler; for WeChat it is parsed into a PayReq and
 * sent through the registered WeChat API. On an Alipay success status the user is asked to
 * confirm, and the next screen depends on orderType.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.AuthResult;
import com.alipay.sdk.pay.demo.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.dialog.CommonDialog;
import com.welvenix.modernblindbox.dialog.OpenTideBoxDialog;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.ToastUtils;
import com.welvenix.modernblindbox.widget.DialogClickListener;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends HeadActivity {
    @BindView(R.id.mMoney)
    TextView mMoney;

    @BindView(R.id.mImage1)
    ImageView mImage1;

    @BindView(R.id.mImage2)
    ImageView mImage2;

    /**
     * 支付方式 1,支付宝,2,微信
     */
    private int payType = 1;

    /**
     * 订单类型 1,扭蛋盲盒,2,商品类
     */
    private String orderType = "";

    /**
     * 订单ID
     */
    private String orderId = "";

    /**
     * Created and registered in initView, then used from a background thread in onResult's WeChat
     * branch, so initView must have run before a WeChat pay reply is handled.
     */
    private IWXAPI wxApi;

    /**
     * 微信支付订单信息
     */
    private PayReq wxPayRequest = new PayReq();

    /**
     * 盲盒id
     */
    private String boxId = "";
    /**
     * Set from the intent extra isPay in initData; initView shows the box confirmation dialog only
     * if it is already true when initView runs.
     */
    private boolean isPay = false;

    // 支付宝支付回调 handler
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what 1 is the Alipay payment result posted by the payment thread in onResult;
            // msg.obj is the String map returned by the SDK.
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the status string is checked, and the code's own comment marks "9000"
                    // as success; any other status falls through with no toast or dialog.
                    if (TextUtils.equals(resultStatus, "9000")) {// 支付成功
                        ToastUtils.showToast("支付成功");

                        // The setCancelable(false) and setCanceledOnTouchOutside(false) calls
                        // below keep back presses and outside touches from closing this dialog, so
                        // the user has to pick one of its two buttons.
                        CommonDialog dialog = new CommonDialog(PayActivity.this);
                        dialog.build();
                        dialog.setTitle("提示");
                        dialog.setMessage("你是否已完成支付");
                        dialog.setNegativeButton("取消支付", new DialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel returns to MainActivity and closes the checkout screen.
                                CommonUtils.startActivity(PayActivity.this, MainActivity.class);
                                finish();
                            }
                        });
                        dialog.setPositiveButton("完成支付", new DialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                // orderType "1" (a capsule blind box order, per the field's
                                // comment) opens OpenTideBoxDialog for this orderId with argument
                                // 2 and leaves this screen open. Any other type, including the
                                // empty default, opens the order list with index 1 and
                                // isBackHomePage set, then finishes.
                                if (orderType.equals("1")) {
                                    new OpenTideBoxDialog(PayActivity.this, orderId, 2).show();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("index", 1);
                                    bundle.putBoolean("isBackHomePage", true);
                                    CommonUtils.startActivity(PayActivity.this, MyOrderListActivity.class, bundle);
                                    finish();
                                }
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                    break;
                case 2:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String authStatus = authResult.getResultStatus();
                    if (TextUtils.equals(authStatus, "9000")) {
                        String authCode = authResult.getResultCode();
                        if (TextUtils.equals(authCode, "200")) {

                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        // The WeChat API object is created and registered with the app id here, before onResult
        // can use it.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // When isPay is already true, the same non-cancellable confirmation is shown at once. Its
        // confirm button differs: it opens OpenTideBoxDialog with boxId and argument 1 instead of
        // orderId, and it does not finish the activity.
        if (isPay) {
            CommonDialog dialog = new CommonDialog(PayActivity.this);
            dialog.build();
            dialog.setTitle("提示");
            dialog.setMessage("你是否已完成支付");
            dialog.setNegativeButton("取消支付", new DialogClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.startActivity(PayActivity.this, MainActivity.class);
                    finish();
                }
            });
            dialog.setPositiveButton("完成支付", new DialogClickListener() {
                @Override
                public void onClick(View v) {
                    new OpenTideBoxDialog(PayActivity.this, boxId, 1).show();
                }
            });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    protected void initData() {
        titleBar.setTitle("收银台");

        // Each extra is copied only when non-empty, so an empty extra leaves the field at its
        // empty-string default. The price goes to the text view as-is, with no formatting.
        if (!CommonUtils.isEmpty(getIntent().getStringExtra("orderPrice"))) {
            mMoney.setText(getIntent().getStringExtra("orderPrice"));
        }

        if (!CommonUtils.isEmpty(getIntent().getStringExtra("orderId"))) {
            orderId = getIntent().getStringExtra("orderId");
        }

        if (!CommonUtils.isEmpty(getIntent().getStringExtra("orderType"))) {
            orderType = getIntent().getStringExtra("orderType");
        }

        if (!CommonUtils.isEmpty(getIntent().getStringExtra("boxId"))) {
            boxId = getIntent().getStringExtra("boxId");
        }

        // Defaults to false when the extra is absent.
        isPay = getIntent().getBooleanExtra("isPay", false);
    }

    @OnClick({R.id.btnPay, R.id.mLayout_Wechat, R.id.mLayout_Alipay})
    public void onClick(View v) {
        // Each payment row sets payType and swaps the two check icons: mImage1 shows the checked
        // icon for WeChat, mImage2 for Alipay.
        switch (v.getId()) {
            case R.id.mLayout_Wechat:
                payType = 2;
                mImage1.setImageResource(R.mipmap.ic_check2_p);
                mImage2.setImageResource(R.mipmap.ic_check2_n);
                break;
            case R.id.mLayout_Alipay:
                payType = 1;
                mImage1.setImageResource(R.mipmap.ic_check2_n);
                mImage2.setImageResource(R.mipmap.ic_check2_p);
                break;
            case R.id.btnPay:
                // payType is sent as its decimal string, e.g. 2 becomes "2". orderId and orderType
                // are still empty strings if the intent did not supply them.
                Map<String, String> map = new HashMap<>();
                map.put("orderId", orderId);
                map.put("orderType", orderType);
                map.put("payType", payType + "");

                // The reply arrives in onResult under this same api name.
                new ApiRequest(this, PayActivity.this).request(map, "app/pay/order/pay");
                break;
        }
    }

    @Override
    public void onResult(String result, final String data, String apiName) {
        // Only replies with result "0" from the pay endpoint are acted on; everything else is
        // ignored without feedback.
        if (result.equals("0")) {
            if (apiName.equals("app/pay/order/pay")) {
                if (payType == 1) {
                    if (!CommonUtils.isEmpty(data)) {
                        // payV2 gets the server's data string unchanged, and it runs on a new
                        // thread. Its result map is handed back through payHandler with what 1, so
                        // the dialog work happens on the main thread.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(PayActivity.this);
                                Map<String, String> result = alipay.payV2(data, true);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                payHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } else if (payType == 2) {
                    // JSON parsing and the send run off the main thread. wxPayRequest is sent only
                    // when data is there and parses; a parse failure is printed.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                if (!CommonUtils.isEmpty(data)) {
                                    JSONObject json = JSON.parseObject(data);
                                    // extData carries orderType and orderId joined by a comma,
                                    // e.g. "1,123", so the order travels along with the request.
                                    wxPayRequest.extData = (orderType + "," + orderId);

                                    // Fields come from the server's JSON keys; note that
                                    // "packages" fills packageValue. A missing key leaves its
                                    // field null; it does not throw.
                                    wxPayRequest.appId = json.getString("appid");
                                    wxPayRequest.partnerId = json.getString("partnerid");
                                    wxPayRequest.prepayId = json.getString("prepayid");
                                    wxPayRequest.packageValue = json.getString("packages");
                                    wxPayRequest.nonceStr = json.getString("noncestr");
                                    wxPayRequest.timeStamp = json.getString("timestamp");
                                    wxPayRequest.sign = json.getString("sign");
                                    wxApi.sendReq(wxPayRequest);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }
        }
    }
}
