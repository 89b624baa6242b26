/*
 * Drives the app under Robolectric the way the system would, for the tests and the start command.
 * It starts a BackendServer and points ApiRequest at it through the modernblindbox.baseUrl
 * property, and keeps its own back stack of activity controllers. After each slice of main-looper
 * time in run, runUntil and press, it calls follow() to start the activities the top one asked for
 * and to close finishing ones, passing results down. Screen reading in windows, screenText, view
 * and screenshot covers only the windows of the top activity.
 */
package com.welvenix.modernblindbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The device's part under Robolectric, for the tests and the start command: it starts the
 * backend stand-in, starts the activities the app asks for and finishes those it finishes, hands
 * results back, runs the main looper while replies arrive, and reads the screen.
 */
public class Device {
    /**
     * Parallel to requestCodes: the same index describes the same activity, and both change
     * together.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * A code of -1 means the activity was not started for a result, so finishTop sends nothing
     * back.
     */
    private final List<Integer> requestCodes = new ArrayList<>();
    public final BackendServer backend;

    public Device(int port) {
        backend = BackendServer.start(port);
        // Set before any request is made, since ApiRequest.baseUrl() reads the property on each
        // post.
        System.setProperty("modernblindbox.baseUrl", backend.baseUrl());
        // Clears the app config held by MyApplication, so a device never inherits one from an
        // earlier device.
        MyApplication.appConfig = null;
    }

    public void shutdown() {
        backend.stop();
    }

    /**
     * Starts the manifest's launcher activity, as the home screen does.
     */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent, -1);
    }

    public <T extends Activity> T start(Class<T> activity, android.os.Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return activity.cast(start(intent, -1));
    }

    /**
     * Follows Android's order: the old top pauses, the new activity is built and taken through
     * setup() to resumed, and only then does the old top stop.
     */
    private Activity start(Intent intent, int requestCode) {
        String name = intent.getComponent().getClassName();
        for (int i = 0; i < stack.size(); i++) {
            ActivityController<? extends Activity> c = stack.get(i);
            // A singleTask activity already on the stack is brought to the front: everything above
            // it finishes and it gets the intent through newIntent instead of a new instance.
            if (c.get().getClass().getName().equals(name) && singleTask(intent)) {
                while (stack.size() > i + 1) {
                    finishTop();
                }
                c.newIntent(intent);
                return c.get();
            }
        }
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null) {
            top.pause();
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        requestCodes.add(requestCode);
        if (top != null) {
            top.stop();
        }
        return controller.get();
    }

    private boolean singleTask(Intent intent) {
        try {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), PackageManager.GET_META_DATA);
            return info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            // An activity not found in the manifest is started as a normal new instance.
            return false;
        }
    }

    private void finishTop() {
        int index = stack.size() - 1;
        ActivityController<? extends Activity> controller = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity done = controller.get();
        ShadowActivity shadow = shadowOf(done);
        // Pauses the finished activity before the one below resumes, then stops and destroys it
        // last, as Android does.
        controller.pause();
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (requestCode != -1) {
                Intent started = done.getIntent();
                // The result code and intent are read from the finished activity's shadow and
                // delivered to the activity below it.
                shadowOf(below.get()).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
            }
            below.restart().resume();
        }
        controller.stop().destroy();
    }

    /**
     * Starts what the app asked to start and closes what it finished.
     */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            ShadowActivity.IntentForResult next = stack.isEmpty()
                    ? null : shadowOf(top()).getNextStartedActivityForResult();
            // Intents with no component are dropped; only activities of the app can be started
            // here.
            if (next != null && next.intent.getComponent() != null) {
                start(next.intent, next.requestCode);
                changed = true;
            }
            // At most one change is made per pass, and the loop repeats, so every start or finish
            // sees the stack as it is now.
            for (int i = stack.size() - 1; i >= 0 && !changed; i--) {
                if (stack.get(i).get().isFinishing()) {
                    if (i == stack.size() - 1) {
                        finishTop();
                    } else {
                        // An activity below the top is removed without handing a result back and
                        // without resuming anything.
                        requestCodes.remove(i);
                        stack.remove(i).pause().stop().destroy();
                    }
                    changed = true;
                }
            }
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Lets the app run for about ms of its time, while replies from the backend arrive.
     */
    public void run(long ms) {
        // Advances the looper in 50 ms steps, for example 60 steps for 3000 ms, handling posted
        // messages such as ApiRequest's replies.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            // The short real sleep gives background request threads time to finish before the next
            // step.
            sleep(5);
        }
    }

    /**
     * Runs until the condition holds, for at most ten seconds of real time.
     */
    public void runUntil(BooleanSupplier condition) {
        // The deadline uses real time, because the looper's clock advances only as this loop steps
        // it.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out on " + top() + "; screen shows: " + screenText().replace('\n', ' '));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            sleep(10);
        }
        // Runs 100 ms more so work started by the condition's change can settle.
        run(100);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep cleared.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The window views shown now, the activity's first and the newest dialog or popup last.
     */
    public List<View> windows() {
        List<View> shown = new ArrayList<>();
        if (top() == null) {
            return shown;
        }
        View decor = top().getWindow().getDecorView();
        shown.add(decor);
        // WindowManagerGlobal's mViews holds the root view of each added window, read here through
        // reflection.
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        for (View view : views) {
            // Keeps only attached, visible windows whose context leads back to the top activity,
            // so windows of activities below it are skipped.
            if (view != decor && view.isAttachedToWindow() && view.getVisibility() == View.VISIBLE && unwrap(view) == top()) {
                shown.add(view);
            }
        }
        return shown;
    }

    private static Object unwrap(View view) {
        android.content.Context context = view.getContext();
        // Follows base contexts through wrappers, for example a dialog's theme wrapper, until an
        // Activity or a plain context is reached.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public String screenText() {
        StringBuilder text = new StringBuilder();
        for (View window : windows()) {
            collect(window, text);
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A GONE or INVISIBLE view hides its whole subtree from the text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Catches every TextView subclass, such as buttons and edit fields; each non-empty text
        // gives one line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * The view with this id in the newest window that has one.
     */
    public <T extends View> T view(int id) {
        List<View> shown = windows();
        // Searches newest window first, so a dialog's view wins over an activity view with the
        // same id.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).findViewById(id);
            if (view != null) {
                @SuppressWarnings("unchecked") T found = (T) view;
                return found;
            }
        }
        throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceName(id)
                + " on screen: " + screenText());
    }

    /**
     * Taps the view, after the pause a user leaves between taps: the app's double-tap guards
     * count real time.
     */
    public void press(View view) {
        // Waits in real time before the tap, then lets pending work run so the tap lands on a
        // settled screen.
        sleep(310);
        run(400);
        view.performClick();
        // Lets the click's effects run, such as a request starting or a dialog opening.
        run(100);
    }

    public void click(int id) {
        press(view(id));
    }

    /**
     * The text of the newest toast; the first toast of a run keeps its text only in its view.
     */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && toast != null) {
            // Reads the toast's content view through reflection and takes its android.R.id.message
            // text.
            View view = ReflectionHelpers.getField(toast, "mNextView");
            text = ((TextView) view.findViewById(android.R.id.message)).getText().toString();
        }
        return text;
    }

    public void type(int id, String text) {
        ((TextView) view(id)).setText(text);
        run(50);
    }

    /**
     * Draws the windows shown now, dialogs centred over the activity, into a PNG file.
     */
    public void screenshot(File file) throws Exception {
        List<View> shown = windows();
        View base = shown.get(0);
        // The bitmap takes the size of the activity's decor view, the first window.
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View window : shown) {
            int save = canvas.save();
            // Dialogs are centred on both axes; for example a 600×300 window over an 800×1600
            // decor is drawn at (100, 650), while the decor itself stays at (0, 0).
            canvas.translate((base.getWidth() - window.getWidth()) / 2f,
                    window == base ? 0 : (base.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            // Restoring the saved state keeps each window's translation from adding to the next
            // one.
            canvas.restoreToCount(save);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
