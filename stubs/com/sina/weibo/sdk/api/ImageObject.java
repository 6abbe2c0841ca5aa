package com.sina.weibo.sdk.api;

/** Stand-in for the Weibo SDK's shared image (see com.sina.weibo.sdk.openapi.IWBAPI). */
public class ImageObject extends MediaObject {
    public String imagePath;
}
