package com.welvenix.modernblindbox.adapter;

import c.d.a.c.a.b_2;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.model.TideboxListModel_HomePage;

import java.util.List;

/**
 * Tab label. Its selected state follows model.isCheck() and only changes when the item is bound
 * again.
 */
public class TideBoxAdapter extends c.d.a.c.a.a_2<TideboxListModel_HomePage, b_2> {

    public TideBoxAdapter(List<TideboxListModel_HomePage> data) {
        super(R.layout.item_kind_homepage, data);
    }

    @Override
    protected void a(b_2 helper, TideboxListModel_HomePage model) {
        helper.d(R.id.mTitle).setSelected(model.isCheck());
        helper.a(R.id.mTitle, model.getName());


    }
}
