/*
 * Binds each fragment trade item to a row showing its name, its priceFb text and its icon loaded
 * by URL, and shows a bottom view under the final row only.
 */
package com.welvenix.modernblindbox.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.FragmentTransactionModel;

import java.util.List;

public class FragmentTransactionAdapter extends BaseQuickAdapter<FragmentTransactionModel, BaseViewHolder> {

    public FragmentTransactionAdapter(List<FragmentTransactionModel> data) {
        super(R.layout.item_fragment_transaction, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FragmentTransactionModel model) {
        // Only the row whose helper.getLayoutPosition() equals the last index of getData() shows
        // the bottom view. For example, with 5 items only index 4 shows it.
        if (helper.getLayoutPosition() == getData().size()-1){
            // Both branches set visibility because a recycled holder can still carry the VISIBLE
            // state from having been the last row.
            helper.getView(R.id.mBootomView).setVisibility(View.VISIBLE);
        }
        else {
            helper.getView(R.id.mBootomView).setVisibility(View.GONE);
        }

        helper.setText(R.id.mTitle,model.getName());
        // getPriceFb() is placed as-is as the price text, with no unit or formatting added here.
        helper.setText(R.id.mPrice,model.getPriceFb());
        ImageLoader.displayUrl((SimpleDraweeView) helper.getView(R.id.mImage), model.getIcon());

    }
}
