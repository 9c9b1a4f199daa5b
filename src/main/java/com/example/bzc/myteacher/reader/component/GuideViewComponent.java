/*
 * Gives the guide library a view inflated from the delete-tip layout, placed below the highlighted
 * target and aligned to its start with no offsets. GuideViewRightComponent subclasses it and
 * changes only the alignment.
 */
package com.example.bzc.myteacher.reader.component;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.example.bzc.myteacher.reader.R;

/**
 * Tip below a recently played book telling that a long press deletes it, lined up with the
 * book's left edge (for books on the left half of the screen).
 */
public class GuideViewComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent, so the layout root's own layout params are not applied.
        return inflater.inflate(R.layout.component_guide_delete, null);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_START;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
