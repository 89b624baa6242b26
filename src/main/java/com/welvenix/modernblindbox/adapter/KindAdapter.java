/*
 * Binds each category to a home-page cell showing its name and its icon loaded by URL.
 */
package com.welvenix.modernblindbox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.KindModel;

import java.util.List;

public class KindAdapter extends BaseQuickAdapter<KindModel, BaseViewHolder> {

    public KindAdapter(List<KindModel> data) {
        super(R.layout.item_homepage_kind_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KindModel model) {
        // Taps on mRootView go to whatever item-child click listener the host sets on this
        // adapter, since this class handles none itself.
        helper.addOnClickListener(R.id.mRootView);
        helper.setText(R.id.mTitle,model.getName());
        ImageLoader.displayUrl((SimpleDraweeView) helper.getView(R.id.mImage), model.getIcon());
    }
}
