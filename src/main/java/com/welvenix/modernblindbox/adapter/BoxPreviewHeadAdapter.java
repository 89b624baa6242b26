package com.welvenix.modernblindbox.adapter;

import android.widget.ImageView;

import c.d.a.c.a.b_2;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.BoxPreviewModel;

import java.util.List;

/**
 * Header cell for one prize rank: its icon, its name and its percentage.
 */
public class BoxPreviewHeadAdapter extends c.d.a.c.a.a_2<BoxPreviewModel, b_2> {

    public BoxPreviewHeadAdapter(List<BoxPreviewModel> data) {
        super(R.layout.item_box_preview_head, data);
    }

    @Override
    protected void a(b_2 helper, BoxPreviewModel model) {
        ImageLoader.loadBitmap((ImageView) helper.d(R.id.mImage), model.getPrizeRankIcon());
        helper.a(R.id.mTitle,model.getPrizeRank());
        // The value is shown as given with a percent sign appended, for example 12.5 becomes
        // "12.5%".
        helper.a(R.id.mRate,model.getPercent()+"%");
    }
}
