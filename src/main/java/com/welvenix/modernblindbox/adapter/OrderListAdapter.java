/*
 * Binds each order to a row whose status text, action button label and bottom bar depend on the
 * string status code. Only codes "1" and "4" give the action button behaviour. Code "1" opens
 * PayActivity with the order id and price, and "4" opens ViewLogisticsActivity with the order id.
 * A tap on a row with any other code does nothing. Order number, item count, price and goods icon
 * are filled for every row, and the bottom spacer view appears only under the last row.
 */
package com.welvenix.modernblindbox.adapter;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.OrderListModel;
import com.welvenix.modernblindbox.mvp.view.activity.PayActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ViewLogisticsActivity;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.widget.NoDoubleClickListener;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListModel, BaseViewHolder> {

    public OrderListAdapter(List<OrderListModel> data) {
        super(R.layout.item_myorder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderListModel model) {
        if (helper.getLayoutPosition() == getData().size()-1){
            helper.getView(R.id.mBootomView).setVisibility(View.VISIBLE);
        }
        else {
            helper.getView(R.id.mBootomView).setVisibility(View.GONE);
        }

        helper.getView(R.id.btnLook).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Bundle bundle = new Bundle();
                // The status is compared as a string, so getOrderStatus() must be non-null here
                // and again in convert, because equals is called on it.
                if (model.getOrderStatus().equals("1")){
                    bundle.putString("orderId", model.getId());
                    bundle.putString("orderPrice", model.getOrderPrice());
                    CommonUtils.startActivity(mContext, PayActivity.class, bundle);
                }
                else if (model.getOrderStatus().equals("4")){
                    bundle.putString("orderId", model.getId());
                    CommonUtils.startActivity(mContext, ViewLogisticsActivity.class, bundle);
                }
            }
        });

        helper.setText(R.id.mTime,model.getCreateDate());
        // Codes map to labels: "1" awaiting payment with a pay-now button, "2" cancelled, "3"
        // awaiting shipment, "4" shipped with a view-logistics button, and "5" completed. Any
        // other code clears the status text.
        if (model.getOrderStatus().equals("1")){
            helper.setText(R.id.mStatus,"待付款");
            helper.setText(R.id.btnLook,"立即支付");
            helper.getView(R.id.mLayoutBottom).setVisibility(View.GONE);
        }
        else if (model.getOrderStatus().equals("2")){
            helper.setText(R.id.mStatus,"已取消");
            helper.getView(R.id.mLayoutBottom).setVisibility(View.GONE);

        }else if (model.getOrderStatus().equals("3")){
            helper.setText(R.id.mStatus,"待发货");
            helper.getView(R.id.mLayoutBottom).setVisibility(View.GONE);
        }
        else if (model.getOrderStatus().equals("4")){
            helper.setText(R.id.mStatus,"已发货");
            helper.setText(R.id.btnLook,"查看物流");
            // Code "4" is the only one that makes mLayoutBottom visible.
            helper.getView(R.id.mLayoutBottom).setVisibility(View.VISIBLE);
        }
        else if (model.getOrderStatus().equals("5")){
            helper.setText(R.id.mStatus,"已完成");
            helper.getView(R.id.mLayoutBottom).setVisibility(View.GONE);
        }
        else {
            helper.setText(R.id.mStatus,"");
            helper.getView(R.id.mLayoutBottom).setVisibility(View.GONE);
        }
        // The three labels read order number, "N items, paid:" and a yen-prefixed amount. For
        // example, count 3 and price 59.00 give "共3件 实付款：" and "¥ 59.00".
        helper.setText(R.id.mOrderNumber,"订单编号："+model.getOrderNo());
        helper.setText(R.id.mNum,"共"+model.getCount()+"件 实付款：");
        helper.setText(R.id.mPrice,"¥ "+model.getOrderPrice());
        ImageLoader.displayUrl((SimpleDraweeView) helper.getView(R.id.mImage), model.getGoodsIcon());

    }
}
