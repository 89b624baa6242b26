package com.welvenix.modernblindbox.boxes;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.modernblindbox.AppTest;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.mvp.view.activity.MainActivity;
import com.welvenix.modernblindbox.mvp.view.fragment.HomepageFragment;

import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The home tab as MainActivity shows it, for the box tests. Animation frames follow the app's
 * clock, as on a device, so the floating icons take their 4.5 s and more.
 */
abstract class BoxesTest extends AppTest {
    static final String PHONE = "13800138000";

    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** MainActivity, then a tap on the bar's home item, until the box list has come. */
    void openHome() {
        device.start(MainActivity.class, null);
        device.click(R.id.ll_home);
        device.runUntil(() -> home(R.id.mRecyclerView) != null && box(1) != null);
    }

    /** A view of the home tab (the hidden mall tab holds views with the same ids). */
    <T extends View> T home(int id) {
        for (Fragment f : ((FragmentActivity) device.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomepageFragment && f.getView() != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    /** Taps a view of the home tab as Device.click does. */
    void tapHome(int id) {
        device.press(home(id));
    }

    /** The title of the box at this position in the home tab's list. */
    TextView box(int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) home(R.id.mRecyclerView)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(R.id.mTitle);
    }

    void tapBox(int position) {
        ((View) box(position).getParent()).performClick();
        device.run(300);
    }

    String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The picture name a drawee shows, e.g. "box1.png". */
    String picture(View view) {
        SimpleDraweeView drawee = (SimpleDraweeView) view;
        return drawee.getController() == null ? null : drawee.getController().uri.getLastPathSegment();
    }
}
