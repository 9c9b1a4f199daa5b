// Stand-in for GuideView (com.binioter.guideview), which no registry serves: only the members this
// app calls.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view that a guide places beside its target: on the side named by getAnchor, lined up along
 * that side as getFitPosition says, then moved by the x and y offsets (pixels). The values are
 * the ones this app's components pass: anchor 2 puts the view below the target, 4 above it, and
 * fit 16 centres it on the target.
 */
public interface Component {

    int ANCHOR_LEFT = 1;
    int ANCHOR_BOTTOM = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_TOP = 4;

    /** Lines the view up with the target's left edge (above or below it) or top edge (beside it). */
    int FIT_START = 32;
    int FIT_CENTER = 16;
    /** Lines the view up with the target's right edge (above or below it) or bottom edge (beside it). */
    int FIT_END = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
