/*
 * Inflates the subclass layout, binds its annotated views, then calls initView, so bound views are
 * usable there. Bindings are released in onDestroyView, after which bound fields are null. It also
 * keeps a visibility flag set from outside and toggles the light-status-bar flag on the host
 * window.
 */
package com.welvenix.modernblindbox.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有 Fragment 的基类：加载布局、绑定控件后调用 initView
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    /**
     * Whether the fragment is the one the user sees, as its subclass reports it.
     */
    protected boolean fragmentVisible;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void setFragmentVisible(boolean visible) {
        fragmentVisible = visible;
    }

    /**
     * Dark status-bar text on a light page, light text otherwise.
     */
    public void setStatusBarDark(boolean dark) {
        // A detached fragment has no window, so nothing changes.
        if (getActivity() == null) {
            return;
        }
        View decor = getActivity().getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; all other system UI flags are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
