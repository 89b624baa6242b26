package com.welvenix.modernblindbox.adapter;

import android.view.View;
import android.widget.ImageView;

import c.d.a.c.a.b_2;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.TideboxListModel_HomePage;
import com.welvenix.modernblindbox.widget.NoDoubleClickListener;

import java.util.List;

/**
 * Tidebox row. The open action is passed to an optional listener together with the row's
 * helper.f() value.
 */
public class TideboxListAdapter extends c.d.a.c.a.a_2<TideboxListModel_HomePage, b_2> {

    private OnOpenListener listener;
    public TideboxListAdapter(List<TideboxListModel_HomePage> data) {
        super(R.layout.item_mywarehouse_tidebox, data);
    }

    @Override
    protected void a(final b_2 helper, TideboxListModel_HomePage model) {
        helper.d(R.id.btnOpen).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // With no listener set, tapping open does nothing.
                if (listener!=null){
                    // Read at click time, so the value reflects the row's current helper.f()
                    // rather than the value it had when bound.
                    listener.onOpen(helper.f());
                }
            }
        });

        helper.a(R.id.mTitle, model.getName());
        helper.a(R.id.mNum, "数量："+model.getCount());
        ImageLoader.loadBitmap((ImageView) helper.d(R.id.mImage), model.getIcon());


    }

    public void setListener(OnOpenListener listener) {
        this.listener = listener;
    }

    public interface OnOpenListener {
        void onOpen(int position);
    }
}
