/*
 * A RecyclerView decoration that leaves gaps between items and fills them with a colour.
 * getItemOffsets reserves the space from each item's column and row, and onDraw paints the area
 * between each child and its decorated bounds. All values come from SpaceDecorationBuilder and do
 * not change once built.
 */
package com.welvenix.modernblindbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表、网格的间隔线：列之间 horizontalSpace，行之间 verticalSpace，间隔填充 color
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    /**
     * When set, the outer edges and the first row's top also get gaps.
     */
    private final boolean edgeSpaceEnabled;
    /**
     * When set, the last row keeps its bottom gap even with edge spacing off.
     */
    private final boolean showLastLine;
    private final Paint paint = new Paint();

    private SpaceItemDecoration(SpaceDecorationBuilder builder) {
        horizontalSpace = builder.horizontalSpace;
        verticalSpace = builder.verticalSpace;
        edgeSpaceEnabled = builder.edgeSpaceEnabled;
        showLastLine = builder.showLastLine;
        paint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Any layout manager that isn't a GridLayoutManager counts as one column.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Columns come from position % spanCount, which matches the grid only when every item
        // takes one span.
        int column = position % spanCount;
        // Compares rows; for example with 7 items in 3 columns, positions 6 and above are in the
        // last row, row 2.
        boolean lastRow = position / spanCount == (count - 1) / spanCount;
        if (edgeSpaceEnabled) {
            // With 3 columns and h = 30, the left/right pairs are 30/10, 20/20 and 10/30, so every
            // item loses 40 and each gap is 30.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount;
            outRect.right = (column + 1) * horizontalSpace / spanCount;
            outRect.top = position < spanCount ? verticalSpace : 0;
        } else {
            // With 3 columns and h = 30, the pairs are 0/20, 10/10 and 20/0, so the outer edges
            // get no space and each inner gap is 30.
            outRect.left = column * horizontalSpace / spanCount;
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        }
        // The last row's bottom gap is dropped only when edge spacing and showLastLine are both
        // off.
        outRect.bottom = !lastRow || showLastLine || edgeSpaceEnabled ? verticalSpace : 0;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The decorated bounds include the offsets set above, so the four strips drawn below
            // cover exactly the reserved gaps.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            canvas.drawRect(bounds.left, bounds.top, child.getLeft(), bounds.bottom, paint);
            canvas.drawRect(child.getRight(), bounds.top, bounds.right, bounds.bottom, paint);
            canvas.drawRect(child.getLeft(), bounds.top, child.getRight(), child.getTop(), paint);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bounds.bottom, paint);
        }
    }

    public static class SpaceDecorationBuilder {
        private final Context context;
        private int horizontalSpace;
        private int verticalSpace;
        private int color;
        private boolean edgeSpaceEnabled;
        private boolean showLastLine;

        public SpaceDecorationBuilder(Context context) {
            this.context = context;
        }

        public SpaceDecorationBuilder setHorizontalSpaceResource(int dimenRes) {
            // Dimension resources are turned into whole pixels here.
            horizontalSpace = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public SpaceDecorationBuilder setVerticalSpaceResource(int dimenRes) {
            verticalSpace = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public SpaceDecorationBuilder setColorResource(int colorRes) {
            // Resolved through ContextCompat, so the builder's context picks the colour.
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public SpaceDecorationBuilder setEdgeSpaceEnabled(boolean edgeSpaceEnabled) {
            this.edgeSpaceEnabled = edgeSpaceEnabled;
            return this;
        }

        public SpaceDecorationBuilder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public SpaceItemDecoration build() {
            return new SpaceItemDecoration(this);
        }
    }
}
