/*
 * Holds placement settings and one image resource, all set through setters and returned unchanged
 * by the Component getters. getView builds a new ImageView from the inflater's context on each
 * call and reads imageRes at that moment. The setters therefore have to run before the guide
 * builds its views.
 */
package com.example.bzc.myteacher.reader.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.binioter.guideview.Component;

/**
 * Guide component that shows one picture beside the target, placed by the anchor, fit position
 * and offsets given to it.
 */
public class SimpleComponent implements Component {
    private int anchor = Component.ANCHOR_BOTTOM;
    /**
     * With no setter called, the picture sits below the target and centred on it, with both
     * offsets 0.
     */
    private int fitPosition = Component.FIT_CENTER;
    private int xOffset;
    private int yOffset;
    /**
     * Read only in getView, so it must be set before the guide asks for the view.
     */
    private int imageRes;

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public void setFitPosition(int fitPosition) {
        this.fitPosition = fitPosition;
    }

    public void setxOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setyOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setImageResource(imageRes);
        return imageView;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public int getFitPosition() {
        return fitPosition;
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }
}
