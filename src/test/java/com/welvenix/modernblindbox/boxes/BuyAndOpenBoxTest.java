/*
 * Covers buying boxes and opening them, from the home tab's buy dialog through PayActivity, the
 * payment confirmation, the opening video and the prize view. buy walks the dialog to PayActivity.
 * open sets the static PayTask.paid flag, pays, sends the backend's payment notice and confirms.
 * finishVideo ends the VideoView by hand through its shadow. The tests check the stored order, the
 * prize title against what the user gained, the warehouse tab that Look opens, the login redirect
 * when logged out, and repeated opens until the order runs out.
 */
package com.welvenix.modernblindbox.boxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.alipay.sdk.app.PayTask;
import com.welvenix.modernblindbox.Device;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.view.activity.LoginOrRegisterActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MainActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.modernblindbox.mvp.view.activity.PayActivity;
import com.welvenix.modernblindbox.presenter.ApiRequest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import backend.State;

public class BuyAndOpenBoxTest extends BoxesTest {

    /**
     * PayTask.paid is static and open() sets it, so without this reset a later test would see its
     * payments succeed.
     */
    @After
    public void unpaid() {
        PayTask.paid = false;
    }

    @Test
    public void buyTwoBoxesMakesTheOrderAndThePaymentStaysUnpaid() {
        login(PHONE);
        PayActivity pay = buy(2);
        Bundle extras = pay.getIntent().getExtras();
        State.Order order = device.backend.state.orders.get(extras.getString("orderId"));
        assertEquals("2", order.boxId);
        assertEquals(2, order.count);
        assertEquals("2", extras.getString("boxId"));
        assertEquals("1", extras.getString("orderType"));
        // Box 2 costs 29 per box, so two boxes give 2 × 29 = 58 in the extras and in mMoney.
        assertEquals("58", extras.getString("orderPrice"));
        assertEquals("58", text(device.view(R.id.mMoney)));

        device.click(R.id.btnPay);
        device.run(1000);
        // Without PayTask.paid the order stays at status "1", no confirmation dialog appears, and
        // PayActivity stays on top.
        assertEquals("1", order.status);
        assertFalse(device.screenText().contains("你是否已完成支付"));
        assertTrue(device.top() instanceof PayActivity);
    }

    @Test
    public void aPaidBoxOpensIntoTheWarehouseAndLookShowsItsTab() {
        login(PHONE);
        State.User user = device.backend.state.userByPhone(PHONE);
        user.coins = 0;
        user.goods.clear();
        user.fragments.clear();
        // With coins zeroed and goods and fragments cleared, the prize is the only thing the user
        // holds afterwards, so the branches below can tell its kind; seeding the backend's Random
        // with 1 makes the draw repeatable.
        device.backend.state.random = new Random(1);
        PayActivity pay = buy(1);
        String orderId = pay.getIntent().getStringExtra("orderId");
        String title = open(orderId);
        // One box bought and one opened leaves the order with none left and the user with no box 2
        // stock.
        assertEquals(0, device.backend.state.orders.get(orderId).left);
        assertFalse(user.boxes.containsKey("2"));
        String won = title.replace("恭喜获得 ", "");
        boolean fragment = !user.fragments.isEmpty();
        // The prize kind is read from the user's new holdings. A fragment shows as the count of
        // fragment "1" after its prefix, coins as the amount with its unit, and otherwise the
        // single goods' name from the backend catalogue.
        if (fragment) {
            assertEquals("星光碎片×" + user.fragments.get("1"), won);
        } else if (user.coins > 0) {
            assertEquals(user.coins + "摩币", won);
        } else {
            assertEquals(device.backend.state.goods.get(user.goods.keySet().iterator().next()).name, won);
        }

        device.click(R.id.mLayout_Look);
        assertTrue(device.top() instanceof MyWarehouseActivity);
        // Look opens the warehouse on the fragment tab for a fragment prize, and on the product
        // tab for coins or goods.
        assertTrue(device.view(fragment ? R.id.mLayout_Fragment : R.id.mLayout_Product).isSelected());
        device.top().onBackPressed();
        device.run(300);
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void loggedOutTheBoxOrderAsksForTheLogin() {
        // Orders are counted first, so the check after the tap proves the logged-out press made
        // none.
        int orders = device.backend.state.orders.size();
        openHome();
        tapHome(R.id.btnOpenTideBox);
        device.click(R.id.btnPrice);
        device.runUntil(() -> device.top() instanceof LoginOrRegisterActivity);
        assertEquals(orders, device.backend.state.orders.size());
    }

    /** Open again draws while the order has boxes left; then "1000": the prompt, and its buttons go home. */
    @Test
    public void openAgainUntilNoneLeftThenTheBuyMorePrompt() {
        login(PHONE);
        Map<String, String> form = new HashMap<>();
        form.put("boxId", "1");
        form.put("count", "2");
        // Makes the order through ApiRequest instead of the dialog, for two of box 1. It then
        // starts PayActivity with the extras the dialog would pass; 118 is 2 × 59, box 1's price.
        String orderId = ApiRequest.post("app/index/save/box/order", form).getJSONObject("data").getString("id");
        Bundle extras = new Bundle();
        extras.putString("orderId", orderId);
        extras.putString("boxId", "1");
        extras.putString("orderType", "1");
        extras.putString("orderPrice", "118");
        device.start(PayActivity.class, extras);
        open(orderId);
        // The user's box-1 stock is 3 after the first opening, and the next opening lowers it to
        // 2, so each open takes one box.
        assertEquals(3, (int) device.backend.state.userByPhone(PHONE).boxes.get("1"));

        device.click(R.id.btnOpenAgain);
        assertEquals(View.GONE, device.view(R.id.mLayout_TideBox).getVisibility());
        finishVideo();
        // Both boxes in the order are now opened, so none are left.
        assertEquals(0, device.backend.state.orders.get(orderId).left);
        assertEquals(2, (int) device.backend.state.userByPhone(PHONE).boxes.get("1"));

        device.click(R.id.btnOpenAgain);
        // The third open finds the order empty; the reply brings the prompt and the same text as a
        // toast.
        device.runUntil(() -> device.screenText().contains("您的摩盒不足"));
        assertEquals("您的摩盒不足", Device.toast());
        // The prompt's positive button returns to MainActivity, and the prompt is gone afterwards.
        device.click(R.id.btn_pos);
        device.runUntil(() -> device.top() instanceof MainActivity);
        assertFalse(device.screenText().contains("您的摩盒不足"));
    }

    /** From the home tab: the buy dialog (count at least 1, then count - 1 taps on +), its price button, PayActivity. */
    private PayActivity buy(int count) {
        openHome();
        tapBox(1);
        tapHome(R.id.btnOpenTideBox);
        // The dialog shows box 2, the one tapped at position 1, priced 29 per box.
        assertEquals("29元/个", text(device.view(R.id.btnPrice)));
        assertEquals("box2.png", picture(device.view(R.id.mImage)));
        // A minus tap at 1 is refused with a toast and the count stays at 1, which proves the
        // lower bound.
        device.click(R.id.btnReduce);
        assertEquals("购买数量最少为1", Device.toast());
        assertEquals("1", text(device.view(R.id.mNum)));
        // For count 1 the loop is skipped; for count 2 it taps once.
        for (int i = 1; i < count; i++) {
            device.click(R.id.btnAdd);
        }
        assertEquals(String.valueOf(count), text(device.view(R.id.mNum)));
        device.click(R.id.btnPrice);
        device.runUntil(() -> device.top() instanceof PayActivity);
        return (PayActivity) device.top();
    }

    /** Pays on PayActivity (Alipay and its notice to the backend say paid), confirms, and watches the opening; returns the prize's title. */
    private String open(String orderId) {
        PayTask.paid = true;
        device.click(R.id.btnPay);
        device.runUntil(() -> device.screenText().contains("你是否已完成支付"));
        assertEquals("支付成功", Device.toast());
        // The notice goes to the backend before the confirm button is pressed, so the order is
        // paid when the app asks after the confirm.
        device.backend.paymentNotice(orderId);
        device.click(R.id.btn_pos);
        finishVideo();
        // finishVideo has already checked that this title starts with the prize prefix.
        return text(device.view(R.id.mTitle));
    }

    /** The host plays the opening video; here it ends it, then the prize shows. */
    private void finishVideo() {
        // Waits for the video to show; the prize layout must stay hidden while it plays.
        device.runUntil(() -> device.view(R.id.mVideoView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, device.view(R.id.mLayout_TideBox).getVisibility());
        VideoView video = device.view(R.id.mVideoView);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // The URI's last segment is a raw resource id, resolved back to its entry name to prove
        // the open_box video plays.
        String played = Uri.parse(shadowOf(video).getVideoURIString()).getLastPathSegment();
        assertEquals("open_box", video.getResources().getResourceEntryName(Integer.parseInt(played)));
        // The shadow never ends playback by itself, so the completion listener is called by hand
        // with a null player.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        device.run(200);
        // After completion the prize layout returns and the video hides.
        assertEquals(View.VISIBLE, device.view(R.id.mLayout_TideBox).getVisibility());
        assertEquals(View.GONE, video.getVisibility());
        assertTrue(text(device.view(R.id.mTitle)).startsWith("恭喜获得 "));
    }
}
