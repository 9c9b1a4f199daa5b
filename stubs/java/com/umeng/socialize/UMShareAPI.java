// Stand-in for the UMeng share SDK (com.umeng.socialize), which no registry serves: a plain
// stand-in that lets the app run; only the members this app calls.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Where a platform app's answer comes back. ShareAction reports every share at once, so no
 * answer is ever waiting and onActivityResult has nothing to pass on.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
