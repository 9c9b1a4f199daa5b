/*
 * Only the fit position changes, aligning the tip to the target's end; the view, bottom anchor and
 * zero offsets are inherited.
 */
package com.example.bzc.myteacher.reader.component;

import com.binioter.guideview.Component;

/**
 * Same tip as GuideViewComponent, lined up with the book's right edge so it stays on screen for
 * books on the right half.
 */
public class GuideViewRightComponent extends GuideViewComponent {

    @Override
    public int getFitPosition() {
        return Component.FIT_END;
    }
}
