/*
 * Binds each category to a side-menu entry whose selected state and indicator line both follow the
 * model's check flag.
 */
package com.welvenix.modernblindbox.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.model.KindModel;

import java.util.List;

public class ServiceLeftAdapter extends BaseQuickAdapter<KindModel, BaseViewHolder> {

    public ServiceLeftAdapter(List<KindModel> data) {
        super(R.layout.user_item_servicelist_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KindModel model) {
        helper.getView(R.id.mTitle).setSelected(model.isCheck());
        helper.setText(R.id.mTitle, model.getName());
        // The flag is only read here. Code outside the adapter must set it and refresh the list
        // for the highlight to move.
        if (model.isCheck()){
            helper.getView(R.id.mLine).setVisibility(View.VISIBLE);
        }
        else {
            helper.getView(R.id.mLine).setVisibility(View.GONE);
        }

    }
}
