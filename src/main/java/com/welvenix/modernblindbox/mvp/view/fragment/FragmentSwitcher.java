/*
 * Shows one fragment at a time in a container; fragments it has added stay alive and are only
 * hidden, and added makes sure each is added once.
 */
package com.welvenix.modernblindbox.mvp.view.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashSet;
import java.util.Set;

/**
 * 在一个容器里切换 Fragment：隐藏当前的，显示目标（第一次时添加），实例保留
 */
public class FragmentSwitcher {
    private final FragmentManager manager;
    private final int containerId;
    private final Set<Fragment> added = new HashSet<>();
    private Fragment current;

    public FragmentSwitcher(FragmentManager manager, int containerId) {
        this.manager = manager;
        this.containerId = containerId;
    }

    /**
     * Does not hide current, so it suits the first fragment; a later call leaves the previous one
     * visible too.
     */
    public void addFragment(Fragment fragment) {
        manager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
        added.add(fragment);
        current = fragment;
    }

    public void switchFragment(Fragment fragment) {
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // add returns true only the first time, e.g. A then B: hide A, add B; back to A: hide B,
        // show A.
        if (added.add(fragment)) {
            transaction.add(containerId, fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        current = fragment;
    }
}
