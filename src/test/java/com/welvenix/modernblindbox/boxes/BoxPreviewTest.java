/*
 * Drives the box preview screen through the simulated device and backend. It opens the preview
 * from the home tab, or starts it directly with a boxId extra, then waits for the lists to fill
 * and reads the tier and prize rows through their title views. The tests check the tier titles and
 * rates, the prize names, which rows open a details screen, the empty view for a box whose tiers
 * are cleared, and that the rules page loads the backend's rule text into its WebView.
 */
package com.welvenix.modernblindbox.boxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.view.activity.BoxPreviewActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ProductDetailsActivity;
import com.welvenix.modernblindbox.mvp.view.activity.WebViewActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class BoxPreviewTest extends BoxesTest {

    @Test
    public void previewShowsTiersAndGoodsAndAGoodsOpensItsDetails() {
        openHome();
        tapBox(1);
        tapHome(R.id.btnPreview);
        assertTrue(device.top() instanceof BoxPreviewActivity);
        // The list fills only after the backend replies, so the test waits for more than one row;
        // asserting earlier would see an empty RecyclerView.
        device.runUntil(() -> rows(R.id.mRecyclerView).size() > 1);
        assertTrue(device.screenText().contains("盒内预览"));
        List<String> tiers = new ArrayList<>();
        for (View tier : rows(R.id.mRecyclerViewHead)) {
            tiers.add(text(tier.findViewById(R.id.mTitle)) + " " + text(tier.findViewById(R.id.mRate)));
        }
        assertEquals("[A 10%, B 40%, C 50%]", tiers.toString());
        // Tier images load after the text, so the test waits for the first tier's drawable instead
        // of checking it at once.
        device.runUntil(() -> ((ImageView) rows(R.id.mRecyclerViewHead).get(0).findViewById(R.id.mImage)).getDrawable() != null);
        List<String> goods = new ArrayList<>();
        for (View row : rows(R.id.mRecyclerView)) {
            goods.add(text(row.findViewById(R.id.mTitle)));
        }
        assertEquals("[柔软猫咪抱枕, 卡通手机壳, 保温随行杯, 星光碎片×2]", goods.toString());
        // The adapter counts five items against the four titled rows read above, so the count
        // includes an item that rows() does not return.
        assertEquals(5, ((RecyclerView) device.view(R.id.mRecyclerView)).getAdapter().getItemCount());
        View first = rows(R.id.mRecyclerView).get(0);
        device.runUntil(() -> ((ImageView) first.findViewById(R.id.mLevel)).getDrawable() != null
                && ((ImageView) first.findViewById(R.id.mImage)).getDrawable() != null);

        // The second titled row is a goods prize; its click must open ProductDetailsActivity with
        // that goods' id passed as a string extra.
        rows(R.id.mRecyclerView).get(1).performClick();
        device.run(300);
        assertTrue(device.top() instanceof ProductDetailsActivity);
        assertEquals("5", device.top().getIntent().getStringExtra("goodsId"));
    }

    /** A fragment or coin prize opens nothing; a box without tiers shows the empty view. */
    @Test
    public void otherPrizesOpenNothingAndAnEmptyBoxShowsNoData() {
        Bundle extras = new Bundle();
        extras.putString("boxId", "2");
        // Starts the preview for box "2" directly, without the home tab; row 3 is a prize whose
        // click must leave this same activity on top.
        BoxPreviewActivity preview = device.start(BoxPreviewActivity.class, extras);
        device.runUntil(() -> rows(R.id.mRecyclerView).size() > 3);
        rows(R.id.mRecyclerView).get(3).performClick();
        device.run(300);
        assertSame(preview, device.top());

        // Clearing the tiers changes only backend state, and the screen keeps its old rows until
        // onRefresh asks again.
        device.backend.state.boxes.get("2").tiers.clear();
        device.run(100);
        preview.onRefresh();
        device.runUntil(() -> device.screenText().contains("暂无数据"));
        // An empty JSON array fed straight into onResult with the detail path must keep the empty
        // view rather than fail.
        preview.onResult("0", "[ ]", "app/index/get/box/detail");
        assertTrue(device.screenText().contains("暂无数据"));

        extras.putString("boxId", "1");
        BoxPreviewActivity left = device.start(BoxPreviewActivity.class, extras);
        // Both refreshes and the finish happen while this thread holds the backend state's
        // monitor, so backend work that locks it waits; run(500) then lets late replies reach a
        // finished activity without bringing it back.
        synchronized (device.backend.state) {
            left.onRefresh();
            left.onRefresh();
            left.finish();
            device.run(100);
        }
        device.run(500);
        assertSame(preview, device.top());
    }

    @Test
    public void rulesPageShowsTheBackendsRules() {
        openHome();
        tapHome(R.id.btnLookRule);
        assertTrue(device.top() instanceof WebViewActivity);
        assertTrue(device.screenText().contains("查看规则"));
        // The shadow records the last loadDataWithBaseURL call, and the test waits until one has
        // been made.
        device.runUntil(() -> shadowOf((WebView) device.view(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf((WebView) device.view(R.id.webview)).getLastLoadDataWithBaseURL().data;
        // The loaded page must equal the backend's "rule" text exactly.
        assertEquals(device.backend.state.texts.get("rule"), page);
    }

    /**
     * Collects the attached children of a RecyclerView that contain an mTitle view, in on-screen
     * order; children without that view and items not laid out are left out, so indexes are not
     * adapter positions.
     */
    private List<View> rows(int id) {
        RecyclerView list = device.view(id);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.mTitle) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }
}
