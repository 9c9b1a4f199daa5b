// Stand-in for Banner 1.x (com.youth.banner), which no registry serves: only the members this app
// calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image: Banner asks it for an ImageView per page, then to show the page's
 * path in it.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
