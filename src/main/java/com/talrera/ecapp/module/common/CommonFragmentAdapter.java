/*
 * Supplies a fixed list of fragments to a view pager, so position n shows the nth fragment and the
 * page count is the list size.
 */
package com.talrera.ecapp.module.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CommonFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, so the list order decides page order.
     */
    private List<Fragment> fragments;

    public CommonFragmentAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
