// Stand-in for the UMeng share SDK (com.umeng.socialize), which no registry serves: a plain
// stand-in that lets the app run; only the members this app calls.
package com.umeng.socialize.bean;

/**
 * The platforms the app offers to share to.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
