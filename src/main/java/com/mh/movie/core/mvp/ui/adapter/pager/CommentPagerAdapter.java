/*
 * Feeds a ViewPager from a fragment list supplied by the caller and kept by reference, with
 * optional tab titles; getCount follows that list's size.
 */
package com.mh.movie.core.mvp.ui.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a fixed list of fragments with optional tab titles (title i belongs to page i; a
 * missing title reads as empty).
 */
public class CommentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles = new ArrayList<>();

    public CommentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // A null list gives an empty pager instead of failing in getCount.
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles == null ? new ArrayList<>() : titles;
        notifyDataSetChanged();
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
        // With two titles for three pages, the third page's title is empty.
        return position < titles.size() ? titles.get(position) : "";
    }

    /** Drops the fragment and title references when the host goes away. */
    public void release() {
        // New empty lists replace the fields instead of clearing them, so the caller's own lists
        // are left as they were.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }
}
