package com.chad.library.adapter.base;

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
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (no registry serves it). Rows are
 * bound through the subclass's {@link #convert}; one header row sits above them, an empty row shows
 * while the list is empty, and a load-more row at the end asks the listener for the next page when
 * it is shown.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /** Position counts rows below the header. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** For the views a row registers with {@link BaseViewHolder#addOnClickListener(int)}. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int HEADER = 0x111, EMPTY = 0x555, LOAD_MORE = 0x222;

    /** The list's context, set once rows are created. */
    protected Context mContext;
    private final int layoutResId;
    private final List<T> data;
    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private boolean headerWithEmpty;
    private OnItemClickListener itemClickListener;
    OnItemChildClickListener childClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Fills one row for its item. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    /** Shown in place of the rows while the list is empty. */
    public void setEmptyView(int layoutResId) {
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

    /**
     * Called once the list holds rows; its use doesn't show which of the library's calls this is.
     * Here it drops the empty view.
     */
    public void u() {
        if (emptyLayout != null) {
            emptyLayout.removeAllViews();
        }
        notifyDataSetChanged();
    }

    /**
     * Called once at setup; its use doesn't show which of the library's calls this is. The rows
     * here need nothing more set up.
     */
    public void d() {
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        if (headerLayout != null) {
            headerLayout.removeView(header);
            notifyDataSetChanged();
        }
    }

    /** Whether the header stays above the empty view. */
    public void setHeaderFooterEmpty(boolean headerWithEmpty, boolean footerWithEmpty) {
        this.headerWithEmpty = headerWithEmpty;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    /** Turns load-more on. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
        loading = false;
        this.recyclerView = recyclerView;
    }

    public void setEnableLoadMore(boolean enable) {
        if (enable != loadMoreEnabled) {
            loadMoreEnabled = enable;
            loading = false;
            notifyDataSetChanged();
        }
    }

    /** The next time the load-more row shows, the next page is asked for. */
    public void loadMoreComplete() {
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
        mContext = parent.getContext();
        if (viewType == HEADER) {
            return (K) new BaseViewHolder(headerLayout);
        }
        if (viewType == EMPTY) {
            return (K) new BaseViewHolder(emptyLayout);
        }
        if (viewType == LOAD_MORE) {
            TextView footer = new TextView(mContext);
            footer.setText("加载中…");
            footer.setGravity(Gravity.CENTER);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(0, pad, 0, pad);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return (K) new BaseViewHolder(footer);
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition() - headerCount();
                if (itemClickListener != null && position >= 0) {
                    itemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == 0) {
            convert(holder, data.get(position - headerCount()));
        } else if (type == LOAD_MORE && !loading) {
            // Shown at the end of the list: ask for the next page once, after this layout pass.
            loading = true;
            (recyclerView != null ? recyclerView : holder.itemView).post(new Runnable() {
                @Override
                public void run() {
                    if (loadMoreListener != null && loadMoreEnabled) {
                        loadMoreListener.onLoadMoreRequested();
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
