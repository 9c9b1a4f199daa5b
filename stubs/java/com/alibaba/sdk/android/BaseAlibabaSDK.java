// Stand-in for the Alibaba AppLink SDK (com.alibaba.sdk.android), which no registry serves: a
// plain stand-in that lets the app run; only the members this app calls.
package com.alibaba.sdk.android;

/**
 * Hands out the SDK's services; AppLinkService is the only one.
 */
public class BaseAlibabaSDK {

    private static final AppLinkService APP_LINK = new AppLinkService();

    public static <T> T getService(Class<T> type) {
        return type == AppLinkService.class ? type.cast(APP_LINK) : null;
    }
}
