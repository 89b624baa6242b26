/*
 * Binds warehouse items to rows showing name, quantity and icon, plus two buttons whose behaviour
 * depends on the mode fixed at construction. In mode 1 the first button reads 提取 (extract) and
 * opens ProductDetailsActivity for the goods id with extractGoods set to true. Any other mode
 * labels it 赠送 (give) and opens FragmentGiveActivity with the id as fragmentId. The sell button
 * opens SellFragmentActivity in every mode.
 */
package com.welvenix.modernblindbox.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.TideboxListModel_HomePage;
import com.welvenix.modernblindbox.mvp.view.activity.FragmentGiveActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ProductDetailsActivity;
import com.welvenix.modernblindbox.mvp.view.activity.SellFragmentActivity;
import com.welvenix.modernblindbox.utils.CommonUtils;
import com.welvenix.modernblindbox.widget.NoDoubleClickListener;

import java.util.List;

public class WarehouseListAdapter extends BaseQuickAdapter<TideboxListModel_HomePage, BaseViewHolder> {
    /**
     * The default 1 is always overwritten by the constructor. Only the value 1 is tested, and
     * every other value takes the else branches.
     */
    private int mode = 1;
    public WarehouseListAdapter(List<TideboxListModel_HomePage> data, int mode) {
        super(R.layout.item_mywarehouse, data);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TideboxListModel_HomePage model) {
        if (mode == 1){
            helper.setText(R.id.btnExtract, "提取");
        }else {
            helper.setText(R.id.btnExtract, "赠送");
        }
        helper.getView(R.id.btnExtract).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // mode is read again at click time rather than captured per row, so the label and
                // the action always agree.
                if (mode == 1){
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", model.getId());
                    bundle.putBoolean("extractGoods",true);
                    CommonUtils.startActivity(mContext, ProductDetailsActivity.class, bundle);
                }
                else {
                    Bundle bundle = new Bundle();
                    bundle.putString("fragmentId", model.getId());
                    CommonUtils.startActivity(mContext, FragmentGiveActivity.class, bundle);
                }
            }
        });

        helper.getView(R.id.btnSell).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Bundle bundle = new Bundle();
                // The mode travels as "type" next to the whole serialized model, which requires
                // TideboxListModel_HomePage to be Serializable.
                bundle.putInt("type",mode);
                bundle.putSerializable("item",model);
                CommonUtils.startActivity(mContext, SellFragmentActivity.class, bundle);
            }
        });

        helper.setText(R.id.mTitle, model.getName());
        // The quantity label prefix is followed by the count. For example, a count of 3 shows
        // "数量：3".
        helper.setText(R.id.mNum, "数量："+model.getCount());
        ImageLoader.loadBitmap((ImageView) helper.getView(R.id.mImage), model.getIcon());

    }
}
