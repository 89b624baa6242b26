/*
 * Shows each box category as a tab-like title whose selected state follows the model's check flag.
 * No click handling is set up in this adapter.
 */
package com.welvenix.modernblindbox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.model.TideboxListModel_HomePage;

import java.util.List;

public class TideBoxAdapter extends BaseQuickAdapter<TideboxListModel_HomePage, BaseViewHolder> {

    public TideBoxAdapter(List<TideboxListModel_HomePage> data) {
        super(R.layout.item_kind_homepage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TideboxListModel_HomePage model) {
        helper.getView(R.id.mTitle).setSelected(model.isCheck());
        helper.setText(R.id.mTitle, model.getName());


    }
}
