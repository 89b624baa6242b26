/*
 * Form screen for adding a shipping address. A tap on the location label opens a CityPickerPopup
 * whose callback fills the label and the province, city and area codes; the status icon toggles
 * the default flag. Save checks the fields in a fixed order and posts them to
 * "app/center/add/address" through ApiRequest. A reply with code "0" closes the screen with
 * RESULT_OK, and it attaches the parsed AddressModel only when the launching intent set
 * "isResultOk". The picker dims the window to 0.7 alpha, and its dismiss listener restores 1.0.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.citypicker.CityPickerPopup;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.mvp.model.AddressModel;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends HeadActivity implements AddressView {

    @BindView(R.id.et_Consignee)
    EditText etConsignee;
    @BindView(R.id.et_Telephone)
    EditText etTelephone;
    @BindView(R.id.mLocation)
    TextView mLocation;
    @BindView(R.id.et_DetailAddress)
    EditText etDetailAddress;
    @BindView(R.id.btnStatus)
    ImageView btnStatus;

    @BindView(R.id.btn_Save)
    TextView btn_Save;

    private ApiRequest presenter;
    /**
     * Sent as "isDefault" on save; the status click handler only ever swaps it between 1 and 2.
     */
    private int defaultStatus = 2; //默认收货地址,1.是，2.不是　，默认不是

    CityPickerPopup addressPicker;
    /**
     * provinceCode and cityCode stay null and areaCode stays "" until the picker callback writes
     * them. Save checks the location label, which in this code is written only in that same
     * callback.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode = "";

    private boolean returnResult = false;//是否有回调结果
    // whether the picker is raised above the navigation bar
    private boolean adjustForNavBar = true;


    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        titleBar.setTitle("添加收货地址");
        // Read once here; when false, onResult finishes without building a result intent.
        returnResult = getIntent().getBooleanExtra("isResultOk", false);
        // The activity is passed as the AddressView, whose onResult handles replies to the save
        // request.
        presenter = new ApiRequest(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @OnClick({R.id.btn_Save, R.id.mLocation, R.id.btnStatus})
    public void onViewClicked(View view) {

        // Returns early when CommonUtils.isFastDoubleClick() reports the tap as too quick, before
        // any branch. This covers the save button as well as the toggles.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnStatus:
                // Toggle: 2 becomes 1 with the open icon, and 1 becomes 2 with the closed icon.
                if (defaultStatus == 2) {
                    defaultStatus = 1;
                    btnStatus.setImageResource(R.mipmap.ic_button_open);
                } else {
                    defaultStatus = 2;
                    btnStatus.setImageResource(R.mipmap.ic_button_close);
                }
                break;
            case R.id.mLocation:
                // The keyboard is hidden and the window dimmed before the popup appears; the dim
                // is undone only by the dismiss listener below.
                hideKeyboard();
                setWindowAlpha(0.7f);
                // A new popup is built on each tap. The callback's parameters shadow the fields,
                // so it writes through AddAddressActivity.this.
                addressPicker = new CityPickerPopup(this, new CityPickerPopup.OnAddressSelectListener() {
                    @Override
                    public void onAddressSelected(String province, String city, String area, String provinceCode, String cityCode, String areaCode) {
                        mLocation.setText(province + "   " + city + "   " + area);
                        AddAddressActivity.this.provinceCode = provinceCode;
                        AddAddressActivity.this.cityCode = cityCode;
                        AddAddressActivity.this.areaCode = areaCode;
                    }
                }, 1);
                // Offsets the bottom-anchored popup upward by getNavigationBarHeight; that height
                // is 0 when no bar is reported, so the popup then sits at the very bottom.
                if (adjustForNavBar) {
                    addressPicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, getNavigationBarHeight(this));
                } else {
                    addressPicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
                // Restores full window alpha when the popup closes, balancing the 0.7 dim set
                // before it opened.
                addressPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1.0f);
                    }
                });
                break;
            case R.id.btn_Save:
                // Checks run in order: name, phone present, phone exactly 11 characters, location
                // label, detail address. The first failure shows a toast and returns without
                // sending. For example, a 10-character phone "1380013800" stops at the format
                // message.
                Map<String, String> params = new HashMap<>();
                if (CommonUtils.isEmpty(etConsignee.getText().toString())) {
                    ToastUtils.showToast("收货人姓名不能为空！");
                    return;
                }
                params.put("contacts", etConsignee.getText().toString());
                if (CommonUtils.isEmpty(etTelephone.getText().toString())) {
                    ToastUtils.showToast("收货人电话不能为空！");
                    return;
                }
                // Only the length is checked, not that the characters are digits.
                if (etTelephone.getText().toString().length() != 11) {
                    ToastUtils.showToast("收货人电话号码格式错误");
                    return;
                }
                params.put("phone", etTelephone.getText().toString());
                if (CommonUtils.isEmpty(mLocation.getText().toString())) {
                    ToastUtils.showToast("收货人所在地区不能为空！");
                    return;
                }
                // Codes go in as stored; the empty check just above looks at the label text, not
                // at these values.
                params.put("provinceCode", provinceCode);
                params.put("cityCode", cityCode);
                params.put("areaCode", areaCode);
                if (CommonUtils.isEmpty(etDetailAddress.getText().toString())) {
                    ToastUtils.showToast("收货人详细地址不能为空！");
                    return;
                }
                params.put("address", etDetailAddress.getText().toString());
                // Becomes "1" or "2" as text.
                params.put("isDefault", defaultStatus + "");
                presenter.request(params, "app/center/add/address");
                break;
        }
    }


    /**
     * 获取底部导航栏高度
     */
    public int getNavigationBarHeight(Context context) {
        // The height is returned only when the resource exists and says a bar is shown.
        int showId = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (showId != 0 && context.getResources().getBoolean(showId)) {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            // Pixel size of the system bar dimension, used directly as the popup's y offset.
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    @Override
    public void onResult(String code, String result, String from) {
        // Only code "0" is handled; any other code leaves the form open, and this method shows
        // nothing for it.
        if (code.equals("0")) {
            ToastUtils.showToast("添加地址成功");
            if (returnResult) {
                Intent intent = new Intent();
                // An empty result still finishes with RESULT_OK, but the intent then carries no
                // "item" extra.
                if (!CommonUtils.isEmpty(result)) {
                    AddressModel addressModel = JSON.parseObject(result, AddressModel.class);
                    intent.putExtra("item", addressModel);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // RESULT_OK alone is enough for AddressManageActivity, whose onActivityResult
                // reloads the list on that code.
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    /**
     * The attributes object must be written back with setAttributes for the new alpha to take
     * effect.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }
}
