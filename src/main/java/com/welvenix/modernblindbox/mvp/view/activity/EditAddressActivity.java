/*
 * Lets the user edit or create a shipping address and delete it. initData fills the form from a
 * serialized AddressModel passed as the "item" extra and keeps its id and region codes. The region
 * picker popup overwrites those codes, and the default switch flips the model's isDefault flag.
 * Saving checks the inputs, builds a string map and hands it to the ApiRequest presenter; onResult
 * then matches the same path. Deleting calls the API client directly after a confirmation dialog.
 * Both end by setting RESULT_OK and finishing.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.citypicker.CityPickerPopup;
import com.welvenix.modernblindbox.database.AppConfigManager;
import com.welvenix.modernblindbox.dialog.CommonDialog;
import com.welvenix.modernblindbox.mvp.model.AddressModel;
import com.welvenix.modernblindbox.mvp.model.DeleteAddressModel;
import com.welvenix.modernblindbox.network.api.ApiClient;
import com.welvenix.modernblindbox.network.helper.ApiObserver;
import com.welvenix.modernblindbox.network.helper.HttpRequestHelper;
import com.welvenix.modernblindbox.network.response.ApiResponse;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.ToastUtils;
import com.welvenix.modernblindbox.widget.LoadingDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class EditAddressActivity extends HeadActivity implements AddressView {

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

    /**
     * Created anew on each tap of the location field; the reference is only used to show the popup
     * and attach its dismiss listener.
     */
    CityPickerPopup locationPicker;

    /**
     * Stays empty for a new address and is sent that way as "id" on save and delete; set from the
     * passed item when editing.
     */
    private String addressId = "";
    /**
     * Starts as a fresh model so the default toggle has an object to update even when no item was
     * passed; replaced by the item when editing.
     */
    private AddressModel address = new AddressModel();
    private boolean deleting;



    private ApiRequest presenter;
    /**
     * provinceCode and cityCode are set only from the edited item or the picker, while areaCode
     * alone starts as an empty string.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode = "";
    private LoadingDialog loadingDialog;
    @Override
    protected void initData() {
        if(!CommonUtils.isEmpty(getIntent().getStringExtra("map"))) {
            getIntent().getStringExtra("map");
        }
        getIntent().getBooleanExtra("noaddress", false);
        getIntent().getIntExtra("curPosition", -1);

        // A present "item" extra switches the screen into edit mode: the title and right-hand save
        // text change and every form field is filled from the model.
        if (!CommonUtils.isEmpty(getIntent().getSerializableExtra("item"))) {
            titleBar.setTitle("编辑收货地址")
                    .setRightText("保存")
                    .setRightTextColor(getResources().getColor(R.color.clor333));
            address = (AddressModel) getIntent().getSerializableExtra("item");
            addressId = address.getId();
            etConsignee.setText(address.getContacts());
            etTelephone.setText(address.getPhone());
            etDetailAddress.setText(address.getAddress());
            // The three region names are joined with three spaces, the same format the picker
            // writes back.
            mLocation.setText(address.getProvinceName() + "   " + address.getCityName() + "   " + address.getAreaName());
            // isDefault 1 shows the switch on; any other value shows it off.
            if (address.getIsDefault() == 1) {
                btnStatus.setImageResource(R.mipmap.ic_button_open);
            } else {
                btnStatus.setImageResource(R.mipmap.ic_button_close);
            }

            // The codes are copied so that a save without reopening the picker still sends the
            // stored region.
            provinceCode = address.getProvinceCode();
            cityCode = address.getCityCode();
            areaCode = address.getAreaCode();
        }

        // The presenter is built after the form is filled; only the save action uses it.
        presenter = new ApiRequest(this, this);
    }

    @Override
    protected void initView() {

    }


    @OnClick({R.id.btnDelete, R.id.btnStatus, R.id.commonui_actionbar_right_container, R.id.mLocation})
    public void onViewClicked(View view) {
        // Returns early when CommonUtils.isFastDoubleClick reports a repeated tap, before any of
        // the four actions runs.
        if (CommonUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.btnDelete:  //删除
                // The delete request is only sent from the dialog's positive button; the negative
                // listener is empty.
                CommonDialog commonDialog = new CommonDialog(EditAddressActivity.this);
                commonDialog.build();
                commonDialog.setTitle("提示");
                commonDialog.setMessage("确定删除该地址？");
                commonDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleting = true;
                        DeleteAddressModel requestModel = new DeleteAddressModel();
                        requestModel.addressId = addressId;
                        // Deletes by addressId alone, with the stored token and the "app" string;
                        // unlike save, the outcome is handled in this observer and not in
                        // onResult.
                        HttpRequestHelper.bindToLifecycle(ApiClient.getApiService().deleteAddress(AppConfigManager.getInitedAppConfig().getToken(),"app",addressId), EditAddressActivity.this, ActivityEvent.PAUSE,"app/center/delete/address").subscribe(new ApiObserver() {
                            @Override
                            protected void onRequestError(ApiResponse errorResponse, String path) {
                                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing())
                                    loadingDialog.dismiss();
                                ToastUtils.showToast(errorResponse.getErrorMessage());
                            }

                            @Override
                            protected void onRequestStart(Disposable disposable) {

                                if (loadingDialog != null && !isFinishing())
                                    loadingDialog.show();
                            }

                            @Override
                            protected void onRequestSuccess(Object apiResponse, String path) {
                                if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing())
                                    loadingDialog.dismiss();
                                // A non-empty response text is shown as a toast before the screen
                                // closes.
                                if (!CommonUtils.isEmpty(apiResponse.toString()))
                                    ToastUtils.showToast(apiResponse.toString());
                                // The caller sees the same code as after a save.
                                setResult(RESULT_OK);
                                finish();

                            }
                        });
                    }
                });
                commonDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                commonDialog.show();
                break;
            case R.id.btnStatus:     //设为默认地址
                // A value of 2 becomes 1 with the open icon, and every other value, 1 included,
                // becomes 2 with the closed icon; e.g. starting at 1, two taps give 2 and then 1.
                // The value sent on save is read from address, not from the icon.
                if (address.getIsDefault() == 2) {
                    address.setIsDefault(1);
                    btnStatus.setImageResource(R.mipmap.ic_button_open);
                } else {
                    address.setIsDefault(2);
                    btnStatus.setImageResource(R.mipmap.ic_button_close);
                }
                break;
            case R.id.commonui_actionbar_right_container:  //保存
                // Checks run in form order, and the first failure shows its toast and returns, so
                // no request is sent until all of them pass.
                Map<String, String> map = new HashMap<String, String>();
                if (CommonUtils.isEmpty(etConsignee.getText().toString())) {
                    ToastUtils.showToast("收货人姓名不能为空！");
                    return;
                } else {
                    map.put("contacts", etConsignee.getText().toString());
                }
                if (CommonUtils.isEmpty(etTelephone.getText().toString())) {
                    ToastUtils.showToast("收货人电话不能为空！");
                    return;
                } else if (etTelephone.getText().toString().length() != 11) {
                    ToastUtils.showToast("收货人电话号码格式错误");
                    return;
                } else {
                    map.put("phone", etTelephone.getText().toString());
                }
                // The region check looks at the displayed text, while the map takes the stored
                // codes set by initData or the picker.
                if (CommonUtils.isEmpty(mLocation.getText().toString())) {
                    ToastUtils.showToast("收货人所在地区不能为空！");
                    return;
                } else {
                    map.put("provinceCode", provinceCode);
                    map.put("cityCode", cityCode);
                    map.put("areaCode", areaCode);
                }
                if (CommonUtils.isEmpty(etDetailAddress.getText().toString())) {
                    ToastUtils.showToast("收货人详细地址不能为空！");
                    return;
                } else {
                    map.put("address", etDetailAddress.getText().toString());
                }
                // isDefault is sent as decimal text, e.g. "1" or "2".
                map.put("isDefault", address.getIsDefault() + "");
                map.put("id", addressId);
                // onResult compares against this same path string to decide whether to finish.
                presenter.request(map, "app/center/edit/address");
                break;
            case R.id.mLocation:
                // Closes the keyboard and dims the window to 0.7 before the picker opens at the
                // bottom.
                hideKeyboard();
                setWindowAlpha(0.7f);
                locationPicker = new CityPickerPopup(this, new CityPickerPopup.OnAddressSelectListener() {
                    @Override
                    public void onAddressSelected(String province, String city, String area, String provinceId, String cityId, String areaId) {
                        // A selection rewrites both the displayed text and the three codes that
                        // save sends.
                        mLocation.setText(province + "   " + city + "   " + area);
                        provinceCode = provinceId;
                        cityCode = cityId;
                        areaCode = areaId;
                    }
                }, 2);
                // The y offset lifts the popup above the navigation bar when one is shown, and is
                // 0 otherwise.
                locationPicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, getNavigationBarHeight(this));
                // Dismissing the popup in any way restores the full opacity taken away before
                // showing it.
                locationPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1f);
                    }
                });
                break;
        }
    }

    /**
     * 获取PopupWindow底部留出的距离
     */
    public int getNavigationBarHeight(Context context) {
        // getIdentifier returns 0 when the resource does not exist; otherwise its value tells.
        int showId = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        // On a device where config_showNavigationBar resolves to true, the result is the pixel
        // size of navigation_bar_height; when the bool id is 0 or the value is false, 0 is
        // returned and the popup sits at the window bottom.
        boolean hasNavigationBar = showId != 0 && context.getResources().getBoolean(showId);
        if (!hasNavigationBar) return 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void onResult(String json, String type, String path) {
        // "0" is the success value; any other json, or any other path, leaves the screen open.
        if (json.equals("0")) {
            if (path.equals("app/center/edit/address")) {
                ToastUtils.showToast("保存成功");
                setResult(RESULT_OK);
                finish();
            }

        }
    }

    /**
     * 改变背景透明度
     * @param alpha 1f为完全不透明， 0f为完全透明
     */
    private void setWindowAlpha(float alpha) {
        // Changes the alpha of this activity's whole window, which is how the screen is dimmed
        // behind the picker popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
