package c.g.a;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for ImmersionBar under the obfuscated name the code uses (no registry serves it): the
 * setters collect bar colours and flags, g() applies them to the activity's window. As with the
 * library, the content reaches under a (transparent) status bar unless it fits system windows.
 */
public class f_2 {
    private final Activity activity;
    private Integer statusColor = Color.TRANSPARENT;
    private Integer navigationColor;
    private boolean darkStatusFont;
    private boolean darkNavigationIcons;
    private boolean fitsSystemWindows;
    private boolean fullScreen;
    private boolean hideNavigation;
    private View titleBar;
    private int titleBarPadding;

    private f_2(Activity activity) {
        this.activity = activity;
    }

    /** with. */
    public static f_2 c(Activity activity) {
        return new f_2(activity);
    }

    /** statusBarColor (a colour resource). */
    public f_2 a(int colorRes) {
        statusColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** navigationBarColor (a colour resource). */
    public f_2 b(int colorRes) {
        navigationColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** barColor: both bars (a colour resource). */
    public f_2 d(int colorRes) {
        statusColor = navigationColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** transparentNavigationBar. */
    public f_2 h() {
        navigationColor = Color.TRANSPARENT;
        return this;
    }

    /** statusBarDarkFont. */
    public f_2 b(boolean dark) {
        darkStatusFont = dark;
        return this;
    }

    /** navigationBarDarkIcon. */
    public f_2 c(boolean dark) {
        darkNavigationIcons = dark;
        return this;
    }

    /** fitsSystemWindows. */
    public f_2 d(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** fullScreen: the content reaches under the navigation bar. */
    public f_2 a(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /** hideBar. */
    public f_2 a(b_2 barHide) {
        hideNavigation = barHide == b_2.FLAG_HIDE_NAVIGATION_BAR;
        return this;
    }

    /** titleBar: the view is padded down below the status bar (and a fixed-height one grows as much). */
    public f_2 a(View view) {
        titleBar = view;
        return this;
    }

    /** init: applies the settings to the window. */
    public void g() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusColor != null) {
            window.setStatusBarColor(statusColor);
        }
        if (navigationColor != null) {
            window.setNavigationBarColor(navigationColor);
        }
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!fitsSystemWindows) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (darkStatusFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (darkNavigationIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (hideNavigation) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decor.setSystemUiVisibility(flags);
        ViewGroup content = decor.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
        if (titleBar != null && titleBarPadding == 0) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            titleBarPadding = id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + titleBarPadding,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            // A bar of fixed height grows by the padding, so its content keeps its room.
            ViewGroup.LayoutParams params = titleBar.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += titleBarPadding;
                titleBar.setLayoutParams(params);
            }
        }
    }

    /** destroy: nothing is held beyond the activity's lifetime. */
    public void a() {
    }
}
