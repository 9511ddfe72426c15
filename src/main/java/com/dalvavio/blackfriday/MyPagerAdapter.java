/*
 * Supplies Dash's pager with a new fragment for each position it asks for: a Dashfragment at
 * position 0 and a CyberMonday grid elsewhere, with the page count set by the caller.
 */
package com.dalvavio.blackfriday;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pages behind Dash's tabs: "Deals" (Dashfragment) and "Stores" (CyberMonday).
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private final int mNumOfTabs;

    public MyPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0, even one past 1, falls through to the stores grid.
        if (position == 0) {
            return new Dashfragment();
        }
        return new CyberMonday();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
