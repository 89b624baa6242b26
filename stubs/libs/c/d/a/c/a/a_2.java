package c.d.a.c.a;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter under the obfuscated name the
 * code uses (no registry serves it). Rows are bound through the subclass's convert {@link #a(b_2,
 * Object)}; one header row sits above them, an empty row shows while the list is empty, and a
 * load-more row at the end asks the listener for the next page when it is shown.
 */
public abstract class a_2<T, K extends b_2> extends RecyclerView.Adapter<K> {
    /** OnItemClickListener: position counts rows below the header. */
    public interface i {
        void a(a_2 adapter, View view, int position);
    }

    /** OnItemChildClickListener, for the views a row registers with {@link b_2#c(int)}. */
    public interface h {
        void a(a_2 adapter, View view, int position);
    }

    /** RequestLoadMoreListener. */
    public interface k {
        void a();
    }

    private static final int HEADER = 0x111, EMPTY = 0x555, LOAD_MORE = 0x222;

    /** mContext: the list's context, set once rows are created. */
    protected Context y;
    private final int layoutResId;
    private final List<T> data;
    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private boolean headerWithEmpty;
    private i itemClickListener;
    h childClickListener;
    private k loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;

    public a_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** convert: fills one row for its item. */
    protected abstract void a(K helper, T item);

    /** getData. */
    public List<T> e() {
        return data;
    }

    /** notifyDataSetChanged. */
    public void c() {
        notifyDataSetChanged();
    }

    /** bindToRecyclerView. */
    public void c(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        y = recyclerView.getContext();
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    /** setEmptyView(layoutResId): shown in place of the rows while the list is empty. */
    public void i(int layoutResId) {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false);
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(view.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Set in place: the list keeps the row's holder in these params once it is shown.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        emptyLayout.getLayoutParams().height = params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.height;
        emptyLayout.removeAllViews();
        emptyLayout.addView(view);
        notifyDataSetChanged();
    }

    /** removeEmptyView. */
    public void u() {
        if (emptyLayout != null) {
            emptyLayout.removeAllViews();
        }
        notifyDataSetChanged();
    }

    /** Called once at setup; the rows here need nothing more set up. */
    public void d() {
    }

    /** addHeaderView. */
    public void a(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    /** removeHeaderView. */
    public void c(View header) {
        if (headerLayout != null) {
            headerLayout.removeView(header);
            notifyDataSetChanged();
        }
    }

    /** setHeaderFooterEmpty: whether the header stays above the empty view. */
    public void a(boolean headerWithEmpty, boolean footerWithEmpty) {
        this.headerWithEmpty = headerWithEmpty;
    }

    /** setOnItemClickListener. */
    public void a(i listener) {
        itemClickListener = listener;
    }

    /** setOnItemChildClickListener. */
    public void a(h listener) {
        childClickListener = listener;
    }

    /** setOnLoadMoreListener: turns load-more on. */
    public void a(k listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
        loading = false;
        this.recyclerView = recyclerView;
    }

    /** setEnableLoadMore. */
    public void a(boolean enable) {
        if (enable != loadMoreEnabled) {
            loadMoreEnabled = enable;
            loading = false;
            notifyDataSetChanged();
        }
    }

    /** loadMoreComplete: the next time the load-more row shows, the next page is asked for. */
    public void s() {
        if (loadMoreCount() == 0) {
            return;
        }
        loading = false;
        notifyDataSetChanged();
    }

    int headerCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean showEmpty() {
        return data.isEmpty() && emptyLayout != null && emptyLayout.getChildCount() > 0;
    }

    private int loadMoreCount() {
        return loadMoreListener != null && loadMoreEnabled && !data.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            return 1 + (headerWithEmpty ? headerCount() : 0);
        }
        return headerCount() + data.size() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) {
            return position == 0 && headerWithEmpty && headerCount() == 1 ? HEADER : EMPTY;
        }
        if (position < headerCount()) {
            return HEADER;
        }
        return position - headerCount() < data.size() ? 0 : LOAD_MORE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        y = parent.getContext();
        if (viewType == HEADER) {
            return (K) new b_2(headerLayout);
        }
        if (viewType == EMPTY) {
            return (K) new b_2(emptyLayout);
        }
        if (viewType == LOAD_MORE) {
            TextView footer = new TextView(y);
            footer.setText("加载中…");
            footer.setGravity(Gravity.CENTER);
            int pad = (int) (12 * y.getResources().getDisplayMetrics().density);
            footer.setPadding(0, pad, 0, pad);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return (K) new b_2(footer);
        }
        final K holder = (K) new b_2(LayoutInflater.from(y).inflate(layoutResId, parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition() - headerCount();
                if (itemClickListener != null && position >= 0) {
                    itemClickListener.a(a_2.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == 0) {
            a(holder, data.get(position - headerCount()));
        } else if (type == LOAD_MORE && !loading) {
            // Shown at the end of the list: ask for the next page once, after this layout pass.
            loading = true;
            (recyclerView != null ? recyclerView : holder.itemView).post(new Runnable() {
                @Override
                public void run() {
                    if (loadMoreListener != null && loadMoreEnabled) {
                        loadMoreListener.a();
                    }
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Header, empty view and load-more row take a whole row of a grid.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }
}
