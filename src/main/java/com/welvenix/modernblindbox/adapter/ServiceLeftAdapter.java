package com.welvenix.modernblindbox.adapter;

import android.view.View;

import c.d.a.c.a.b_2;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.model.KindModel;

import java.util.List;

/**
 * Left category list. The checked item is marked selected and shows its indicator line.
 */
public class ServiceLeftAdapter extends c.d.a.c.a.a_2<KindModel, b_2> {

    public ServiceLeftAdapter(List<KindModel> data) {
        super(R.layout.user_item_servicelist_left, data);
    }

    @Override
    protected void a(b_2 helper, KindModel model) {
        helper.d(R.id.mTitle).setSelected(model.isCheck());
        helper.a(R.id.mTitle, model.getName());
        if (model.isCheck()){
            helper.d(R.id.mLine).setVisibility(View.VISIBLE);
        }
        else {
            helper.d(R.id.mLine).setVisibility(View.GONE);
        }

    }
}
