/*
 * Adds nothing to CollapsingAdapter. It serves each fragment from the list at its position and
 * passes behavior straight on to FragmentPagerAdapter.
 */
package com.example.bzc.myteacher.reader.task.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.bzc.myteacher.reader.task.collapsing.CollapsingAdapter;

import java.util.List;

/**
 * TaskDetailActivity's pages; the same as CollapsingActivity's.
 */
public class TaskDetailPagerAdapter extends CollapsingAdapter {
    public TaskDetailPagerAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior, fragments);
    }
}
