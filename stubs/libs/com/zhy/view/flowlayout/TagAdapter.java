package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Stand-in for FlowLayout's TagAdapter (no registry serves it): the tags a TagFlowLayout shows. */
public abstract class TagAdapter<T> {
    final List<T> data;
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** The layout builds its tags again. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.build();
        }
    }
}
