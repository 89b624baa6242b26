/*
 * Bottom dialog for choosing a product's attribute values, a quantity and a payment method, either
 * to buy the product or, in pickup mode, to extract it. setupViews preselects the first value of
 * every attribute key, joins the selected value ids and requests that combination's prices. The
 * reply reaches onResult, which passes the parsed ProductModel_Attr to updateAttr. updateAttr
 * makes it the current selection and redraws the image and totals, and the quantity buttons call
 * it again after each change. Pay buttons hand quantity, a pay-type code and the current attr to
 * the OnPurchaseListener, and attribute taps are forwarded to the OnScaleSelectedListener.
 */
package com.welvenix.modernblindbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.adapter.AttrAdapter;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.mvp.model.ProductDetailsModel;
import com.welvenix.modernblindbox.mvp.model.ProductModel_Attr;
import com.welvenix.modernblindbox.mvp.view.activity.ProductDetailsActivity;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ChooseScaleDialog extends Dialog implements AddressView {

    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mMoney)
    TextView mMoney;
    @BindView(R.id.mLayoutClose)
    RelativeLayout mLayoutClose;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNum)
    TextView mNum;
    @BindView(R.id.btnCoinPay)
    TextView btnCoinPay;
    @BindView(R.id.mUnit)
    TextView mUnit;
    @BindView(R.id.btnCashPay)
    LinearLayout btnCashPay;
    private ChooseScaleDialog.OnScaleSelectedListener scaleListener;
    private ChooseScaleDialog.OnPurchaseListener purchaseListener;
    /**
     * Set once in the constructor. In pickup mode the quantity is locked and only the coin button
     * is offered.
     */
    private boolean pickupMode = false;//是否提取模式，默认为购买
    private int count = 1;//购买或提取数量
    private Context context;
    private ProductDetailsModel product = new ProductDetailsModel();
    /**
     * Starts as an empty model until updateAttr replaces it, so before the first price reply the
     * stock check and pay buttons use this empty model.
     */
    private ProductModel_Attr attr = new ProductModel_Attr();//当前选择的规格，由规格选择之后更新，所以要
    //准备一个对象来存放

    public ChooseScaleDialog(Context context, ProductDetailsModel product, boolean pickupMode) {
        super(context, R.style.AlphaDialogStyle);
        this.context = context;
        this.pickupMode = pickupMode;
        this.product = product;
        setupViews();
    }

    @OnClick({R.id.mLayoutClose, R.id.btnReduce, R.id.btnAdd, R.id.btnCoinPay, R.id.btnCashPay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLayoutClose:
                dismiss();
                break;
            case R.id.btnAdd:
                if (pickupMode) {
                    ToastUtils.showToast("提取商品数量不可修改");
                    return;
                }
                // remaind is the stock parsed from attr's count. If that count is empty it stays
                // 0, so every increase is refused. Example: with stock "3", count can go 1, 2, 3,
                // and the next tap shows the toast. A non-numeric count makes parseInt throw.
                int remaind = 0;
                if (!CommonUtils.isEmpty(attr.getCount()))
                    remaind = Integer.parseInt(attr.getCount());
                if (count >= remaind) {
                    ToastUtils.showToast("购买数量不能超过库存");
                    return;
                }
                count += 1;
                mNum.setText(count + "");
                // Re-running updateAttr on the same attr recomputes the displayed totals for the
                // new count.
                updateAttr(attr);
                break;
            case R.id.btnReduce:
                if (pickupMode) {
                    ToastUtils.showToast("提取商品数量不可修改");
                    return;
                }
                if (count == 1) {
                    ToastUtils.showToast("购买数量最少为1");
                    return;
                }
                count -= 1;
                mNum.setText(count + "");
                updateAttr(attr);
                break;
            case R.id.btnCoinPay:
                if (purchaseListener != null) {
                    // Pay type is 1 in pickup mode; otherwise it is 2 when attr has no priceFb and
                    // 4 when it has one, with 3 used for cash below. The dialog closes only when a
                    // listener is set; without one the tap does nothing.
                    if (pickupMode) purchaseListener.onPurchase(count, 1, attr);
                    else {
                        //直接购买，没有摩币价格时用碎片支付，否则用摩币支付
                        if (CommonUtils.isEmpty(attr.getPriceFb()))
                            purchaseListener.onPurchase(count, 2, attr);//碎片支付
                        else
                            purchaseListener.onPurchase(count, 4, attr);//摩币支付
                    }
                    dismiss();//关闭dialog
                }
                break;
            case R.id.btnCashPay:
                if (purchaseListener != null) {
                    purchaseListener.onPurchase(count, 3, attr);//现金支付
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gravity and full screen width are applied here on first show, after the constructor has
        // already set the content.
        getWindow().setGravity(Gravity.BOTTOM); //可以设置显示的位置
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度为屏幕宽度
        getWindow().setAttributes(p);

    }

    private void setupViews() {
        setContentView(R.layout.dialog_choose_scale);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        //设置名称
        mTitle.setText(product.getName());
        // Marks the first value of each attribute key as checked, so the string built next holds
        // one id per key that has values.
        if (product.getGoodsAttrKeyVos().size() > 0)
            for (int a = 0; a < product.getGoodsAttrKeyVos().size(); a++) {
                if (product.getGoodsAttrKeyVos().get(a).getGoodsAttrValVos().size() > 0)
                    product.getGoodsAttrKeyVos().get(a).getGoodsAttrValVos().get(0).setCheck(true);
            }
        //查询价格
        int count = product.getGoodsAttrKeyVos().size();
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < count; i++) {
            //遍历该属性下面的子集，找到选中的
            int fsize = product.getGoodsAttrKeyVos().get(i).getGoodsAttrValVos().size();
            for (int f = 0; f < fsize; f++) {
                //没选中不管，继续
                if (!product.getGoodsAttrKeyVos().get(i).getGoodsAttrValVos().get(f).isCheck()) {
                    continue;
                }
                // Ids are comma-separated with no comma after the last key. Example: keys whose
                // first values are 11 and 21 give "11,21". The break keeps only the first checked
                // value per key.
                if(i==count - 1)
                    str.append(product.getGoodsAttrKeyVos().get(i).getGoodsAttrValVos().get(f).getId());
                else
                    str.append(product.getGoodsAttrKeyVos().get(i).getGoodsAttrValVos().get(f).getId()+",");
                break;
            }
        }
        //拼接获取商品信息
        if(!CommonUtils.isEmpty(str.toString()))
        {
            Map<String, String> map = new HashMap<>();
            map.put("attr",str.toString());
            // The cast requires the dialog's context to be a ProductDetailsActivity and throws
            // otherwise. This dialog is passed as the AddressView, and its onResult checks for
            // this same api path.
            new ApiRequest(this, (ProductDetailsActivity) context).request(map, "app/mall/get/goods/attr/price");
        }
        //设置规格recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        AttrAdapter adapter_attr = new AttrAdapter(product.getGoodsAttrKeyVos());
        // The listener reads scaleListener at tap time, so setScaleListener still takes effect
        // when called after construction.
        adapter_attr.setListener(new AttrAdapter.ItemSelectListener() {
            @Override
            public void onSelected(String productId) {
                if (scaleListener != null)
                    scaleListener.onScaleSelected(productId);
            }
        });
        mRecyclerView.setAdapter(adapter_attr);

        if (pickupMode) {
            // INVISIBLE rather than GONE keeps the cash button's space in the layout.
            btnCashPay.setVisibility(View.INVISIBLE);
            btnCoinPay.setVisibility(View.VISIBLE);
        } else {
            btnCashPay.setVisibility(View.VISIBLE);
            btnCoinPay.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The attr passed here becomes the selection used by the stock check and the pay buttons. It
     * gets the product's name, so the attr handed to onPurchase carries that name.
     */
    public void updateAttr(ProductModel_Attr attr) {
        this.attr = attr;
        //更新商品信息里的名字
        attr.setName(product.getName());
        //加载图片
        ImageLoader.displayUrl(mImage, attr.getIcon());
        //处理价格问题
        if (CommonUtils.isEmpty(attr.getPriceFb())) {
            //用碎片支付
            mUnit.setText(product.getFragmentIdName());
            //设置按钮title
            if (pickupMode) btnCoinPay.setText("立即提取");
            else btnCoinPay.setText("碎片支付");
            //碎片价格
            if (!CommonUtils.isEmpty(attr.getPriceFragment())) {
                // The total is unit price times quantity: priceFragment "2.5" with count 3 gives
                // 7.5 before rounding. A non-numeric string makes parseFloat throw
                // NumberFormatException.
                float price = Float.parseFloat(attr.getPriceFragment()) * count;
                mPrice.setText("" + CommonUtils.roundToTwoDecimals(price));
            } else {
                mPrice.setText("0");
            }
        } else {
            //用摩币支付
            mUnit.setText("摩币");
            //设置按钮title
            if (pickupMode) btnCoinPay.setText("立即提取");
            else {
                btnCoinPay.setText("摩币支付");
            }
            //摩币价格
            if (!CommonUtils.isEmpty(attr.getPriceFb())) {
                float price = Float.parseFloat(attr.getPriceFb()) * count;
                mPrice.setText("" + CommonUtils.roundToTwoDecimals(price));
            } else {
                mPrice.setText("0");
            }
        }
        //现金价格
        if (!CommonUtils.isEmpty(attr.getPriceCash())) {
            // The cash total is always shown with the ¥ prefix, whichever unit applies above; an
            // empty priceCash shows ¥ 0.
            float price = Float.parseFloat(attr.getPriceCash()) * count;
            mMoney.setText("¥ " + CommonUtils.roundToTwoDecimals(price));
        } else {
            mMoney.setText("¥ " + 0);
        }

    }

    @Override
    public void onResult(String dto, String message, String apiPath) {
        // Only a "0" result on the price path is handled. Any other result or path, or an empty
        // message, leaves the display unchanged.
        if (dto.equals("0") && apiPath.equals("app/mall/get/goods/attr/price")) {
            if (!CommonUtils.isEmpty(message)) {//会返回一些商品信息，所以要做一些处理
                ProductModel_Attr productModelAttr = JSON.parseObject(message, ProductModel_Attr.class);
                //更新价格
                updateAttr(productModelAttr);
            }
        }

    }

    public void setPurchaseListener(ChooseScaleDialog.OnPurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    public void setScaleListener(ChooseScaleDialog.OnScaleSelectedListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    public interface OnScaleSelectedListener {
        //选择商品规格监听
        void onScaleSelected(String productId);
    }

    public interface OnPurchaseListener {
        void onPurchase(int count, int payType, ProductModel_Attr attr);
    }
}
