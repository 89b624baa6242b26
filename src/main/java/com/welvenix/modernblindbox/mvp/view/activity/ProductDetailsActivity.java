/*
 * Shows one product's details and starts its purchase. initData takes goodsId and the extractGoods
 * flag from the intent, and initView sets up the banner and requests the details for goodsId. The
 * details reply in onResult replaces productModel and fills the title, prices, HTML body and
 * banner; for a user with a stored token it also asks for the user's balances. The buy button
 * opens ChooseScaleDialog, which sends each chosen spec back for a price lookup and each purchase
 * on to ConfirmOrderActivity. onResult also handles an order-save reply by opening PayActivity
 * with orderType "2".
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.database.AppConfigManager;
import com.welvenix.modernblindbox.dialog.ChooseScaleDialog;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.mvp.model.BannerModel;
import com.welvenix.modernblindbox.mvp.model.ProductDetailsModel;
import com.welvenix.modernblindbox.mvp.model.ProductModel_Attr;
import com.welvenix.modernblindbox.mywebview.MyWebView;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class ProductDetailsActivity extends HeadActivity {
    @BindView(R.id.banner)
    XBanner banner;

    @BindView(R.id.mTitle)
    TextView mTitle;

    @BindView(R.id.mPrice)
    TextView mPrice;

    @BindView(R.id.mUnit)
    TextView mUnit;

    @BindView(R.id.mPrice2)
    TextView mPrice2;

    @BindView(R.id.mValue)
    TextView mValue;

    @BindView(R.id.mWebview)
    MyWebView mWebview;

    @BindView(R.id.mMoney)
    TextView mMoney;

    @BindView(R.id.btnBuy)
    TextView btnBuy;

    private String goodsId = "";//首先获取传过来的goodsId，根据id调出接口，展示页面相关细节

    /**
     * Starts as an empty model so the buy dialog can be built before the details arrive; onResult
     * replaces it wholesale.
     */
    private ProductDetailsModel productModel = new ProductDetailsModel();

    private boolean isExtractGoods = false;//是否为提取商品

    //规格
    private ChooseScaleDialog chooseScaleDialog;
    private String fbCount = "";//摩币数量
    private String fragmentCount = "";//扭蛋碎片数量

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @Override
    protected void initView() {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        // Only screens above 240 dpi get the larger default font size of 40 in the web view; other
        // screens keep the WebView default.
        if (mDisplayMetrics.densityDpi > 240) { //高密度屏幕下调大网页字体
            mWebview.getSettings().setDefaultFontSize(40);
        }

        initBanner();

        Map<String, String> map = new HashMap<>();
        // goodsId is sent as it is at this moment, which is the empty string if no id has been
        // stored yet.
        map.put("goodsId", goodsId);

        new ApiRequest(this, ProductDetailsActivity.this).request(map, "app/mall/get/goods/details", false);
    }

    private void initBanner() {
        banner.setShowIndicatorOnlyOne(false);

        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Logger.logInfo("click pos:" + position);
            }
        });

        //加载广告图片
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each banner page looks up mImage in the item_fresco layout and casts model to
                // BannerModel, which matches the list passed to setBannerData in onResult.
                ImageView imageView = view.findViewById(R.id.mImage);

                Glide.with(ProductDetailsActivity.this)
                        .load(((BannerModel) model).getPicture())
                        .into(imageView);
            }
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    protected void initData() {
        titleBar.setTitle("商品详情");

        isExtractGoods = getIntent().getBooleanExtra("extractGoods", false);

        // The id is stored only when non-empty; otherwise the field keeps its empty default.
        if (!CommonUtils.isEmpty(getIntent().getStringExtra("goodsId"))) {
            goodsId = getIntent().getStringExtra("goodsId");
        }

        if (isExtractGoods) {
            btnBuy.setText("立即提取");
        } else {
            btnBuy.setText("立即购买");
        }
    }

    @OnClick({R.id.btnBuy})
    public void onClick(View v) {
        if (v.getId() == R.id.btnBuy) {
            // The dialog is built with the productModel current at the first tap, and again after
            // the details replace it. Its listeners are reassigned on every tap.
            if (chooseScaleDialog == null) {
                chooseScaleDialog = new ChooseScaleDialog(this, productModel, isExtractGoods);
            }

            //选完规格之后获取当前规格对应的价格
            chooseScaleDialog.setScaleListener(new ChooseScaleDialog.OnScaleSelectedListener() {
                @Override
                public void onScaleSelected(String attr) {
                    Map<String, String> map = new HashMap<>();
                    map.put("attr", attr);
                    // The price lookup goes through onResult, which pushes the result into the
                    // same dialog through updateAttr.
                    new ApiRequest(ProductDetailsActivity.this, ProductDetailsActivity.this).request(map, "app/mall/get/goods/attr/price", false);
                }
            });

            chooseScaleDialog.setPurchaseListener(new ChooseScaleDialog.OnPurchaseListener() {
                @Override
                public void onPurchase(int count, int type, ProductModel_Attr item) {
                    // The chosen count, type and attribute item are passed to ConfirmOrderActivity
                    // in a Bundle under these keys.
                    Bundle bundle = new Bundle();
                    bundle.putInt("count", count);
                    bundle.putInt("type", type);
                    bundle.putSerializable("item", item);
                    CommonUtils.startActivity(mContext, ConfirmOrderActivity.class, bundle);
                }
            });

            chooseScaleDialog.show();
        }
    }

    @Override
    public void onResult(String result, String data, String api) {
        // For every api, a reply whose result is not "0" is ignored.
        if (result.equals("0")) {
            if (api.equals("app/mall/get/goods/details")) {
                if (!CommonUtils.isEmpty(data)) {
                    // fastjson maps the whole data string onto a ProductDetailsModel.
                    productModel = JSON.parseObject(data, ProductDetailsModel.class);
                    chooseScaleDialog = null;

                    mTitle.setText(productModel.getName());

                    if (CommonUtils.isEmpty(productModel.getPriceFb())) {//如果摩币字段为空，那么显示 扭蛋碎片
                        mUnit.setText(productModel.getFragmentIdName());
                        mPrice.setText(productModel.getPriceFragment());
                    } else {//有摩币字段，正常显示
                        mUnit.setText("摩币");
                        mPrice.setText(productModel.getPriceFb());
                    }

                    // The cash price appears twice. For example, priceCash "59" gives "¥59" here
                    // and "价格：¥59（摩币不足可人民币直接购买）" in the price line.
                    mValue.setText("¥" + productModel.getPriceCash());
                    mPrice2.setText("价格：¥" + productModel.getPriceCash() + "（摩币不足可人民币直接购买）");

                    // Every "<img" gets a style attribute so images fit the web view width, e.g.
                    // "<img src=a>" becomes "<img style=width:100%; height:auto src=a>".
                    // getDetails must not be null here, or replace throws.
                    String html = productModel.getDetails().replace("<img", "<img style=width:100%; height:auto");
                    mWebview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

                    if (banner != null) {
                        // The banner uses the same item_fresco layout that the adapter in
                        // initBanner looks into.
                        banner.setBannerData(R.layout.item_fresco, productModel.getGoodsBannerVos());
                    }
                }

                // The balance request follows every successful details reply, even one with empty
                // data, but only when the stored app config has a token. It sends an empty map.
                HashMap<String, String> hashMap = new HashMap<>();
                if (!CommonUtils.isEmpty(AppConfigManager.getInitedAppConfig().getToken())) {
                    new ApiRequest(ProductDetailsActivity.this, ProductDetailsActivity.this).request(hashMap, "app/index/get/count", false);
                }
            } else if (api.equals("app/mall/get/goods/attr/price")) {//根据规格属性id获取属性对象价格
                if (!CommonUtils.isEmpty(data)) {
                    // The dialog is null if a details reply arrived after it was built, because
                    // that reply clears it; in that case the looked-up price is dropped.
                    final ProductModel_Attr productModel_attr = JSON.parseObject(data, ProductModel_Attr.class);

                    if (ProductDetailsActivity.this.chooseScaleDialog != null) {
                        ProductDetailsActivity.this.chooseScaleDialog.updateAttr(productModel_attr);
                    }
                }
            } else if (api.equals("app/mall/save/goods/order")) {
                if (!CommonUtils.isEmpty(data)) {
                    JSONObject json = JSON.parseObject(data);
                    Bundle bundle = new Bundle();

                    // id and orderPrice are copied only when present in the reply; if either is
                    // missing, PayActivity keeps its own default for it.
                    if (json.containsKey("id")) {
                        bundle.putString("orderId", json.getString("id"));
                    }
                    //当前订单类型为 商品
                    bundle.putString("orderType", "2");
                    if (json.containsKey("orderPrice")) {
                        bundle.putString("orderPrice", json.getString("orderPrice"));
                    }

                    CommonUtils.startActivity(this, PayActivity.class, bundle);
                }
            } else if (api.equals("app/index/get/count")) {
                if (!CommonUtils.isEmpty(data)) {
                    JSONObject json = JSON.parseObject(data);

                    // The balance shown follows the same test as the price unit: with no coin
                    // price the fragment count is shown, e.g. fragmentCount "3" gives "我的碎片：3".
                    if (CommonUtils.isEmpty(productModel.getPriceFb())) {//如果摩币字段为空，那么显示 扭蛋碎片
                        if (json.containsKey("fragmentCount")) {
                            fragmentCount = json.getString("fragmentCount");
                            mMoney.setText("我的碎片：" + fragmentCount);
                        }
                    } else {//有摩币字段，正常显示
                        if (json.containsKey("fbCount")) {
                            fbCount = json.getString("fbCount");
                            mMoney.setText("我的摩币：" + fbCount);
                        }
                    }
                }
            }
        }
    }
}
