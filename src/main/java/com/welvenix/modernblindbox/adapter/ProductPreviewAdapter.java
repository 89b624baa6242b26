package com.welvenix.modernblindbox.adapter;

import android.view.View;
import android.widget.ImageView;

import c.d.a.c.a.b_2;
import com.bumptech.glide.Glide;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.ProductModel;

import java.util.List;

/**
 * Product preview cell: image, rank icon and name.
 */
public class ProductPreviewAdapter extends c.d.a.c.a.a_2<ProductModel, b_2> {

    public ProductPreviewAdapter(List<ProductModel> data) {
        super(R.layout.item_box_preview, data);
    }

    @Override
    protected void a(b_2 helper, ProductModel model) {
        // Integer division makes this true only when helper.f() is 0 or 1, so just the first two
        // items show the top view.
        if (helper.f()/2==0){
            helper.d(R.id.mTopView).setVisibility(View.VISIBLE);
        }
        else {
            helper.d(R.id.mTopView).setVisibility(View.GONE);
        }

        Glide.with(y)
                .load(model.getIcon())
                .into((ImageView) helper.d(R.id.mImage));
        ImageLoader.loadBitmap((ImageView) helper.d(R.id.mLevel), model.getPrizeRankIcon());
        helper.a(R.id.mTitle,model.getName());


    }
}
