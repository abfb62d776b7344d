/*
 * Serves two fixed pages whose fragments come from their classes' getInstance, so the same
 * fragment objects are handed out until release calls clearInstance on each.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mh.movie.core.mvp.ui.fragment.CompletedFragment;
import com.mh.movie.core.mvp.ui.fragment.DowndingFragment;

/** The two pages of the cache screen: downloads in progress ("正在缓存") and finished ("已缓存"). */
public class CachePagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"正在缓存", "已缓存"};

    public CachePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the finished page.
        return position == 0 ? DowndingFragment.getInstance() : CompletedFragment.getInstance();
    }

    @Override
    public int getCount() {
        // The title count sets the page count, so a new page needs a title here.
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be 0 or 1, the only indexes in TITLES.
        return TITLES[position];
    }

    /** Lets both pages be built anew next time the screen opens. */
    public void release() {
        DowndingFragment.getInstance().clearInstance();
        CompletedFragment.getInstance().clearInstance();
    }
}
