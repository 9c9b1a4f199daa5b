/*
 * Serves a fixed list of ready-made fragments to a ViewPager by position. FragmentPagerAdapter
 * asks getItem only for pages it has not yet created, so each list entry is used as that page's
 * one fragment.
 */
package com.example.bzc.myteacher.reader.task.collapsing;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a task's detail: one fragment per tab, in the order given.
 */
public class CollapsingAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public CollapsingAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
