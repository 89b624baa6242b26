package com.welvenix.modernblindbox.adapter;

import c.d.a.c.a.b_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.KindModel;

import java.util.List;

/**
 * Grid cell showing one kind's name and icon.
 */
public class KindAdapter extends c.d.a.c.a.a_2<KindModel, b_2> {

    public KindAdapter(List<KindModel> data) {
        super(R.layout.item_homepage_kind_item, data);
    }

    @Override
    protected void a(b_2 helper, KindModel model) {
        helper.c(R.id.mRootView);
        helper.a(R.id.mTitle,model.getName());
        ImageLoader.displayUrl((SimpleDraweeView) helper.d(R.id.mImage), model.getIcon());
    }
}
