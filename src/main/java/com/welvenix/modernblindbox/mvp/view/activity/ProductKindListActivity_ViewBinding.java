/*
 * Connects ProductKindListActivity's two RecyclerView fields to views in the inflated layout. The
 * constructor finds each view by id, checks its type and assigns it to the target. unbind clears
 * both fields and the stored target, and a second unbind call throws IllegalStateException.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class ProductKindListActivity_ViewBinding implements Unbinder {
    private ProductKindListActivity target;

    public ProductKindListActivity_ViewBinding(ProductKindListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView; the
        // quoted text names the field in that error.
        target.mRecyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_Left, "field 'mRecyclerViewLeft'", RecyclerView.class);
        target.mRecyclerViewRight = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_Right, "field 'mRecyclerViewRight'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductKindListActivity target = this.target;
        // A null target means unbind already ran once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerViewLeft = null;
        target.mRecyclerViewRight = null;
    }
}
