package com.welvenix.modernblindbox.adapter;

import android.view.View;

import c.d.a.c.a.b_2;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.model.ViewLogisticsModel;
import com.welvenix.modernblindbox.utils.DateUtils;

import java.util.List;

/**
 * Timeline row for one logistics event. The first and last rows are drawn differently.
 */
public class LogisticsAdapter extends c.d.a.c.a.a_2<ViewLogisticsModel, b_2> {

    public LogisticsAdapter(List<ViewLogisticsModel> data) {
        super(R.layout.item_view_logistics, data);
    }

    @Override
    protected void a(b_2 helper, ViewLogisticsModel model) {
        // INVISIBLE, unlike GONE, keeps view_1's space, so the first row stays aligned with the
        // others. With a single item, both the first-row and last-row branches apply to the same
        // row.
        if (helper.f() == 0){
            helper.d(R.id.view_1).setVisibility(View.INVISIBLE);
            helper.d(R.id.mImage1).setVisibility(View.VISIBLE);
            helper.d(R.id.mLayout_Small).setVisibility(View.GONE);

        }
        else {
            helper.d(R.id.view_1).setVisibility(View.VISIBLE);
            helper.d(R.id.mImage1).setVisibility(View.GONE);
            helper.d(R.id.mLayout_Small).setVisibility(View.VISIBLE);
        }

        if (helper.f() == e().size()-1){
            helper.d(R.id.mBootomView).setVisibility(View.VISIBLE);
        }
        else {
            helper.d(R.id.mBootomView).setVisibility(View.GONE);
        }

        helper.a(R.id.mStatus, model.getAcceptStation());
        // getAcceptTime() must match "yyyy-MM-dd HH:mm:ss". It is parsed twice: once for the
        // month-day part and once for the clock time.
        helper.a(R.id.mDate, DateUtils.formatTime(DateUtils.parseToMillis(model.getAcceptTime(),"yyyy-MM-dd HH:mm:ss"),"MM-dd"));
        helper.a(R.id.mTime, DateUtils.formatTime(DateUtils.parseToMillis(model.getAcceptTime(),"yyyy-MM-dd HH:mm:ss"),"HH:mm:ss"));

    }
}
