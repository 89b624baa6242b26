/*
 * Serves parallel lists of fragments and titles to a ViewPager through the activity's support
 * fragment manager, indexing both by page position.
 */
package com.welvenix.modernblindbox.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<Fragment> fragments;
    /**
     * This initial empty list is always replaced by the constructor argument.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * titles needs at least as many entries as fragments, because getCount uses only fragments
     * while getPageTitle indexes titles by the same position.
     */
    public TabPagerAdapter(FragmentActivity activity, List<Fragment> fragments, List<String> titles) {
        super(activity.getSupportFragmentManager());

        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    // Keep the list in sync with the fragment the manager actually holds for this position
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment item = (Fragment)super.instantiateItem(container, position);
        fragments.set(position, item);
        return item;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE reports every page as changed, so notifyDataSetChanged makes the pager
        // drop and re-add all pages.
        return POSITION_NONE;
    }
}
