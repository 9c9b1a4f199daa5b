// Stand-in for the UMeng share SDK (com.umeng.socialize), which no registry serves: a plain
// stand-in that lets the app run; only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * One share. This stand-in reaches no platform app, so it does what a share does when the
 * platform's app is not installed: share() tells the callback onStart, then onError with an
 * IllegalStateException naming the platform, both at once on the calling thread. It never reports
 * onResult or onCancel. The text and image are taken and sent nowhere.
 */
public class ShareAction {

    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, new IllegalStateException(platform + " app is not installed"));
        }
    }
}
