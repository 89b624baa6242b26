/*
 * Shows a question-and-answer list in which a row's answer is visible only while its model's
 * expand flag is set. Tapping the title toggles that flag and rebinds the list. The title's
 * selected state mirrors the flag, so a state-based style on it can show open or closed.
 */
package com.welvenix.modernblindbox.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.model.CommonProblemModel;
import com.welvenix.modernblindbox.widget.NoDoubleClickListener;

import java.util.List;

public class CommonProblemAdapter extends BaseQuickAdapter<CommonProblemModel, BaseViewHolder> {

    public CommonProblemAdapter(List<CommonProblemModel> data) {
        super(R.layout.item_commonproblem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommonProblemModel model) {
        ((TextView)helper.getView(R.id.mTitle)).setSelected(model.isExpand());
        if (model.isExpand()){
            helper.getView(R.id.mContent).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.mContent).setVisibility(View.GONE);
        }

        // The listener captures the model from this bind. Because every bind installs a fresh
        // listener, a recycled view always toggles the item it currently shows.
        helper.getView(R.id.mTitle).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The flag is flipped on the model before notifyDataSetChanged() runs, so the
                // rebind reads the new state.
                model.setExpand(!model.isExpand());
                // This rebinds every row, not just the tapped one. The other rows keep their
                // expand state because their flags are untouched.
                notifyDataSetChanged();
            }
        });

        helper.setText(R.id.mTitle,model.getProblem());
        helper.setText(R.id.mContent,model.getAnswer());
    }
}
