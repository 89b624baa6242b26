package com.welvenix.modernblindbox.adapter;

import android.view.View;
import android.widget.TextView;

import c.d.a.c.a.b_2;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.model.CommonProblemModel;
import com.welvenix.modernblindbox.widget.NoDoubleClickListener;

import java.util.List;

/**
 * Expandable question row. The expanded state is stored on the model, so each bind redraws the row
 * from it.
 */
public class CommonProblemAdapter extends c.d.a.c.a.a_2<CommonProblemModel, b_2> {

    public CommonProblemAdapter(List<CommonProblemModel> data) {
        super(R.layout.item_commonproblem, data);
    }

    @Override
    protected void a(b_2 helper, final CommonProblemModel model) {
        ((TextView)helper.d(R.id.mTitle)).setSelected(model.isExpand());
        if (model.isExpand()){
            helper.d(R.id.mContent).setVisibility(View.VISIBLE);
        }else {
            helper.d(R.id.mContent).setVisibility(View.GONE);
        }

        helper.d(R.id.mTitle).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The flag is flipped on the model before c() runs, so the rebind reads the new
                // state.
                model.setExpand(!model.isExpand());
                c();
            }
        });

        helper.a(R.id.mTitle,model.getProblem());
        helper.a(R.id.mContent,model.getAnswer());
    }
}
