package com.example.bzc.myteacher.reader.component;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.example.bzc.myteacher.reader.R;

/**
 * Same tip as GuideViewComponent, lined up with the book's right edge so it stays on screen for
 * books on the right half.
 */
public class GuideViewRightComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.component_guide_delete, null);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_END;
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
