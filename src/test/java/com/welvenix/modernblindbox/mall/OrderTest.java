/*
 * Robolectric tests that take a goods from its details screen through the spec sheet to
 * ConfirmOrderActivity, and on to payment or the order list. The spec sheet opens as a second
 * window. After each step they check prices, counts, stock and balances in the backend state.
 * openSheet and confirm chain the navigation and wait on what the screen shows. sku finds the
 * stock record for a set of attribute values so a test can preset or check its stock. Toasts are
 * read through Device.toast, and a chosen tag is recognised by the drawable its background was
 * created from.
 */
package com.welvenix.modernblindbox.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvenix.modernblindbox.AppTest;
import com.welvenix.modernblindbox.Device;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.model.ProductModel_Attr;
import com.welvenix.modernblindbox.mvp.view.activity.AddressManageActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ConfirmOrderActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MyOrderListActivity;
import com.welvenix.modernblindbox.mvp.view.activity.PayActivity;
import com.welvenix.modernblindbox.mvp.view.activity.ProductDetailsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.State;

/**
 * Product details, the spec sheet and the order confirmation.
 */
public class OrderTest extends AppTest {
    /**
     * This user is logged in by the tests that expect a balance or an address on screen.
     */
    private static final String PHONE = "13800138000";

    private State state() {
        return device.backend.state;
    }

    /** The latest toast's text; the first toast of a run is a real one, whose text its view holds. */
    /** The goods' combination of these attribute values. */
    private State.Sku sku(String goodsId, String... values) {
        // Collects the ids of the values whose text is among the arguments, in the goods'
        // attribute order, so the order of the arguments does not matter.
        List<String> ids = new ArrayList<>();
        for (State.AttrKey key : state().goods.get(goodsId).attrs) {
            for (State.AttrVal value : key.values) {
                if (Arrays.asList(values).contains(value.value)) {
                    ids.add(value.id);
                }
            }
        }
        for (State.Sku sku : state().skus.values()) {
            // The id lists are compared with equals, so a sku matches only if its valueIds hold
            // exactly these ids in that same attribute order.
            if (sku.goodsId.equals(goodsId) && sku.valueIds.equals(ids)) {
                return sku;
            }
        }
        // When no combination matches, the test fails instead of getting null.
        throw new AssertionError("no sku " + ids);
    }

    /** Opens the goods' details as the lists do and its spec sheet, priced. */
    private void openSheet(String goodsId, boolean extract) {
        Bundle extras = new Bundle();
        extras.putString("goodsId", goodsId);
        // extractGoods switches the screens into extract mode, which has a fixed count of one and
        // no cash button.
        extras.putBoolean("extractGoods", extract);
        device.start(ProductDetailsActivity.class, extras);
        device.runUntil(() -> device.screenText().contains(state().goods.get(goodsId).name));
        device.click(R.id.btnBuy);
        // Waits for a second window, the sheet, and for its money field to start with ¥, which
        // shows the price has been filled in.
        device.runUntil(() -> device.windows().size() > 1 && text(R.id.mMoney).startsWith("¥"));
    }

    private void tapTag(int attribute, int value) {
        RecyclerView rows = device.view(R.id.mRecyclerView);
        // The row index picks the attribute, and the child index within that row's flow layout
        // picks the value.
        ViewGroup tags = rows.findViewHolderForAdapterPosition(attribute).itemView.findViewById(R.id.mFlowLayout);
        tags.getChildAt(value).performClick();
    }

    private boolean checked(int attribute, int value) {
        RecyclerView rows = device.view(R.id.mRecyclerView);
        ViewGroup tags = rows.findViewHolderForAdapterPosition(attribute).itemView.findViewById(R.id.mFlowLayout);
        View tag = tags.getChildAt(value).findViewById(R.id.btnSell);
        // A tag counts as chosen when its background was created from this drawable.
        return shadowOf(tag.getBackground()).getCreatedFromResId() == R.drawable.bg_gradient_transparent_14_5;
    }

    private String text(int id) {
        return ((TextView) device.view(id)).getText().toString();
    }

    /** Through the details and the sheet to the order confirmation, showing the address. */
    private void confirm(String goodsId, boolean extract, int payButton) {
        openSheet(goodsId, extract);
        device.click(payButton);
        // Waits until the confirmation shows an address, or until its confirm button drops below
        // full alpha, which is how it looks when the user has none.
        device.runUntil(() -> device.top() instanceof ConfirmOrderActivity
                && (device.view(R.id.mLayoutAddress).getVisibility() == View.VISIBLE || device.view(R.id.btnConfirm).getAlpha() < 1));
    }

    private State.Order newestOrder() {
        State.Order last = null;
        // Takes the last order in the map's iteration order, which the tests treat as the newest.
        // It returns null when the map is empty.
        for (State.Order order : state().orders.values()) {
            last = order;
        }
        return last;
    }

    @Test
    public void detailsShowTheGoodsAndTheCoinBalanceAndOpenTheSpecSheet() {
        login(PHONE);
        openSheet("1", false);
        device.runUntil(() -> device.screenText().contains("我的摩币"));
        String screen = device.screenText();
        // The expected text runs: coin price, cash price, name, the price line, then the user's
        // coin balance of 1000.
        assertTrue(screen, screen.contains("商品详情\n990\n摩币\n¥99\n星空宇航员手办\n价格：¥99（摩币不足可人民币直接购买）\n我的摩币：1000\n"));
        assertEquals("立即购买", text(R.id.btnBuy));
        ViewPager banner = (ViewPager) ((ViewGroup) device.top().findViewById(R.id.banner)).getChildAt(0);
        // Goods 1 has two banner images.
        assertEquals(2, banner.getAdapter().getCount());
        WebView details = device.top().findViewById(R.id.mWebview);
        // The shadow returns the HTML last given to loadDataWithBaseURL, and its images are styled
        // to the view's width.
        String html = shadowOf(details).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("星空宇航员手办，正品保证") && html.contains("<img style=width:100%; height:auto src="));
        // Each attribute name is followed by its values as tags.
        assertTrue(screen.contains("颜色\n银白\n星空蓝\n尺寸\n标准\n加大\n"));
    }

    @Test
    public void fragmentGoodsShowTheFragmentBalanceAndAreExchangedForFragments() {
        login(PHONE);
        openSheet("3", false);
        device.runUntil(() -> device.screenText().contains("我的碎片"));
        // Goods 3 is priced at 30 fragments, against a fragment balance of 50.
        assertTrue(device.screenText().contains("30\n日耀碎片\n¥199\n机甲战士人偶\n价格：¥199（摩币不足可人民币直接购买）\n我的碎片：50\n"));
        assertEquals("碎片支付", text(R.id.btnCoinPay));
        assertEquals("30.0", text(R.id.mPrice));
        device.click(R.id.btnCoinPay);
        device.runUntil(() -> device.top() instanceof ConfirmOrderActivity && device.screenText().contains("张三"));
        // The fragment order reaches the confirmation as type 2, priced in fragments.
        assertEquals(2, device.top().getIntent().getIntExtra("type", 0));
        assertEquals("30.0日耀碎片", text(R.id.mPrice));
        device.click(R.id.btnConfirm);
        device.runUntil(() -> device.top() instanceof MyOrderListActivity);
        // getOrDefault makes a missing entry for goods 3 read as 0 as well.
        assertEquals(0, (int) state().userByPhone(PHONE).fragments.getOrDefault("3", 0));
    }

    @Test
    public void specSheetPricesEachChoiceAndHandsCountTypeAndItemToTheConfirmation() {
        login(PHONE);
        openSheet("1", false);
        // At the start, the first value of each attribute is chosen.
        assertTrue(checked(0, 0) && checked(1, 0) && !checked(0, 1));
        assertEquals("990.0", text(R.id.mPrice));
        assertEquals("¥ 99.0", text(R.id.mMoney));
        tapTag(0, 1);
        // Choosing the second colour reprices the sheet to 119 cash and 1190 coins.
        device.runUntil(() -> text(R.id.mMoney).equals("¥ 119.0"));
        assertTrue(checked(0, 1) && !checked(0, 0));
        assertEquals("1190.0", text(R.id.mPrice));
        device.click(R.id.btnAdd);
        assertEquals("2", text(R.id.mNum));
        // The add button raises the count to 2, and the total follows: 2 × 119.0 = 238.0.
        assertEquals("¥ 238.0", text(R.id.mMoney));

        device.click(R.id.btnCashPay);
        device.runUntil(() -> device.top() instanceof ConfirmOrderActivity);
        // The confirmation receives the count 2, type 3 for cash, and the chosen sku as a
        // serializable item.
        assertEquals(2, device.top().getIntent().getIntExtra("count", 0));
        assertEquals(3, device.top().getIntent().getIntExtra("type", 0));
        ProductModel_Attr item = (ProductModel_Attr) device.top().getIntent().getSerializableExtra("item");
        assertEquals(sku("1", "星空蓝", "标准").id, item.getId());
        // Only one window is left, so the sheet closed on the way.
        assertEquals(1, device.windows().size());
    }

    @Test
    public void aSheetOpenedBeforeTheDetailsIsBuiltAgainAndASpecWithoutACashPriceShowsZero() {
        Bundle extras = new Bundle();
        extras.putString("goodsId", "1");
        // The activity starts and buy is tapped while this thread holds the state's monitor. Any
        // backend work that synchronizes on the state waits until after the tap.
        synchronized (state()) {
            device.start(ProductDetailsActivity.class, extras).findViewById(R.id.btnBuy).performClick();
        }
        device.runUntil(() -> ((TextView) device.top().findViewById(R.id.mTitle)).getText().length() > 0);
        // Closing and reopening builds the sheet again, now with the details loaded, priced at
        // 99.0.
        device.click(R.id.mLayoutClose);
        device.click(R.id.btnBuy);
        device.runUntil(() -> device.windows().size() > 1 && text(R.id.mMoney).equals("¥ 99.0"));
        assertTrue(device.screenText().contains("颜色\n银白\n星空蓝\n"));

        ((ProductDetailsActivity) device.top()).onResult("0", "{\"id\":\"9\",\"priceFb\":\"990\",\"count\":\"5\"}",
                "app/mall/get/goods/attr/price");
        // The price answer fed in above carries a coin price and a count but no cash price, and
        // the sheet shows that as ¥ 0.
        assertEquals("¥ 0", text(R.id.mMoney));
    }

    @Test
    public void specSheetCountStaysBetweenOneAndTheStockAndIsFixedWhenExtracting() {
        // The sku's stock is set to 2, so the second add from a count of 1 goes past it.
        sku("2", "晨露").stock = 2;
        openSheet("2", false);
        // not logged in: no balance
        assertEquals("", ((TextView) device.top().findViewById(R.id.mMoney)).getText().toString());
        // Reducing at a count of 1 is refused with a toast.
        device.click(R.id.btnReduce);
        assertEquals("购买数量最少为1", Device.toast());
        device.click(R.id.btnAdd);
        device.click(R.id.btnAdd);
        assertEquals("购买数量不能超过库存", Device.toast());
        // The refused add leaves the count at the stock of 2.
        assertEquals("2", text(R.id.mNum));
        device.click(R.id.mLayoutClose);
        assertEquals(1, device.windows().size());

        login(PHONE);
        // In extract mode the buttons read as extract and the cash button is invisible. Reduce and
        // add are both refused, with the toast naming the fixed count.
        openSheet("2", true);
        assertEquals("立即提取", ((TextView) device.top().findViewById(R.id.btnBuy)).getText().toString());
        assertEquals(View.INVISIBLE, device.view(R.id.btnCashPay).getVisibility());
        assertEquals("立即提取", text(R.id.btnCoinPay));
        device.click(R.id.btnReduce);
        device.click(R.id.btnAdd);
        assertEquals("提取商品数量不可修改", Device.toast());
        assertEquals("1", text(R.id.mNum));
        device.click(R.id.btnCoinPay);
        device.runUntil(() -> device.top() instanceof ConfirmOrderActivity);
        // The extract order reaches the confirmation as type 1.
        assertEquals(1, device.top().getIntent().getIntExtra("type", 0));
    }

    @Test
    public void cashOrderTakesTheStockAndGoesToPaymentWhichStaysUnpaid() {
        login(PHONE);
        // The sku is kept so its stock can be checked after ordering.
        State.Sku sku = sku("1", "银白", "标准");
        confirm("1", false, R.id.btnCashPay);
        assertTrue(device.screenText().contains("张三\n13800138000\n广东省广州市天河区天河路1号\n星空宇航员手办\n¥ 99.0\n"));
        device.click(R.id.btnReduce);
        assertEquals("购买数量最少为1", Device.toast());
        // Adding one unit doubles the total: 2 × 99.0 = 198.0.
        device.click(R.id.btnAdd);
        assertEquals("¥ 198.0", text(R.id.mPrice));
        device.click(R.id.btnConfirm);
        device.runUntil(() -> device.top() instanceof PayActivity && device.screenText().contains("收银台"));
        State.Order order = newestOrder();
        assertEquals(order.id, device.top().getIntent().getStringExtra("orderId"));
        assertEquals("2", device.top().getIntent().getStringExtra("orderType"));
        assertEquals("198", text(R.id.mMoney));
        // Two units come off the stock when the order is saved, before any payment, and the order
        // stays at status "1" with count 2.
        assertEquals(3, sku.stock);
        assertEquals("1", order.status);
        assertEquals(2, order.count);

        // A pay tap here leaves the order at status "1" and opens no extra window.
        device.click(R.id.btnPay);
        device.run(1500);
        assertEquals("1", order.status);
        assertEquals(1, device.windows().size());
        assertTrue(device.top() instanceof PayActivity);

        device.click(R.id.mLayout_Wechat);
        // The default uncaught-exception handler is swapped for one that collects errors, then the
        // pay callback is fed a body that is not JSON. The empty list shows nothing escaped. The
        // finally block puts the old handler back so later tests are not affected.
        List<Throwable> escaped = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> escaped.add(e));
        try {
            ((PayActivity) device.top()).onResult("0", "not json", "app/pay/order/pay");
            device.run(500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(new ArrayList<Throwable>(), escaped);
    }

    @Test
    public void coinAndExtractOrdersTakeTheBalanceAndOpenTheOrderList() {
        login(PHONE);
        confirm("1", false, R.id.btnCoinPay);
        // The coin order shows its price in coins and the coin pay type.
        assertEquals("¥ 990.0 摩币", text(R.id.mPrice));
        assertEquals("摩币支付", text(R.id.mPayType));
        // Two units cost 1980 coins, more than the 1000 balance, so the order is refused with a
        // toast and the screen stays.
        device.click(R.id.btnAdd);
        device.click(R.id.btnConfirm);
        device.runUntil(() -> "摩币余额不足".equals(Device.toast()));
        assertTrue(device.top() instanceof ConfirmOrderActivity);
        device.click(R.id.btnReduce);
        device.click(R.id.btnConfirm);
        device.runUntil(() -> device.top() instanceof MyOrderListActivity);
        assertEquals("提取成功", Device.toast());
        // One unit at 990 coins leaves 1000 - 990 = 10, and takes one unit of stock.
        assertEquals(10, state().userByPhone(PHONE).coins);
        assertEquals(4, sku("1", "银白", "标准").stock);

        // The extract order shows its own pay type and a cash price, and hides the count row.
        confirm("5", true, R.id.btnCoinPay);
        assertEquals("摩盒提取", text(R.id.mPayType));
        assertEquals("¥ 29.0", text(R.id.mPrice));
        assertEquals(View.GONE, device.view(R.id.mLayout_BuyNum).getVisibility());
        device.click(R.id.btnConfirm);
        device.runUntil(() -> device.top() instanceof MyOrderListActivity);
        // Afterwards the user's goods entry for 5 reads 1, and the saved order's price is "0".
        assertEquals(1, (int) state().userByPhone(PHONE).goods.get("5"));
        assertEquals("0", newestOrder().price);
    }

    @Test
    public void confirmationWantsAnAddressAndTakesThePickedOne() {
        // This user starts with no address.
        login("13900139000");
        confirm("8", false, R.id.btnCashPay);
        device.click(R.id.btnAdd);
        // An add past the stock of goods 8 is refused, and the count stays 1.
        assertEquals("购买数量不能超过库存", Device.toast());
        assertEquals("1", text(R.id.mNum));
        assertEquals(View.VISIBLE, device.view(R.id.mLayoutNoAddress).getVisibility());
        // With no address, the confirm button is dimmed to 0.3, and a tap only shows a toast
        // without saving an order.
        assertEquals(0.3f, device.view(R.id.btnConfirm).getAlpha(), 0.01f);
        int orders = state().orders.size();
        device.click(R.id.btnConfirm);
        assertEquals("请选择收货地址", Device.toast());
        assertEquals(orders, state().orders.size());

        // An address for this user is written straight into the state, with a fresh id from
        // next().
        State.Address address = new State.Address();
        address.id = state().next();
        address.userId = state().userByPhone("13900139000").id;
        address.contacts = "李四";
        address.phone = "13900139000";
        address.address = "科技园2号";
        address.provinceName = "广东省";
        address.cityName = "深圳市";
        address.areaName = "南山区";
        state().addresses.put(address.id, address);
        device.click(R.id.mLayoutNoAddress);
        device.runUntil(() -> device.top() instanceof AddressManageActivity && device.screenText().contains("李四"));
        // The address list is opened for a result.
        assertTrue(device.top().getIntent().getBooleanExtra("isResultOk", false));
        RecyclerView list = device.view(R.id.mRecyclerView);
        // Picking row 0 returns to the confirmation, which shows the address and restores the
        // button to full alpha.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.runUntil(() -> device.top() instanceof ConfirmOrderActivity);
        assertTrue(device.screenText().contains("李四\n13900139000\n广东省深圳市南山区科技园2号\n"));
        assertEquals(1f, device.view(R.id.btnConfirm).getAlpha(), 0.01f);
        device.click(R.id.btnConfirm);
        device.runUntil(() -> device.top() instanceof PayActivity);
        // The saved order carries the picked address.
        assertEquals(address.id, newestOrder().addressId);
    }
}
