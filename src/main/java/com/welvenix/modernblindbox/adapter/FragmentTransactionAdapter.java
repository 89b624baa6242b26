package com.welvenix.modernblindbox.adapter;

import android.view.View;

import c.d.a.c.a.b_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.FragmentTransactionModel;

import java.util.List;

public class FragmentTransactionAdapter extends c.d.a.c.a.a_2<FragmentTransactionModel, b_2> {

    public FragmentTransactionAdapter(List<FragmentTransactionModel> data) {
        super(R.layout.item_fragment_transaction, data);
    }

    @Override
    protected void a(b_2 helper, FragmentTransactionModel model) {
        // Only the row whose helper.f() equals the last index of e() shows the bottom view. For
        // example, with 5 items only index 4 shows it.
        if (helper.f() == e().size()-1){
            helper.d(R.id.mBootomView).setVisibility(View.VISIBLE);
        }
        else {
            helper.d(R.id.mBootomView).setVisibility(View.GONE);
        }

        helper.a(R.id.mTitle,model.getName());
        helper.a(R.id.mPrice,model.getPriceFb());
        ImageLoader.displayUrl((SimpleDraweeView) helper.d(R.id.mImage), model.getIcon());

    }
}
