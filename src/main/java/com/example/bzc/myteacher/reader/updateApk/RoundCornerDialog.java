/*
 * Builds everything in the constructor: the passed view becomes the content, a white
 * GradientDrawable with a 10 dp corner radius becomes the window background, and the window's
 * layout attributes are centred and sized.
 */
package com.example.bzc.myteacher.reader.updateApk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.bzc.myteacher.reader.util.DensityUtil;

/**
 * A centred dialog on a white card with round corners holding the given view. A width or height
 * of 0 means 80% of the screen's width and the view's own height.
 */
public class RoundCornerDialog extends Dialog {

    public RoundCornerDialog(Context context, int width, int height, View view, int style) {
        super(context, style);
        setContentView(view);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(DensityUtil.dip2px(context, 10));
        Window window = getWindow();
        // The card only shows its rounded corners where the content view leaves the window
        // background visible.
        window.setBackgroundDrawable(card);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // On a 1080 px wide screen a width of 0 gives 864 px; any positive width is used as pixels
        // unchanged.
        params.width = width > 0 ? width : (int) (DensityUtil.getWidth(context) * 0.8);
        params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
