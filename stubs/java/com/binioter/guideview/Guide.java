// Stand-in for GuideView (com.binioter.guideview), which no registry serves: only the members this
// app calls.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide made by GuideBuilder. show adds a mask over the whole activity: black at the builder's
 * alpha, with a clear rounded hole over the target view and the components laid out around it.
 * A tap anywhere on the mask that no component takes removes it.
 */
public class Guide {

    private final View target;
    private final int alpha;
    private final int corner;
    private final int padding;
    private final List<Component> components;
    private final GuideBuilder.OnVisibilityChangedListener listener;
    private Mask mask;

    Guide(GuideBuilder builder) {
        target = builder.targetView;
        alpha = builder.alpha;
        corner = builder.corner;
        padding = builder.padding;
        components = new ArrayList<>(builder.components);
        listener = builder.listener;
    }

    public void show(Activity activity) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mask = new Mask(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : components) {
            View view = component.getView(inflater);
            view.setTag(component);
            mask.addView(view);
        }
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(mask);
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        decor.addView(mask, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShown();
        }
    }

    private class Mask extends FrameLayout {

        private final RectF hole = new RectF();
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Mask(Context context) {
            super(context);
            setWillNotDraw(false);
            paint.setColor(Color.argb(alpha, 0, 0, 0));
            path.setFillType(Path.FillType.EVEN_ODD);
        }

        /** A component view that comes without layout params takes its own size. */
        @Override
        protected LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        /** Finds the target relative to this mask, then places each component beside it. */
        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int[] at = new int[2];
            int[] own = new int[2];
            target.getLocationInWindow(at);
            getLocationInWindow(own);
            hole.set(at[0] - own[0] - padding, at[1] - own[1] - padding,
                    at[0] - own[0] + target.getWidth() + padding,
                    at[1] - own[1] + target.getHeight() + padding);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = (Component) child.getTag();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int x = fit(component.getFitPosition(), hole.left, hole.right, w);
                int y = fit(component.getFitPosition(), hole.top, hole.bottom, h);
                switch (component.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = (int) hole.left - w;
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = (int) hole.right;
                        break;
                    case Component.ANCHOR_TOP:
                        y = (int) hole.top - h;
                        break;
                    default:
                        y = (int) hole.bottom;
                        break;
                }
                // Kept inside the mask, so a target near an edge never pushes its component off
                // the screen.
                x = Math.max(0, Math.min(x + component.getXOffset(), getWidth() - w));
                y = Math.max(0, Math.min(y + component.getYOffset(), getHeight() - h));
                child.layout(x, y, x + w, y + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRoundRect(hole, corner, corner, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }

        private int fit(int fitPosition, float start, float end, int size) {
            if (fitPosition == Component.FIT_START) {
                return (int) start;
            } else if (fitPosition == Component.FIT_END) {
                return (int) end - size;
            }
            return (int) ((start + end - size) / 2);
        }
    }
}
