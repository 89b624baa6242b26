/*
 * Binds each product in a box-preview grid: its image is loaded through Glide, its prize-rank
 * badge through ImageLoader, and its name is set as text.
 */
package com.welvenix.modernblindbox.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.ProductModel;

import java.util.List;

public class ProductPreviewAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {

    public ProductPreviewAdapter(List<ProductModel> data) {
        super(R.layout.item_box_preview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductModel model) {
        // Integer division makes this true only when helper.getLayoutPosition() is 0 or 1, so just
        // the first two items show the top view.
        if (helper.getLayoutPosition()/2==0){
            helper.getView(R.id.mTopView).setVisibility(View.VISIBLE);
        }
        else {
            helper.getView(R.id.mTopView).setVisibility(View.GONE);
        }

        // Glide binds the request to mContext and replaces any earlier pending load into this
        // recycled ImageView, so an old image does not land in a reused cell.
        Glide.with(mContext)
                .load(model.getIcon())
                .into((ImageView) helper.getView(R.id.mImage));
        ImageLoader.loadBitmap((ImageView) helper.getView(R.id.mLevel), model.getPrizeRankIcon());
        helper.setText(R.id.mTitle,model.getName());


    }
}
