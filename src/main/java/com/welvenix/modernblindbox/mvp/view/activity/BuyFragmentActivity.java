/*
 * Lets the user buy a chosen number of a fragment passed in the intent as "item", showing its
 * name, image, unit price and total cost. The reduce and add buttons move quantity between 1 and
 * the stock count and recompute the total as unit price times quantity. The buy button sends the
 * fragment id and quantity, and onResult shows a dialog when the server returns code "0" with
 * data. The transaction model and quantity are the state these handlers share.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.dialog.CommonDialog;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.FragmentTransactionModel;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买碎片
 */
public class BuyFragmentActivity extends HeadActivity {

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

    /**
     * Replaced by the intent's item when one is present; otherwise this empty model stays, and its
     * empty price and count are read as 0 by the click handlers.
     */
    private FragmentTransactionModel transaction = new FragmentTransactionModel();
    /**
     * Starts at 1, the lower bound the reduce button enforces, so the initial total equals one
     * unit's price.
     */
    private int quantity = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_fragment;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("购买碎片");

        if(!CommonUtils.isEmpty(getIntent().getSerializableExtra("item"))) {
            transaction = (FragmentTransactionModel) getIntent().getSerializableExtra("item");
            mTitle.setText(transaction.getName());
            ImageLoader.displayUrl(mImage, transaction.getIcon());
            mPrice.setText(transaction.getPriceFb());
            // The first total is the unit price text as given, matching quantity 1.
            mMoney.setText("总价：" + transaction.getPriceFb() + "摩币");

        }
    }

    @Override
    protected void initView() {

    }
    @OnClick({R.id.btnReduce, R.id.btnAdd,R.id.btnBuy})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnReduce:
                // Quantity never drops below 1; pressing reduce at 1 only shows a toast.
                if(quantity == 1) {
                    ToastUtils.showToast("购买数量最少为1");
                }else{
                    quantity--;
                    mNum.setText(quantity + "");
                    // An empty price counts as 0; otherwise the text must be an integer or
                    // parseInt throws. For example, price 30 at quantity 3 gives a total of 90.
                    int price = 0;
                    if (!CommonUtils.isEmpty(transaction.getPriceFb())) {
                        price = Integer.parseInt(transaction.getPriceFb());
                    }
                    int money = price * quantity;
                    mMoney.setText("总价：" + money + "摩币");
                }
                break;
            case R.id.btnAdd:
                // An empty stock count counts as 0, so quantity 1 is already at or above it and
                // every add is refused.
                int count = 0;
                if (!CommonUtils.isEmpty(transaction.getCount())) {
                    count = Integer.parseInt(transaction.getCount());
                }
                // For example, with stock 5, quantity 4 becomes 5, and a further add at 5 is
                // refused.
                if (quantity >= count) {
                    ToastUtils.showToast("购买数量不能超过库存");
                } else{
                    quantity++;
                    mNum.setText(quantity + "");
                    int price = 0;
                    if (!CommonUtils.isEmpty(transaction.getPriceFb())) {
                        price = Integer.parseInt(transaction.getPriceFb());
                    }
                    int money = price * quantity;
                    mMoney.setText("总价：" + money + "摩币");
                }
                break;
            case  R.id.btnBuy:
                Map<String,String>  parMap=new HashMap<>();
                // Sends the fragment id and the chosen quantity; the result arrives in
                // onResult.
                parMap.put("fragmentId",transaction.getId());
                parMap.put("count",quantity+"");
                new ApiRequest(this,this).request(parMap,"app/trans/save/fb/fragment");
                break;
        }




    }


    @Override
    public void onResult(String code, String data, String api) {
        // Success needs code "0", this api and non-empty data; other results show nothing.
        if (code.equals("0") && api.equals("app/trans/save/fb/fragment")) {
            if (!CommonUtils.isEmpty(data)) {
                CommonDialog dialog = new CommonDialog(this);
                dialog.build();
                dialog.setTitle("提示");
                dialog.setMessage("购买成功！是否继续购买碎片？");
                // Confirm does nothing in this listener, so the user stays here with the current
                // quantity; cancel finishes the activity.
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                dialog.show();
            }
        }
    }

}
