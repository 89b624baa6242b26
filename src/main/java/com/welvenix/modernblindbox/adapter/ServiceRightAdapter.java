/*
 * Binds each category to a cell in the service list's right pane. The cell shows the category name
 * and its icon, which ImageLoader loads from the model's URL into a SimpleDraweeView.
 */
package com.welvenix.modernblindbox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.KindModel;

import java.util.List;

public class ServiceRightAdapter extends BaseQuickAdapter<KindModel, BaseViewHolder> {

    public ServiceRightAdapter(List<KindModel> data) {
        super(R.layout.user_item_servicelist_right, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KindModel model) {
        ImageLoader.displayUrl((SimpleDraweeView) helper.getView(R.id.mImage), model.getIcon());
        helper.setText(R.id.mTitle,model.getName());
    }
}
