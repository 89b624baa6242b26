/*
 * Fills each prize-rank header cell with the rank icon, the rank name and the rank's share shown
 * as a percentage.
 */
package com.welvenix.modernblindbox.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.BoxPreviewModel;

import java.util.List;

public class BoxPreviewHeadAdapter extends BaseQuickAdapter<BoxPreviewModel, BaseViewHolder> {

    public BoxPreviewHeadAdapter(List<BoxPreviewModel> data) {
        super(R.layout.item_box_preview_head, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxPreviewModel model) {
        ImageLoader.loadBitmap((ImageView) helper.getView(R.id.mImage), model.getPrizeRankIcon());
        helper.setText(R.id.mTitle,model.getPrizeRank());
        // The percent value is shown as given with "%" appended and is not rounded here. For
        // example, 5 shows as "5%".
        helper.setText(R.id.mRate,model.getPercent()+"%");
    }
}
