/* Stand-in for Umeng share SDK (com.umeng.socialize.bean.SHARE_MEDIA), written from this app's callers. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only these four platforms exist here; the real enum lists many more.
     */
    QQ, WEIXIN, WEIXIN_CIRCLE, SINA
}
