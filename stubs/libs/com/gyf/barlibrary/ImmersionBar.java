package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for ImmersionBar 2 (no registry serves it; the served 3.x has another API): the
 * setters collect bar colours and flags, init() applies them to the activity's window. As with the
 * library, the content reaches under a (transparent) status bar unless it fits system windows.
 */
public class ImmersionBar {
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

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** A colour resource. */
    public ImmersionBar statusBarColor(int colorRes) {
        statusColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** A colour resource. */
    public ImmersionBar navigationBarColor(int colorRes) {
        navigationColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** Both bars (a colour resource). */
    public ImmersionBar barColor(int colorRes) {
        statusColor = navigationColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        navigationColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkStatusFont = dark;
        return this;
    }

    public ImmersionBar navigationBarDarkIcon(boolean dark) {
        darkNavigationIcons = dark;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** The content reaches under the navigation bar. */
    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        hideNavigation = barHide == BarHide.FLAG_HIDE_NAVIGATION_BAR;
        return this;
    }

    /** The view is padded down below the status bar (and a fixed-height one grows as much). */
    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    /** Applies the settings to the window. */
    public void init() {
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

    /** Nothing is held beyond the activity's lifetime. */
    public void destroy() {
    }
}
