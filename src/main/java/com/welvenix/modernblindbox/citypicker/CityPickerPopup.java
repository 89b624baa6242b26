/*
 * Drives the province, city and district picker inside a popup. Building it shows the province
 * list and requests top-level regions with pid "0". Each pick highlights its row, stores the name
 * and code, shows a label, switches to the next list and requests that item's children using its
 * id as pid. onResult refills the matching shared list and notifies its adapter. Tapping a label
 * steps back. Confirm checks that all three names are set, then hands back six strings and closes.
 */
package com.welvenix.modernblindbox.citypicker;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.mvp.model.CityInfoBean;
import com.welvenix.modernblindbox.mvp.view.activity.AddAddressActivity;
import com.welvenix.modernblindbox.mvp.view.activity.EditAddressActivity;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Three-step address picker: province, then city, then area. Each step loads its list through
 * ApiRequest, and the results arrive in onResult.
 */
public class CityPickerPopup extends PopupWindow implements AddressView {

    /**
     * Only one of the three lists is visible at a time; the show methods and the label clicks
     * switch between them.
     */
    RecyclerView provinceRecycler, cityRecycler, areaRecycler;
    ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;
    AreaAdapter areaAdapter;
    TextView provinceText, cityText, areaText, confirmButton;
    RelativeLayout selectLayout;
    Context context;
    /**
     * These lists are handed to the adapters by reference, so onResult fills them in place and
     * then only needs to notify.
     */
    List<CityInfoBean> provinces = new ArrayList<>();
    List<CityInfoBean> cities = new ArrayList<>();
    List<CityInfoBean> areas = new ArrayList<>();
    View contentView;
    /**
     * Names are shown in the labels and checked by confirm; codes are passed out with them and are
     * never checked.
     */
    String selectedProvince, selectedCity, selectedArea;
    String selectedProvinceCode, selectedCityCode, selectedAreaCode;

    OnAddressSelectListener listener;

    /**
     * 1 means the host context is cast to AddAddressActivity for each request; any other value
     * casts it to EditAddressActivity, so the context must match the type or the cast throws.
     */
    private int addressType = 1;

    public CityPickerPopup(Context context, OnAddressSelectListener listener, int addressType) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.addressType = addressType;
        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_city_picker, null);
        provinceRecycler = contentView.findViewById(R.id.rv_province);
        cityRecycler = contentView.findViewById(R.id.rv_city);
        areaRecycler = contentView.findViewById(R.id.rv_area);
        provinceText = contentView.findViewById(R.id.tv_province);
        cityText = contentView.findViewById(R.id.tv_city);
        areaText = contentView.findViewById(R.id.tv_area);
        selectLayout = contentView.findViewById(R.id.ll_select);
        confirmButton = contentView.findViewById(R.id.mConfirm);
        setContentView(contentView);
        setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events, so the back key reaches it.
        setFocusable(true);
        if (Build.VERSION.SDK_INT >= 3) {
            setClippingEnabled(false);
            setOutsideTouchable(false);
        }
        setAnimationStyle(R.style.PopupWindow);
        // The checks run in order province, city, district, and the first empty one shows a toast
        // and stops, so the listener is called only when all three names are set.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isEmpty(selectedProvince)) {
                    ToastUtils.showToast("请选择省份");
                    return;
                }
                if (CommonUtils.isEmpty(selectedCity)) {
                    ToastUtils.showToast("请选择城市");
                    return;
                }
                if (CommonUtils.isEmpty(selectedArea)) {
                    ToastUtils.showToast("请选择区域");
                    return;
                }
                listener.onAddressSelected(selectedProvince, selectedCity, selectedArea,
                        selectedProvinceCode, selectedCityCode, selectedAreaCode);
                dismiss();
            }
        });

        // Goes back to the first step: all three names are cleared so confirm fails until new
        // picks are made, the labels are hidden and the province list is shown again. The codes
        // are left as they were, but confirm checks only the names.
        provinceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedProvince = "";
                selectedCity = "";
                selectedArea = "";
                cityText.setVisibility(View.GONE);
                provinceText.setVisibility(View.GONE);
                areaText.setVisibility(View.GONE);
                selectLayout.setVisibility(View.VISIBLE);
                provinceRecycler.setVisibility(View.VISIBLE);
                cityRecycler.setVisibility(View.GONE);
                areaRecycler.setVisibility(View.GONE);
                cities.clear();
            }
        });

        // Goes back to the city step and keeps the province. The city list is not cleared, so the
        // earlier cities are shown again without a new request.
        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCity = "";
                selectedArea = "";
                cityText.setVisibility(View.GONE);
                areaText.setVisibility(View.GONE);
                selectLayout.setVisibility(View.VISIBLE);
                areas.clear();
                provinceRecycler.setVisibility(View.GONE);
                cityRecycler.setVisibility(View.VISIBLE);
                areaRecycler.setVisibility(View.GONE);
            }
        });

        // The adapter must exist before the request, because onResult notifies
        // provinceAdapter when the list arrives.
        showProvinceList();
        // pid "0" asks for the top-level entries, which onResult stores as provinces.
        Map<String, String> map = new HashMap<>();
        map.put("pid", "0");
        if (addressType == 1) {
            new ApiRequest(this, (AddAddressActivity) context).request(map, "app/center/get/region/list", "provinceList", false);
        } else {
            new ApiRequest(this, (EditAddressActivity) context).request(map, "app/center/get/region/list", "provinceList", false);
        }
    }

    /**
     * Makes a new CityAdapter on every province pick, so the earlier city highlight is dropped.
     */
    private void showCityList() {
        provinceRecycler.setVisibility(View.GONE);
        cityRecycler.setVisibility(View.VISIBLE);
        areaRecycler.setVisibility(View.GONE);
        cityAdapter = new CityAdapter(cities, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cityRecycler.setLayoutManager(layoutManager);
        cityRecycler.setAdapter(cityAdapter);
        cityAdapter.setListener(new CityAdapter.OnCitySelectListener() {
            @Override
            public void onCitySelected(int position, String city) {
                // The highlight shows only after notifyDataSetChanged rebinds the rows.
                cityAdapter.setSelectedPosition(position);
                cityAdapter.notifyDataSetChanged();
                selectedCity = city;
                selectedCityCode = cities.get(position).getCode();
                cityText.setVisibility(View.VISIBLE);
                cityText.setText(selectedCity);
                // showAreaList creates areaAdapter before the request goes out, because onResult
                // notifies areaAdapter when the district list arrives.
                showAreaList();
                Map<String, String> map = new HashMap<>();
                // The picked city's id becomes the parent id for the district request; its code is
                // what gets reported.
                map.put("pid", cities.get(position).getId());
                if (addressType == 1) {
                    new ApiRequest(CityPickerPopup.this, (AddAddressActivity) context).request(map, "app/center/get/region/list", "districtList", false);
                } else {
                    new ApiRequest(CityPickerPopup.this, (EditAddressActivity) context).request(map, "app/center/get/region/list", "districtList", false);
                }
            }
        });
    }

    /**
     * Builds the province adapter over the shared provinces list, which is empty at first and is
     * filled later by onResult.
     */
    private void showProvinceList() {
        provinceRecycler.setVisibility(View.VISIBLE);
        cityRecycler.setVisibility(View.GONE);
        areaRecycler.setVisibility(View.GONE);
        provinceAdapter = new ProvinceAdapter(provinces, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        provinceRecycler.setLayoutManager(layoutManager);
        provinceRecycler.setAdapter(provinceAdapter);
        provinceAdapter.setListener(new ProvinceAdapter.OnProvinceSelectListener() {
            @Override
            public void onProvinceSelected(int position, String province) {
                provinceAdapter.setSelectedPosition(position);
                provinceAdapter.notifyDataSetChanged();
                selectedProvince = province;
                selectedProvinceCode = provinces.get(position).getCode();
                provinceText.setVisibility(View.VISIBLE);
                provinceText.setText(province);
                // Same order as for cities: showCityList must build cityAdapter before the
                // cityList reply reaches onResult.
                showCityList();
                Map<String, String> map = new HashMap<>();
                map.put("pid", provinces.get(position).getId());
                if (addressType == 1) {
                    new ApiRequest(CityPickerPopup.this, (AddAddressActivity) context).request(map, "app/center/get/region/list", "cityList", false);
                } else {
                    new ApiRequest(CityPickerPopup.this, (EditAddressActivity) context).request(map, "app/center/get/region/list", "cityList", false);
                }
            }
        });
        // The list may still be empty here; rows appear once onResult adds provinces and notifies
        // again.
        provinceAdapter.notifyDataSetChanged();
    }

    /**
     * The district step is the last one, so picking here sends no further request.
     */
    private void showAreaList() {
        provinceRecycler.setVisibility(View.GONE);
        cityRecycler.setVisibility(View.GONE);
        areaRecycler.setVisibility(View.VISIBLE);
        areaAdapter = new AreaAdapter(areas, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        areaRecycler.setLayoutManager(layoutManager);
        areaRecycler.setAdapter(areaAdapter);
        areaAdapter.setListener(new AreaAdapter.OnAreaSelectListener() {
            @Override
            public void onAreaSelected(int position, String area) {
                areaAdapter.setSelectedPosition(position);
                areaAdapter.notifyDataSetChanged();
                selectedArea = area;
                selectedAreaCode = areas.get(position).getCode();
                areaText.setVisibility(View.VISIBLE);
                areaText.setText(selectedArea);
                // Hiding selectLayout closes the list area and leaves only the three labels;
                // tapping a label opens it again.
                selectLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Applies a reply only when pid equals "0"; the tag decides which list is replaced. For
     * example, tag "cityList" with a non-empty JSON array clears cities, parses the array into
     * CityInfoBean items and refreshes cityAdapter.
     */
    @Override
    public void onResult(String pid, String list, String tag) {
        if (pid.equals("0")) {
            if (tag.equals("provinceList")) {//获取省
                provinces.clear();
                if (!CommonUtils.isEmpty(list)) {
                    // fastjson turns the JSON array into CityInfoBean objects, whose name, code
                    // and id the pick handlers read.
                    provinces.addAll(JSON.parseArray(list, CityInfoBean.class));
                    provinceAdapter.notifyDataSetChanged();
                }
            } else if (tag.equals("cityList")) {
                cities.clear();
                if (!CommonUtils.isEmpty(list)) {
                    cities.addAll(JSON.parseArray(list, CityInfoBean.class));
                    cityAdapter.notifyDataSetChanged();
                }
            } else if (tag.equals("districtList")) {
                areas.clear();
                if (!CommonUtils.isEmpty(list)) {
                    areas.addAll(JSON.parseArray(list, CityInfoBean.class));
                    areaAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Called only from confirm, after all three names are non-empty.
     */
    public interface OnAddressSelectListener {
        /**
         * 用户选择了地址
         *
         * @param province     省
         * @param city         市
         * @param area         区县
         * @param provinceCode 省编码
         * @param cityCode     市编码
         * @param areaCode     区县编码
         */
        void onAddressSelected(String province, String city, String area, String provinceCode, String cityCode, String areaCode);
    }

}
