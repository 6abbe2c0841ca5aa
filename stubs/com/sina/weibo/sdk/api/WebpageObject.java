package com.sina.weibo.sdk.api;

/** Stand-in for the Weibo SDK's shared web page (see com.sina.weibo.sdk.openapi.IWBAPI). */
public class WebpageObject extends MediaObject {
    public String actionUrl;
}
