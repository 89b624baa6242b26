/*
 * Connects ProductListActivity's views and click handlers to the inflated layout. The constructor
 * assigns five typed view fields and then attaches click listeners to btnBack and mLayoutSort.
 * Both listeners forward to the target's single onClick method, which switches on the view id. The
 * two clickable views are kept in fields so that unbind can remove their listeners after it nulls
 * the target's fields. A second unbind call throws IllegalStateException because the stored target
 * has already been cleared.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class ProductListActivity_ViewBinding implements Unbinder {
    private ProductListActivity target;

    /**
     * These views are not fields on the target; they are kept only so unbind can detach their
     * listeners.
     */
    private View btnBackView;
    private View layoutSortView;

    public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type.
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        btnBackView = view;
        // DebouncingOnClickListener drops clicks that come right after one it has just handled, so
        // a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLayoutSort, "method 'onClick'");
        layoutSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProductListActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.actionbar = null;
        target.mRecyclerView = null;
        target.mSwipeContainer = null;
        target.etSearch = null;
        target.mImage = null;

        // The listeners hold the target, so they are removed before the view references are
        // dropped.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        layoutSortView.setOnClickListener(null);
        layoutSortView = null;
    }
}
