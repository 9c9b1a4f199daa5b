// Stand-in for the UMeng share SDK (com.umeng.socialize), which no registry serves: a plain
// stand-in that lets the app run; only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image to share; ShareAction sends it nowhere.
 */
public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }
}
