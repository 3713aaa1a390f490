// Stand-in for SHARE_MEDIA of the Umeng share SDK (com.umeng.socialize, not served): the share
// targets the app lists.
package com.umeng.socialize.bean;

/**
 * Only four of the SDK's platforms.
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE, SINA
}
