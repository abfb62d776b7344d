/*
 * Pages come straight from the fragment list the caller supplies, so page order is list order and
 * titles are matched by index only.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mh.movie.core.mvp.ui.fragment.BankBindFragment;

import java.util.List;

/** Withdrawal pages: the bank-card page is titled "银行卡", the Alipay page "支付宝", in list order. */
public class BindCardPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"银行卡", "支付宝"};
    private final List<BankBindFragment> fragments;

    public BindCardPagerAdapter(FragmentManager fm, List<BankBindFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public BankBindFragment getItem(int position) {
        // The list must hold a fragment for each position below getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages beyond the two titles get an empty title instead of an index error, e.g. a third
        // fragment shows no title.
        return position < TITLES.length ? TITLES[position] : "";
    }
}
