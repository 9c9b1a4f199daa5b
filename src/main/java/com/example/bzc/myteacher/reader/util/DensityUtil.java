/*
 * Static helpers that read the display metrics of the given context's resources; the status bar
 * height is instead looked up as a system dimension through the application instance.
 */
package com.example.bzc.myteacher.reader.util;

import android.content.Context;
import android.content.res.Resources;

import com.example.bzc.myteacher.reader.SoftApplication;

/**
 * Converts dp to pixels and reports the screen and status bar sizes in pixels.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The system status bar's height, or 0 when the system does not define it.
     */
    public static int getStatusBarHeight() {
        Resources resources = SoftApplication.getInstance().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, hence the check.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
