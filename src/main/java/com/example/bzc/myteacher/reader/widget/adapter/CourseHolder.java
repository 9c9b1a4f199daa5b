/*
 * Caches child views per holder in a SparseArray keyed by view id, so a reused row calls
 * findViewById only once per id across binds.
 */
package com.example.bzc.myteacher.reader.widget.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that looks its child views up by id, keeping each one after the first lookup.
 */
public class CourseHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray<>();

    public CourseHolder(@NonNull View itemView) {
        super(itemView);
    }

    private View getView(int id) {
        View view = views.get(id);
        // An id missing from the row gives null, which the null check never treats as cached, so
        // each call searches again.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public ImageView getImageView(int id) {
        // The cast expects the id to belong to an ImageView, and setTextView expects a TextView.
        return (ImageView) getView(id);
    }

    public void setTextView(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }
}
