/*
 * Lets the user sell a held item, either goods (type 1) or fragments (any other type). initData
 * reads type and the item model from the intent and titles the screen. initView shows the item's
 * icon, name, held count and price. The add and reduce buttons keep the quantity between 1 and the
 * held count. The confirm button posts the item id and quantity to the goods or fragment sell
 * endpoint. A successful reply opens PaySuccessActivity flagged as a sale and closes this screen.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.TideboxListModel_HomePage;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SellFragmentActivity extends HeadActivity {
    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mNumber)
    TextView mNumber;
    @BindView(R.id.mNum)
    TextView mNum;
    @BindView(R.id.mLayout_BuyNum)
    RelativeLayout mLayoutBuyNum;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mMoney)
    TextView mMoney;
    @BindView(R.id.btnBuy)
    TextView btnBuy;

    /**
     * Starts as an empty model; initData replaces it with the intent's "item" extra.
     */
    private TideboxListModel_HomePage item = new TideboxListModel_HomePage();
    /**
     * Chosen quantity, starting at 1; it is echoed into mNum and sent with the sell request.
     */
    private int count = 1;
    private int type = 1;//1:商品 其他:碎片

    @Override
    public void onResult(String responseCode, String responseMsg, String url) {
        // Both sell endpoints lead to the same success screen, with isSellSuccess true in its
        // extras.
        if (responseCode.equals("0")) {
            if (url.equals("app/trans/save/fragment/fb")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSellSuccess", true);
                CommonUtils.startActivity(this, PaySuccessActivity.class, bundle);
            } else if (url.equals("app/trans/save/goods/fb")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSellSuccess", true);
                CommonUtils.startActivity(this, PaySuccessActivity.class, bundle);
            }
            // Runs for any successful reply, whichever url it came from.
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_fragment;
    }

    @Override
    protected void initView() {
        ImageLoader.displayUrl(mImage, item.getIcon());
        mTitle.setText(item.getName());
        // Shows the held quantity, which is also the cap checked by the add button.
        mNumber.setText("数量：" + item.getCount());
        mPrice.setText(item.getCsFb());
    }

    @Override
    protected void initData() {
        // type defaults to 1, selling goods, when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        item = (TideboxListModel_HomePage) getIntent().getSerializableExtra("item");
        btnBuy.setText("确认出售");
        if (type == 1) {
            titleBar.setTitle("出售商品");
        } else {
            titleBar.setTitle("出售碎片");
        }
    }

    @OnClick({R.id.btnAdd, R.id.btnReduce, R.id.btnBuy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                // The cap applies only when the item has a count; with 3 held, the add tap made
                // when count is already 3 shows a toast and leaves count at 3.
                if (!CommonUtils.isEmpty(item.getCount())) {
                    if (count >= Integer.parseInt(item.getCount())) {
                        ToastUtils.showToast("出售数量不能大于持有数量");
                        return;
                    }
                }
                count++;
                mNum.setText("" + count);
                break;
            case R.id.btnReduce:
                // 1 is the lowest quantity; reduce refuses to go below it.
                if (count == 1) {
                    ToastUtils.showToast("出售数量最少为1");
                    return;
                }
                count--;
                mNum.setText("" + count);
                break;
            case R.id.btnBuy:
                Map<String, String> map1 = new HashMap();
                // type picks both the id key (goodsId or fragmentId) and the endpoint; count goes
                // as a decimal string.
                if (type == 1) {
                    map1.put("goodsId", item.getId());
                    map1.put("count", "" + count);
                    ApiRequest getImageRequest1 = new ApiRequest(this, this);
                    getImageRequest1.request(map1, "app/trans/save/goods/fb");
                } else {
                    map1.put("fragmentId", item.getId());
                    map1.put("count", "" + count);
                    ApiRequest getImageRequest1 = new ApiRequest(this, this);
                    getImageRequest1.request(map1, "app/trans/save/fragment/fb");
                }
                break;
        }
    }
}
