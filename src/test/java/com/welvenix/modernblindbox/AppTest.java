package com.welvenix.modernblindbox;

import com.welvenix.modernblindbox.database.UpdateManager;
import com.welvenix.modernblindbox.presenter.ApiRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.State;

/**
 * A test through the app: a fresh backend stand-in and an empty device for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Device device;

    @Before
    public void startDevice() {
        device = new Device(0);
    }

    /**
     * Logs the seeded user of this phone in as ApiRequest does on a password login's success.
     */
    protected State.User login(String phone) {
        Map<String, String> form = new HashMap<>();
        form.put("loginName", phone);
        form.put("password", "abc12345");
        String path = "app/login/auth/pwd";
        UpdateManager.newUpdateManager().updateLocalDataBefore(ApiRequest.dataOf(ApiRequest.post(path, form)), path);
        return device.backend.state.userByPhone(phone);
    }

    @After
    public void stopDevice() {
        device.shutdown();
    }
}
