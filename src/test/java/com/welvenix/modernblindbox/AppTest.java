package com.welvenix.modernblindbox;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A job test: a fresh backend stand-in and an empty device for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Device device;

    @Before
    public void startDevice() {
        device = new Device(0);
    }

    @After
    public void stopDevice() {
        device.shutdown();
    }
}
