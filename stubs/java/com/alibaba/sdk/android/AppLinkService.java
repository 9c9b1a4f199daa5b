// Stand-in for the Alibaba AppLink SDK (com.alibaba.sdk.android), which no registry serves: a
// plain stand-in that lets the app run; only the members this app calls.
package com.alibaba.sdk.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens Taobao pages in the Taobao app.
 */
public class AppLinkService {

    /** Hands the URL to the Taobao app (package com.taobao.taobao) as a view intent. */
    public void jumpTBURI(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage("com.taobao.taobao");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
