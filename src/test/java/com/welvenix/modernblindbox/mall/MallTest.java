/*
 * Robolectric tests of the mall screens run against the backend state reached through
 * device.backend.state. Each test may add goods to that state, starts an activity through device,
 * and uses runUntil to wait for screen text or adapter counts to settle. It then checks what the
 * lists hold and which activity a tap opens. Paging is seen as the adapter's data size growing
 * from a page of 10 once the list is scrolled to its load-more row.
 */
package com.welvenix.modernblindbox.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvenix.modernblindbox.AppTest;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.view.activity.MainActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ProductDetailsActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ProductKindListActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ProductListActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;

import backend.State;

/**
 * The mall tab, the product list and the kind list.
 */
public class MallTest extends AppTest {

    /** Adds n cheap goods of kind 5 (under top kind 2), sold least. */
    private void addGoods(int n) {
        // The goods are put into the state before the tests start their activity, so the first
        // load already includes them.
        for (int i = 0; i < n; i++) {
            State.Goods g = new State.Goods();
            // The ids are "9" plus the index, so they stay distinct from one another; for n = 5
            // they are 90 to 94.
            g.id = "9" + i;
            g.typeId = "5";
            g.name = "追加手办" + i;
            // The cash prices are 10 + i, giving 10, 11, 12 and so on; the ascending sort expects
            // the goods at price 10 at the top.
            g.priceCash = new BigDecimal(10 + i);
            g.priceFb = 100;
            g.desc = g.name;
            device.backend.state.goods.put(g.id, g);
        }
    }

    private RecyclerView.Adapter<?> adapter(int listId) {
        return ((RecyclerView) device.view(listId)).getAdapter();
    }

    /** The goods the list holds (the rows below its header). */
    private int goods(int listId) {
        // getData counts only the goods. getItemCount on the same adapter also counts the header
        // and load-more rows, and the tests compare the two numbers.
        return ((BaseQuickAdapter<?, ?>) adapter(listId)).getData().size();
    }

    /** Scrolls the list to the row and taps it. */
    private void tapRow(int listId, int position) {
        RecyclerView list = device.view(listId);
        // Scrolling comes first because findViewHolderForAdapterPosition only finds rows that are
        // laid out. The run before the click gives the scroll time to settle.
        list.scrollToPosition(position);
        device.run(400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        device.run(100);
    }

    private void search(String text) {
        EditText field = device.view(R.id.etSearch);
        field.setText(text);
        // Calls the field's editor-action handler with the search action, as the keyboard's search
        // key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private int sortIcon() {
        // Reads which drawable resource the sort image was created from, through the Robolectric
        // shadow, so the ascending and descending icons can be told apart.
        return shadowOf(((ImageView) device.view(R.id.mImage)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mallTabShowsBannersKindsAndHotGoodsInPagesThenSearches() {
        addGoods(5);
        device.start(MainActivity.class, null);
        device.runUntil(() -> device.screenText().contains("全部分类") && device.screenText().contains("卡通手机壳"));
        ViewPager banner = (ViewPager) ((ViewGroup) device.view(R.id.banner)).getChildAt(0);
        // The banner widget's first child is its ViewPager, and its adapter counts the banner
        // pages.
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(4, adapter(R.id.mRecyclerView_Kind).getItemCount());
        // the header, the first 10 of 13 goods, the load-more row
        assertEquals(12, adapter(R.id.mRecyclerView).getItemCount());
        RecyclerView list = device.view(R.id.mRecyclerView);
        // Position 11 is the load-more row, and reaching it loads the remaining 3 goods.
        list.scrollToPosition(11);
        device.runUntil(() -> goods(R.id.mRecyclerView) == 13);
        // With a header at 0 and goods at 1 to 13, position 13 is the last goods row. A count of
        // 14 shows the load-more row is gone once everything is loaded.
        list.scrollToPosition(13);
        device.run(100);
        assertTrue(device.screenText().contains("追加手办4"));
        assertEquals(14, list.getAdapter().getItemCount());

        // The goods is renamed in the state so the refresh can be seen fetching again rather than
        // keeping the old rows.
        device.backend.state.goods.get("5").name = "新款手机壳";
        list.scrollToPosition(0);
        device.run(200);
        SwipeRefreshLayout swipe = device.view(R.id.mSwipeContainer);
        // The private mListener is read by reflection and called directly, standing in for a pull
        // gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        device.runUntil(() -> device.screenText().contains("新款手机壳"));
        // A refresh takes the list back to a single page of 10.
        assertEquals(10, goods(R.id.mRecyclerView));

        search("星");
        // A search from the mall tab opens ProductListActivity. The query carries into its search
        // field, and the results hold only matching goods.
        device.runUntil(() -> device.top() instanceof ProductListActivity && device.screenText().contains("限定星球手办"));
        assertEquals("星", ((TextView) device.view(R.id.etSearch)).getText().toString());
        assertFalse(device.screenText().contains("森林精灵手办"));
    }

    @Test
    public void kindCellsOpenTheProductListOfTheKindAndTheLastTheKindList() {
        device.start(MainActivity.class, null);
        device.runUntil(() -> device.screenText().contains("全部分类"));
        // Kind cell 1 is kind 3, as the intent extra below confirms. Goods of other kinds are
        // absent from the list it opens.
        tapRow(R.id.mRecyclerView_Kind, 1);
        device.runUntil(() -> device.top() instanceof ProductListActivity && device.screenText().contains("无线蓝牙耳机"));
        assertEquals("3", device.top().getIntent().getStringExtra("typeId"));
        assertFalse(device.screenText().contains("星空宇航员手办"));
        device.click(R.id.btnBack);
        assertTrue(device.top() instanceof MainActivity);
        // The last of the four cells opens the kind list instead of a product list.
        tapRow(R.id.mRecyclerView_Kind, 3);
        device.runUntil(() -> device.top() instanceof ProductKindListActivity && device.screenText().contains("可动人偶"));
        // no kind passed: the first one is checked
        assertTrue(((RecyclerView) device.view(R.id.mRecyclerView_Left)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.mTitle).isSelected());
    }

    @Test
    public void productListSortsPagesSearchesAndOpensTheGoods() {
        addGoods(7);
        Bundle extras = new Bundle();
        extras.putString("typeId", "2");
        device.start(ProductListActivity.class, extras);
        // 11 goods of kind 2: a page of 10 and the load-more row, then the last one
        device.runUntil(() -> goods(R.id.mRecyclerView) == 10);
        // There is no header here, so goods sit at 0 to 9 and the load-more row is at 10.
        assertEquals(11, adapter(R.id.mRecyclerView).getItemCount());
        RecyclerView list = device.view(R.id.mRecyclerView);
        list.scrollToPosition(10);
        device.runUntil(() -> goods(R.id.mRecyclerView) == 11);
        // After the last goods loads, the count stays 11 because the load-more row is removed.
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollToPosition(0);

        // Each click flips the order: descending first, then ascending with the price-10 added
        // goods on top, then descending again. The icon follows each flip.
        device.click(R.id.mLayoutSort);
        device.runUntil(() -> firstName().equals("限定星球手办"));
        assertEquals(R.mipmap.ic_sort_des, sortIcon());
        device.click(R.id.mLayoutSort);
        device.runUntil(() -> firstName().equals("追加手办0"));
        assertEquals(R.mipmap.ic_sort_asc, sortIcon());
        device.click(R.id.mLayoutSort);
        device.runUntil(() -> firstName().equals("限定星球手办"));
        assertEquals(R.mipmap.ic_sort_des, sortIcon());

        // A search narrows the list to the single match, and a search with no match shows the
        // empty view.
        search("精灵");
        device.runUntil(() -> goods(R.id.mRecyclerView) == 1 && firstName().equals("森林精灵手办"));
        search("无此商品");
        device.runUntil(() -> device.screenText().contains("暂无数据"));
        search("宇航员");
        device.runUntil(() -> device.screenText().contains("星空宇航员手办"));
        // Tapping the found row opens its details, passing goodsId "1".
        tapRow(R.id.mRecyclerView, 0);
        device.runUntil(() -> device.top() instanceof ProductDetailsActivity && device.screenText().contains("星空宇航员手办"));
        assertEquals("1", device.top().getIntent().getStringExtra("goodsId"));
    }

    /**
     * Returns "" while row 0 is not bound or has no title, so runUntil can poll this before the
     * list fills.
     */
    private String firstName() {
        RecyclerView list = device.view(R.id.mRecyclerView);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        View title = row == null ? null : row.itemView.findViewById(R.id.mTitle);
        return title == null ? "" : ((TextView) title).getText().toString();
    }

    @Test
    public void kindListChecksThePassedKindShowsItsSubKindsAndOpensTheirGoods() {
        Bundle extras = new Bundle();
        extras.putString("typeId", "3");
        device.start(ProductKindListActivity.class, extras);
        device.runUntil(() -> device.screenText().contains("耳机"));
        assertEquals("分类", device.screenText().split("\n")[1]);
        // The passed kind 3 sits in left row 1 and is the selected one; only its sub-kinds show on
        // the right.
        assertTrue(((RecyclerView) device.view(R.id.mRecyclerView_Left)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.mTitle).isSelected());
        assertFalse(device.screenText().contains("可动人偶"));

        // Tapping left row 0 swaps the right list to that kind's sub-kinds without waiting on the
        // backend.
        tapRow(R.id.mRecyclerView_Left, 0);
        assertTrue(device.screenText().contains("可动人偶"));
        assertFalse(device.screenText().contains("耳机"));
        // Right row 1 is sub-kind 6, and its product list leaves out goods of other kinds.
        tapRow(R.id.mRecyclerView_Right, 1);
        device.runUntil(() -> device.top() instanceof ProductListActivity && device.screenText().contains("机甲战士人偶"));
        assertEquals("6", device.top().getIntent().getStringExtra("typeId"));
        assertFalse(device.screenText().contains("星空宇航员手办"));
    }
}
