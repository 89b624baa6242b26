/*
 * Connects BoxPreviewActivity's three view fields to the views with matching ids under the given
 * root view; unbind sets them back to null, and calling it a second time throws.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.modernblindbox.R;

public class BoxPreviewActivity_ViewBinding implements Unbinder {
    private BoxPreviewActivity target;

    public BoxPreviewActivity_ViewBinding(BoxPreviewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view with that id is missing or has another type,
        // so the layout must contain all three.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
        target.mRecyclerViewHead = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewHead, "field 'mRecyclerViewHead'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BoxPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call hit the exception above.
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeContainer = null;
        target.mRecyclerViewHead = null;
    }
}
