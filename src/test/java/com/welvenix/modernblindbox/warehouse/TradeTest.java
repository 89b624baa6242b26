/*
 * Drives the app on the simulated device through selling, giving and buying, and checks both the
 * screen and the backend's State afterwards. Each test logs a phone's user in through AppTest,
 * opens a screen with the helpers, and presses rows or buttons. It then waits with runUntil for
 * the backend's answer before it asserts anything. Some tests change the user's or the backend's
 * State directly between steps, so that the next request gets a refusal.
 */
package com.welvenix.modernblindbox.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.modernblindbox.AppTest;
import com.welvenix.modernblindbox.Device;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.view.activity.BuyFragmentActivity;
import com.welvenix.modernblindbox.mvp.view.activity.FragmentGiveActivity;
import com.welvenix.modernblindbox.mvp.view.activity.GiveResultActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MainActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.modernblindbox.mvp.view.activity.PaySuccessActivity;
import com.welvenix.modernblindbox.mvp.view.activity.SellFragmentActivity;

import org.junit.Test;

import backend.State;

public class TradeTest extends AppTest {

    /**
     * The "index" extra picks the warehouse tab the screen opens on. Waiting for the given text
     * makes sure the rows are loaded before row() looks for them.
     */
    private void warehouse(int index, String shown) {
        Bundle extras = new Bundle();
        extras.putInt("index", index);
        device.start(MyWarehouseActivity.class, extras);
        device.runUntil(() -> shows(shown));
    }

    /**
     * In these tests the ll_equipment tab of the main screen leads to the fragment market.
     */
    private void market(String shown) {
        device.start(MainActivity.class, null);
        device.click(R.id.ll_equipment);
        device.runUntil(() -> shows(shown));
    }

    /** The row at this position of the list on screen. */
    private View row(int index) {
        // Takes the first fragment that is not hidden and has a view. This skips the warehouse's
        // hidden tabs, so the row comes from the tab on screen.
        for (Fragment f : ((FragmentActivity) device.top()).getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.mRecyclerView);
                // The device runs for 100 ms after the scroll so the RecyclerView lays the row
                // out. Without that run, findViewHolderForAdapterPosition gives null for a row
                // that is not laid out.
                list.scrollToPosition(index);
                device.run(100);
                return list.findViewHolderForAdapterPosition(index).itemView;
            }
        }
        throw new AssertionError("no list on screen");
    }

    private boolean shows(String text) {
        return device.screenText().contains(text);
    }

    private String text(int id) {
        return ((TextView) device.view(id)).getText().toString();
    }

    @Test
    public void sellingHeldGoodsRaisesCoinsAndShowsSaleSuccess() {
        // This seeded user starts with 1000 coins, holds two of goods "5", and holds 20 of
        // fragment "1". The sums below rely on these amounts.
        State.User user = login("13800138000");
        warehouse(0, "卡通手机壳");
        // Row 1 of the goods tab is the held goods "5". Its sell button opens the sell screen,
        // with the count starting at 1.
        device.press(row(1).findViewById(R.id.btnSell));
        assertTrue(device.top() instanceof SellFragmentActivity);
        assertTrue(shows("出售商品") && shows("卡通手机壳") && shows("数量：2") && shows("确认出售"));
        assertEquals("100", text(R.id.mPrice));
        // One add raises the count from 1 to 2, which equals the 2 held, so no limit toast
        // appears.
        device.click(R.id.btnAdd);
        assertEquals("2", text(R.id.mNum));
        device.click(R.id.btnBuy);
        device.runUntil(() -> device.top() instanceof PaySuccessActivity);
        assertTrue(shows("出售成功"));
        // 1000 coins plus 2 sold at the shown price of 100 gives 1000 + 2 × 100 = 1200.
        assertEquals(1200, user.coins);
        // Selling the whole holding removes the entry instead of leaving a zero.
        assertNull(user.goods.get("5"));
    }

    @Test
    public void sellCountStaysWithinOneAndTheHeldCountAndARefusedSaleStays() {
        State.User user = login("13800138000");
        // Holding two makes 2 the upper limit of the sell count.
        user.fragments.put("1", 2);
        warehouse(1, "星光碎片");
        device.press(row(0).findViewById(R.id.btnSell));
        assertTrue(shows("出售碎片") && shows("数量：2"));
        assertEquals("5", text(R.id.mPrice));
        // The count starts at 1, so a reduce is refused with a toast and the count stays at 1.
        device.click(R.id.btnReduce);
        assertEquals("出售数量最少为1", Device.toast());
        // The first add reaches 2. The second would go above the 2 held, so it is refused and the
        // count stays at 2.
        device.click(R.id.btnAdd);
        device.click(R.id.btnAdd);
        assertEquals("出售数量不能大于持有数量", Device.toast());
        assertEquals("2", text(R.id.mNum));

        // Cutting the holding to 1 behind the screen's back makes the backend refuse a sale of 2.
        // The sell screen must then stay open.
        user.fragments.put("1", 1);
        device.click(R.id.btnBuy);
        device.runUntil(() -> "持有数量不足".equals(Device.toast()));
        assertTrue(device.top() instanceof SellFragmentActivity);
        // Back at a count of 1 the backend accepts: 1000 + 1 × 5 = 1005 coins, and the holding of
        // 1 is removed.
        device.click(R.id.btnReduce);
        device.click(R.id.btnBuy);
        device.runUntil(() -> device.top() instanceof PaySuccessActivity && shows("出售成功"));
        assertEquals(1005, user.coins);
        assertNull(user.fragments.get("1"));
    }

    @Test
    public void givingFragmentsMovesThemToThatPhonesUser() {
        State.User user = login("13800138000");
        warehouse(1, "星光碎片");
        // On the fragments tab the btnExtract button carries the give label and opens the give
        // screen.
        View give = row(0).findViewById(R.id.btnExtract);
        assertEquals("赠送", ((TextView) give).getText().toString());
        device.press(give);
        assertTrue(device.top() instanceof FragmentGiveActivity);
        // With a ten-digit number the give button stays disabled and faded to alpha 0.3. An
        // eleven-digit number enables it at full alpha.
        device.type(R.id.etPhone, "1390013900");
        assertFalse(device.view(R.id.btnGive).isEnabled());
        assertEquals(0.3f, device.view(R.id.btnGive).getAlpha(), 0.01f);
        device.type(R.id.etPhone, "13900139000");
        assertTrue(device.view(R.id.btnGive).isEnabled());
        assertEquals(1f, device.view(R.id.btnGive).getAlpha(), 0.01f);
        // One add makes the count 2. Of the 20 held, 18 remain, and the user of 13900139000 gains
        // 2.
        device.click(R.id.btnAdd);
        device.click(R.id.btnGive);
        device.runUntil(() -> device.top() instanceof GiveResultActivity);
        assertTrue(shows("赠送成功"));
        assertEquals(Integer.valueOf(18), user.fragments.get("1"));
        // The receiver is looked up in the backend by phone, which confirms the fragments moved to
        // that user.
        assertEquals(Integer.valueOf(2), device.backend.state.userByPhone("13900139000").fragments.get("1"));
        device.click(R.id.btnHomepage);
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void giveNeedsAPhoneAndOneFragmentAndShowsTheBackendsRefusal() {
        State.User user = login("13800138000");
        // Starting the give screen directly with a fragmentId skips the warehouse. The count
        // starts at 1.
        Bundle extras = new Bundle();
        extras.putString("fragmentId", "1");
        device.start(FragmentGiveActivity.class, extras);
        // With no phone typed, pressing give is refused with a toast.
        device.click(R.id.btnGive);
        assertEquals("请输入对方手机号码", Device.toast());
        device.click(R.id.btnReduce);
        assertEquals("赠送数量最少为1", Device.toast());
        // No user has this phone, so the backend refuses. The screen stays open and the holding
        // stays at 20.
        device.type(R.id.etPhone, "13700137000");
        device.click(R.id.btnGive);
        device.runUntil(() -> "对方手机号未注册".equals(Device.toast()));
        assertTrue(device.top() instanceof FragmentGiveActivity);
        assertEquals(Integer.valueOf(20), user.fragments.get("1"));

        // The result screen reads isSuccess. A false value must show the failure text and never
        // the success text.
        Bundle failed = new Bundle();
        failed.putBoolean("isSuccess", false);
        device.start(GiveResultActivity.class, failed);
        assertTrue(shows("赠送失败"));
        assertFalse(shows("赠送成功"));
    }

    @Test
    public void buyingFromTheFragmentMarketSpendsCoins() {
        State.User user = login("13800138000");
        market("月影碎片");
        // Row 1 of the market is fragment "2", priced at 20 coins each.
        device.press(row(1));
        assertTrue(device.top() instanceof BuyFragmentActivity);
        assertTrue(shows("月影碎片") && shows("总价：20摩币"));
        // Two adds make the count 3, so the total is 3 × 20 = 60.
        device.click(R.id.btnAdd);
        device.click(R.id.btnAdd);
        assertEquals("总价：60摩币", text(R.id.mMoney));
        device.click(R.id.btnBuy);
        device.runUntil(() -> shows("购买成功！是否继续购买碎片？"));
        // The user is left with 1000 − 60 = 940 coins and 3 fragments, and the stock drops by 3 to
        // 297.
        assertEquals(940, user.coins);
        assertEquals(Integer.valueOf(3), user.fragments.get("2"));
        assertEquals(297, device.backend.state.fragments.get("2").stock);

        // The dialog's positive button closes the dialog but keeps the buy screen, leaving a
        // single window. Buying again at the kept count of 3 spends another 60.
        device.click(R.id.btn_pos);
        assertTrue(device.top() instanceof BuyFragmentActivity);
        assertEquals(1, device.windows().size());
        device.click(R.id.btnBuy);
        device.runUntil(() -> shows("购买成功！是否继续购买碎片？"));
        // The negative button leaves the buy screen for the main screen, after 940 − 60 = 880
        // coins.
        device.click(R.id.btn_neg);
        assertTrue(device.top() instanceof MainActivity);
        assertEquals(880, user.coins);
    }

    @Test
    public void buyCountStaysWithinOneAndTheStockAndLackingCoinsIsRefused() {
        State.User user = login("13800138000");
        // Only 60 coins and a stock of 2 set up the two limits this test checks.
        user.coins = 60;
        device.backend.state.fragments.get("3").stock = 2;
        market("日耀碎片");
        device.press(row(2));
        // The count starts at 1, so a reduce is refused. One add reaches the stock of 2, and the
        // next add is refused.
        device.click(R.id.btnReduce);
        assertEquals("购买数量最少为1", Device.toast());
        device.click(R.id.btnAdd);
        device.click(R.id.btnAdd);
        assertEquals("购买数量不能超过库存", Device.toast());
        // Two of this fragment cost 100, which is more than the user's 60 coins, so the backend
        // refuses the purchase.
        assertEquals("总价：100摩币", text(R.id.mMoney));
        device.click(R.id.btnBuy);
        device.runUntil(() -> "摩币余额不足".equals(Device.toast()));
        // The refusal shows only a toast: no dialog opens, a single window stays, and no coins are
        // spent.
        assertEquals(1, device.windows().size());
        assertEquals(60, user.coins);
    }
}
