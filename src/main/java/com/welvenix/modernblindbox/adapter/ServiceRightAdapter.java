package com.welvenix.modernblindbox.adapter;

import c.d.a.c.a.b_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.KindModel;

import java.util.List;

/**
 * Right-side service cell showing a kind's icon and name.
 */
public class ServiceRightAdapter extends c.d.a.c.a.a_2<KindModel, b_2> {

    public ServiceRightAdapter(List<KindModel> data) {
        super(R.layout.user_item_servicelist_right, data);
    }

    @Override
    protected void a(b_2 helper, KindModel model) {
        ImageLoader.displayUrl((SimpleDraweeView) helper.d(R.id.mImage), model.getIcon());
        helper.a(R.id.mTitle,model.getName());
    }
}
