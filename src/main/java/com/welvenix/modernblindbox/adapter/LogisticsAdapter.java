/*
 * Draws a logistics timeline from getData(): row 0 shows the large marker and hides the upper line
 * and the small marker, every other row does the reverse, and only the last row shows the bottom
 * view. Each row shows the status text, and its accept time is split into a date line and a time
 * line.
 */
package com.welvenix.modernblindbox.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.model.ViewLogisticsModel;
import com.welvenix.modernblindbox.utils.DateUtils;

import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<ViewLogisticsModel, BaseViewHolder> {

    public LogisticsAdapter(List<ViewLogisticsModel> data) {
        super(R.layout.item_view_logistics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewLogisticsModel model) {
        // For example, in a 3-item list row 0 gets the large marker, while rows 1 and 2 get the
        // line and the small marker.
        if (helper.getLayoutPosition() == 0){
            helper.getView(R.id.view_1).setVisibility(View.INVISIBLE);
            helper.getView(R.id.mImage1).setVisibility(View.VISIBLE);
            helper.getView(R.id.mLayout_Small).setVisibility(View.GONE);

        }
        else {
            helper.getView(R.id.view_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.mImage1).setVisibility(View.GONE);
            helper.getView(R.id.mLayout_Small).setVisibility(View.VISIBLE);
        }

        if (helper.getLayoutPosition() == getData().size()-1){
            helper.getView(R.id.mBootomView).setVisibility(View.VISIBLE);
        }
        else {
            helper.getView(R.id.mBootomView).setVisibility(View.GONE);
        }

        helper.setText(R.id.mStatus, model.getAcceptStation());
        // acceptTime is expected in "yyyy-MM-dd HH:mm:ss" form and is parsed separately for each
        // field. The date shows as "MM-dd", and the time shows as "HH:mm:ss".
        helper.setText(R.id.mDate, DateUtils.formatTime(DateUtils.parseToMillis(model.getAcceptTime(),"yyyy-MM-dd HH:mm:ss"),"MM-dd"));
        helper.setText(R.id.mTime, DateUtils.formatTime(DateUtils.parseToMillis(model.getAcceptTime(),"yyyy-MM-dd HH:mm:ss"),"HH:mm:ss"));

    }
}
