/*
 * Feeds a fixed list of fragments to a ViewPager by position, one page per list entry.
 */
package com.syririo.linahu.alidriver.module.login.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LoginPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public LoginPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Replaces the default empty list with the caller's list as given, so the field can end up
        // null.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages instead of throwing.
        return fragments != null ? fragments.size() : 0;
    }
}
