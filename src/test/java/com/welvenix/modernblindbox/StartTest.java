/*
 * Drives a fresh install from launch to the mall. The welcome screen must come first and its
 * consent dialog is accepted. The test then waits for the main screen to show the mall heading and
 * the name of the backend's best-selling goods item.
 */
package com.welvenix.modernblindbox;

import static org.junit.Assert.assertTrue;

import com.welvenix.modernblindbox.mvp.view.activity.MainActivity;
import com.welvenix.modernblindbox.mvp.view.activity.WelcomeActivity;

import org.junit.Test;

import java.util.Comparator;

public class StartTest extends AppTest {

    @Test
    public void firstStartAgreesAndShowsTheMallWithTheBackendsGoods() {
        assertTrue(device.launch() instanceof WelcomeActivity);
        device.runUntil(() -> device.screenText().contains("用户协议和隐私政策"));
        device.click(R.id.tv_dialog_agree);
        device.runUntil(() -> device.top() instanceof MainActivity && device.screenText().contains("潮玩手办"));
        // The name is chosen from the backend's own goods by highest sales, so the check follows
        // whatever data the backend holds; get() throws if there are no goods.
        String hottest = device.backend.state.goods.values().stream().max(Comparator.comparingInt(g -> g.sales)).get().name;
        device.runUntil(() -> device.screenText().contains(hottest));
    }
}
