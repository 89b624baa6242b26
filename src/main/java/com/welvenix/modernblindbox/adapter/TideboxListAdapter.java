package com.welvenix.modernblindbox.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.image.ImageLoader;
import com.welvenix.modernblindbox.mvp.model.TideboxListModel_HomePage;
import com.welvenix.modernblindbox.widget.NoDoubleClickListener;

import java.util.List;

/**
 * Tidebox row. The open action is passed to an optional listener together with the row's
 * helper.getLayoutPosition() value.
 */
public class TideboxListAdapter extends BaseQuickAdapter<TideboxListModel_HomePage, BaseViewHolder> {

    private OnOpenListener listener;
    public TideboxListAdapter(List<TideboxListModel_HomePage> data) {
        super(R.layout.item_mywarehouse_tidebox, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TideboxListModel_HomePage model) {
        helper.getView(R.id.btnOpen).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // With no listener set, tapping open does nothing.
                if (listener!=null){
                    // Read at click time, so the value reflects the row's current
                    // helper.getLayoutPosition() rather than the value it had when bound.
                    listener.onOpen(helper.getLayoutPosition());
                }
            }
        });

        helper.setText(R.id.mTitle, model.getName());
        helper.setText(R.id.mNum, "数量："+model.getCount());
        ImageLoader.loadBitmap((ImageView) helper.getView(R.id.mImage), model.getIcon());


    }

    public void setListener(OnOpenListener listener) {
        this.listener = listener;
    }

    public interface OnOpenListener {
        void onOpen(int position);
    }
}
