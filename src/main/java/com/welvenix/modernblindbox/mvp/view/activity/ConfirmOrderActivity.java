/*
 * Shows a checkout screen for one product and submits it as an order. initData reads the pay type,
 * quantity, optional box id and product from the launching Intent and renders the price through
 * updatePrice, while initView asks for user info so that onResult can show either the saved
 * address or the empty-address state. The quantity buttons move buyCount between 1 and the
 * product's stock, re-running updatePrice after each change. Tapping an address row opens
 * AddressManageActivity for a result, and onActivityResult replaces addressModel. Confirm posts
 * the order; on success pay type 3 opens PayActivity, and the other types show a toast and open
 * the order list.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.mvp.model.AddressModel;
import com.welvenix.modernblindbox.mvp.model.ProductModel_Attr;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives every response through onResult, because each ApiRequest here is built with this
 * activity as its listener.
 */
public class ConfirmOrderActivity extends HeadActivity {

    @BindView(R.id.mDetailAddress)
    TextView          mDetailAddress;
    @BindView(R.id.mName)
    TextView          mName;
    @BindView(R.id.mPhone)
    TextView          mPhone;
    @BindView(R.id.mLayoutAddress)
    LinearLayout      mLayoutAddress;
    @BindView(R.id.mLayoutNoAddress)
    RelativeLayout    mLayoutNoAddress;
    @BindView(R.id.mRecyclerView)
    RecyclerView      mRecyclerView;
    @BindView(R.id.mNum)
    TextView          mNum;
    @BindView(R.id.mLayout_BuyNum)
    RelativeLayout    mLayoutBuyNum;
    @BindView(R.id.mPayType)
    TextView          mPayType;
    @BindView(R.id.mLogisticFee)
    TextView          mLogisticFee;
    @BindView(R.id.mScrollView)
    NestedScrollView  mScrollView;
    @BindView(R.id.btnConfirm)
    TextView          btnConfirm;
    @BindView(R.id.mImage)
    SimpleDraweeView  mImage;
    @BindView(R.id.mPrice)
    TextView          mPrice;
    @BindView(R.id.mTitle)
    TextView          mTitle;
    @BindView(R.id.mUnit)
    TextView          mUnit;
    /**
     * Starts empty, is replaced by the address parsed from user info or returned by the picker,
     * and its id is sent as addressId.
     */
    AddressModel addressModel = new AddressModel();

    /**
     * A default instance lets updatePrice and the add button run when no "item" extra was passed;
     * its price and count strings are parsed as numbers.
     */
    private ProductModel_Attr productModel = new ProductModel_Attr();
    /**
     * Set from the "count" extra; the reduce button keeps it at least 1 and the add button keeps
     * it at most the parsed stock.
     */
    private int buyCount = 1;
    /**
     * Defaults to 3 when the Intent has no "type" extra; a value outside 1 to 4 leaves the
     * pay-type and price labels untouched.
     */
    private int payType = 1;
    /**
     * Read from the "boxId" extra when given, and sent with the order for pay type 1.
     */
    private String boxId = "";

    /**
     * Total is the chosen unit-price string parsed as a float, times buyCount, passed through
     * CommonUtils.roundToTwoDecimals; e.g. priceCash "9.9" with buyCount 3 gives about 29.7. A
     * non-empty string that is not a number makes Float.parseFloat throw NumberFormatException.
     */
    private void updatePrice() {
        //1:摩盒提取、2:碎片兑换、3:现金支付、4摩币支付
        if (payType == 1) {
            // Types 1 and 3 both price from getPriceCash; only type 1 hides the quantity row.
            mLayoutBuyNum.setVisibility(View.GONE);
            mPayType.setText("摩盒提取");
            if (!CommonUtils.isEmpty(productModel.getPriceCash())) {
                float mPriceM = Float.parseFloat(productModel.getPriceCash()) * buyCount;
                mPrice.setText("¥ " + CommonUtils.roundToTwoDecimals(mPriceM));
            } else {
                mPrice.setText("¥ " + 0);
            }
        } else if (payType == 2) {
            mLayoutBuyNum.setVisibility(View.VISIBLE);
            mPayType.setText("碎片兑换");
            if (!CommonUtils.isEmpty(productModel.getPriceFragment())) {
                float mPriceF = Float.parseFloat(productModel.getPriceFragment()) * buyCount;
                // Fragment totals carry no currency prefix, only the fragment name after the
                // number.
                mPrice.setText(CommonUtils.roundToTwoDecimals(mPriceF) + productModel.getFragmentIdName());
            } else {
                // The int 0 concatenated with the name gives "0" followed by the name.
                mPrice.setText(0+productModel.getFragmentIdName());
            }
        } else if (payType == 3) {
            mLayoutBuyNum.setVisibility(View.VISIBLE);
            mPayType.setText("现金支付");
            if (!CommonUtils.isEmpty(productModel.getPriceCash())) {
                float mPriceM = Float.parseFloat(productModel.getPriceCash()) * buyCount;
                mPrice.setText("¥ " + CommonUtils.roundToTwoDecimals(mPriceM));
            } else {
                mPrice.setText("¥ " + 0);
            }
        } else if (payType == 4) {
            mLayoutBuyNum.setVisibility(View.VISIBLE);
            mPayType.setText("摩币支付");
            if (!CommonUtils.isEmpty(productModel.getPriceFb())) {
                float mBPrice = Float.parseFloat(productModel.getPriceFb()) * buyCount;
                // Type 4 shows the amount with both the "¥ " prefix and a suffix.
                mPrice.setText("¥ " + CommonUtils.roundToTwoDecimals(mBPrice)+" 摩币");
            } else {
                // With no price, type 4 leaves the amount blank, where the other types show 0.
                mPrice.setText("¥  摩币");
            }
        }
    }

    /**
     * Must run after addressModel is set. It restores full opacity on the confirm button, which
     * the no-address branch dims to 0.3, and joins province, city, area and street with no
     * separators.
     */
    private void showAddress(){
        mLayoutNoAddress.setVisibility(View.GONE);
        mLayoutAddress.setVisibility(View.VISIBLE);
        btnConfirm.setAlpha(1f);
        mDetailAddress.setText(addressModel.getProvinceName() + addressModel.getCityName() + addressModel.getAreaName() + addressModel.getAddress());
        mName.setText(addressModel.getContacts());
        mPhone.setText(addressModel.getPhone());
    }

    /**
     * Ignores any code other than "0" and routes by api path.
     */
    @Override
    public void onResult(String code, String data, String api) {
        if (code.equals("0")) {
            if (api.equals("app/mall/save/goods/order")) {
                if (!CommonUtils.isEmpty(data)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    // Pay type 3 hands the new order's id and orderPrice to PayActivity with
                    // orderType "2"; keys absent from the response are left out of the bundle, and
                    // this screen stays open.
                    if (payType == 3) {
                        Bundle bundle = new Bundle();
                        if (jsonObject.containsKey("id")){
                            bundle.putString("orderId", jsonObject.getString("id"));
                        }
                        bundle.putString("orderType", "2");

                        if (jsonObject.containsKey("orderPrice")){
                            bundle.putString("orderPrice" , jsonObject.getString("orderPrice"));
                        }
                        CommonUtils.startActivity(this, PayActivity.class, bundle);
                    } else {
                        ToastUtils.showToast("提取成功");
                        Bundle bundle = new Bundle();
                        // Other pay types open the order list at index 1 with isBackHomePage set,
                        // then close this screen.
                        bundle.putInt("index", 1);
                        bundle.putBoolean("isBackHomePage", true);
                        CommonUtils.startActivity(this, MyOrderListActivity.class, bundle);
                        finish();
                    }
                }
            } else if (api.equals("app/login/get/user/info")) {
                // The address is read from appConfig.getUserAddressVo(), not from data; the
                // user-info response only triggers the check.
                if (CommonUtils.isEmpty(appConfig.getUserAddressVo())) {
                    mLayoutNoAddress.setVisibility(View.VISIBLE);
                    mLayoutAddress.setVisibility(View.GONE);
                    // Dimming is only visual; the confirm handler still receives taps and checks
                    // mLayoutNoAddress instead.
                    btnConfirm.setAlpha(0.3f);
                } else {
                    addressModel = JSON.parseObject(appConfig.getUserAddressVo(), AddressModel.class);
                    showAddress();
                }
            } else if (api.equals("app/pay/order/pay")) {
            }
        }
    }

    @Override
    protected void initView() {
        // Fetched here so onResult can choose between the address and no-address layouts.
        ApiRequest request = new ApiRequest(this, this);
        request.request(new HashMap(), "app/login/get/user/info",false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("确认订单");
        // "type" defaults to 3 and "count" to 1, and boxId stays "" unless a non-empty extra is
        // given.
        payType = getIntent().getIntExtra("type", 3);
        buyCount = getIntent().getIntExtra("count", 1);
        if (!CommonUtils.isEmpty(getIntent().getStringExtra("boxId"))) {
            boxId = getIntent().getStringExtra("boxId");
        }
        mNum.setText(buyCount + "");
        // Without an "item" extra, productModel keeps its default instance and the image and title
        // keep their layout contents.
        if (!CommonUtils.isEmpty(getIntent().getSerializableExtra("item"))) {
            productModel = (ProductModel_Attr) getIntent().getSerializableExtra("item");
            ImageLoader.displayUrl(mImage, productModel.getIcon());
            mTitle.setText(productModel.getName());
        }
        // Runs last because it reads payType, buyCount and productModel, all set just above.
        updatePrice();

        ApiRequest request = new ApiRequest(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data replaces the address, so a cancelled picker keeps the
        // previous one; requestCode is not checked.
        if (resultCode == RESULT_OK){
            if (null != data) {
                addressModel = (AddressModel) data.getSerializableExtra("item");
                showAddress();
            }
        }
    }

    @OnClick({R.id.mLayoutAddress, R.id.btnConfirm, R.id.btnReduce, R.id.btnAdd, R.id.mLayoutNoAddress})
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any case runs.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnReduce:
                // At 1 a toast is shown and buyCount is left unchanged.
                if (buyCount == 1) {
                    ToastUtils.showToast("购买数量最少为1");
                    return;
                }
                buyCount--;
                mNum.setText(buyCount + "");
                updatePrice();
                break;
            case R.id.btnAdd:
                // An empty count leaves stock at 0, so buyCount >= stock always blocks the
                // increase; with count "3", buyCount 2 becomes 3 and then 3 is blocked.
                int stock = 0;
                if (!CommonUtils.isEmpty(productModel.getCount())) {
                    stock = Integer.parseInt(productModel.getCount());
                }
                if (buyCount >= stock) {
                    ToastUtils.showToast("购买数量不能超过库存");
                    return;
                }
                buyCount++;
                mNum.setText(buyCount + "");
                updatePrice();
                break;
            case R.id.mLayoutNoAddress:
            case R.id.mLayoutAddress:
                Bundle bundle = new Bundle();
                // Opened with request code 1 and isResultOk true; the chosen address comes back
                // through onActivityResult.
                bundle.putBoolean("isResultOk", true);
                CommonUtils.startActivity(this, AddressManageActivity.class, bundle, 1, R.anim.push_right_in, R.anim.push_left_out);
                break;
            case R.id.btnConfirm:
                // The layout visibility stands in for "no address chosen", and it is kept in step
                // by onResult and showAddress.
                if (mLayoutNoAddress.getVisibility() == View.VISIBLE) {
                    ToastUtils.showToast("请选择收货地址");
                } else {
                    // Every value is sent as a string; boxId is added only for pay type 1, and the
                    // response reaches onResult under this api path.
                    Map<String, String> params = new HashMap<>();
                    params.put("count", buyCount + "");
                    params.put("type", payType + "");
                    if (payType == 1) {
                        params.put("boxId", boxId);
                    }
                    params.put("skuId", productModel.getId());
                    params.put("addressId", addressModel.getId());
                    ApiRequest request = new ApiRequest(this, this);
                    request.request(params, "app/mall/save/goods/order");
                }
                break;
        }
    }
}
