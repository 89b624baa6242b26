package com.welvenix.modernblindbox;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): the backend stand-in on the port that backend.port gives, the
 * manifest's launcher activity in Robolectric, a few seconds of the app running, then what shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Device device = new Device(Integer.getInteger("backend.port", 8088));
        try {
            device.launch();
            device.run(Long.getLong("run.ms", 3000));
            Activity showing = device.top();
            File screenshot = new File(System.getProperty("screenshot", "target/screenshot.png"));
            device.screenshot(screenshot);
            System.out.println("Showing: " + showing.getClass().getSimpleName());
            System.out.println("Texts on screen:\n" + device.screenText());
            System.out.println("Screenshot: " + screenshot.getAbsolutePath());
        } finally {
            device.shutdown();
        }
    }
}
