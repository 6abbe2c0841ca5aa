package com.dream.share.model;

import app.share.ImageShareHandler;
import app.share.ShareHandler;
import app.share.WechatShareHandler;
import app.share.WeiboShareHandler;

import com.jalroto.jalroto.R;

/**
 * The share targets, in the order of their codes: each with its icon, its label and the handler
 * that shares to it.
 */
public enum ShareTo {
    WECHAT(R.drawable.ic_share_wechat, R.string.share_wechat, new WechatShareHandler(false)),
    MOMENTS(R.drawable.ic_share_moments, R.string.share_moments, new WechatShareHandler(true)),
    WEIBO(R.drawable.ic_share_weibo, R.string.share_weibo, new WeiboShareHandler()),
    DOWNLOAD(R.drawable.ic_save_image, R.string.save_image, new ImageShareHandler());

    public final int drawableId;
    public final int textId;
    public final ShareHandler shareHelper;

    ShareTo(int drawableId, int textId, ShareHandler shareHelper) {
        this.drawableId = drawableId;
        this.textId = textId;
        this.shareHelper = shareHelper;
    }

    // code is the target's position: 0 WeChat, 1 Moments, 2 Weibo, 3 save image
    public static ShareTo valueOf(int code) {
        return values()[code];
    }
}
