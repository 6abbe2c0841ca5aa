/*
 * Feeds a ViewPager the caller's list of fragments: page i is fragments.get(i), and the page count
 * is the list's size.
 */
package com.jalroto.jalroto.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The home pages (world, mine), one fragment a page.
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept as passed, not copied; an index past its end makes getItem throw.
     */
    private final List<Fragment> mFragments;

    public MainFragmentPagerAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
