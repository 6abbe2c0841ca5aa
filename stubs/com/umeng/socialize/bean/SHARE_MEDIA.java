package com.umeng.socialize.bean;

/** Stand-in for Umeng share's target platforms (see com.umeng.socialize.ShareAction). */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
