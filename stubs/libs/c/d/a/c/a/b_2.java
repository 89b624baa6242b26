package c.d.a.c.a;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder under the obfuscated name the code
 * uses (no registry serves it): one row of an {@link a_2} adapter.
 */
public class b_2 extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    a_2<?, ?> adapter;

    public b_2(View view) {
        super(view);
    }

    /** getView. */
    public View d(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /** setText. */
    public b_2 a(int viewId, CharSequence text) {
        ((TextView) d(viewId)).setText(text);
        return this;
    }

    /** addOnClickListener: a tap on this view goes to the adapter's child click listener. */
    public b_2 c(int viewId) {
        View view = d(viewId);
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && adapter.childClickListener != null) {
                    adapter.childClickListener.a(adapter, v, getLayoutPosition() - adapter.headerCount());
                }
            }
        });
        return this;
    }

    /** The row's position in the list. */
    public int f() {
        return getLayoutPosition();
    }
}
