package com.welvenix.modernblindbox.adapter;

import android.os.Bundle;
import android.view.View;

import c.d.a.c.a.b_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.OrderListModel;
import com.welvenix.modernblindbox.mvp.view.activity.PayActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ViewLogisticsActivity;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.widget.NoDoubleClickListener;

import java.util.List;

/**
 * Order row. The label, action button text and bottom layout all depend on the order status
 * string.
 */
public class OrderListAdapter extends c.d.a.c.a.a_2<OrderListModel, b_2> {

    public OrderListAdapter(List<OrderListModel> data) {
        super(R.layout.item_myorder, data);
    }

    @Override
    protected void a(b_2 helper, final OrderListModel model) {
        if (helper.f() == e().size()-1){
            helper.d(R.id.mBootomView).setVisibility(View.VISIBLE);
        }
        else {
            helper.d(R.id.mBootomView).setVisibility(View.GONE);
        }

        // Only status "1" opens the payment screen and only status "4" opens the logistics screen.
        // Clicks in any other status do nothing. getOrderStatus() must not be null, or equals()
        // throws.
        helper.d(R.id.btnLook).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Bundle bundle = new Bundle();
                if (model.getOrderStatus().equals("1")){
                    bundle.putString("orderId", model.getId());
                    bundle.putString("orderPrice", model.getOrderPrice());
                    CommonUtils.startActivity(y, PayActivity.class, bundle);
                }
                else if (model.getOrderStatus().equals("4")){
                    bundle.putString("orderId", model.getId());
                    CommonUtils.startActivity(y, ViewLogisticsActivity.class, bundle);
                }
            }
        });

        helper.a(R.id.mTime,model.getCreateDate());
        // Statuses "1" to "5" each get their own label. Any other value leaves the status blank.
        // mLayoutBottom is visible only for status "4".
        if (model.getOrderStatus().equals("1")){
            helper.a(R.id.mStatus,"待付款");
            // btnLook text is set only for statuses "1" and "4". The text it shows in other
            // statuses is left as it is on the view.
            helper.a(R.id.btnLook,"立即支付");
            helper.d(R.id.mLayoutBottom).setVisibility(View.GONE);
        }
        else if (model.getOrderStatus().equals("2")){
            helper.a(R.id.mStatus,"已取消");
            helper.d(R.id.mLayoutBottom).setVisibility(View.GONE);

        }else if (model.getOrderStatus().equals("3")){
            helper.a(R.id.mStatus,"待发货");
            helper.d(R.id.mLayoutBottom).setVisibility(View.GONE);
        }
        else if (model.getOrderStatus().equals("4")){
            helper.a(R.id.mStatus,"已发货");
            helper.a(R.id.btnLook,"查看物流");
            helper.d(R.id.mLayoutBottom).setVisibility(View.VISIBLE);
        }
        else if (model.getOrderStatus().equals("5")){
            helper.a(R.id.mStatus,"已完成");
            helper.d(R.id.mLayoutBottom).setVisibility(View.GONE);
        }
        else {
            helper.a(R.id.mStatus,"");
            helper.d(R.id.mLayoutBottom).setVisibility(View.GONE);
        }
        helper.a(R.id.mOrderNumber,"订单编号："+model.getOrderNo());
        helper.a(R.id.mNum,"共"+model.getCount()+"件 实付款：");
        helper.a(R.id.mPrice,"¥ "+model.getOrderPrice());
        ImageLoader.displayUrl((SimpleDraweeView) helper.d(R.id.mImage), model.getGoodsIcon());

    }
}
