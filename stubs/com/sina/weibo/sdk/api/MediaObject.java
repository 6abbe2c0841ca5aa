package com.sina.weibo.sdk.api;

/** Stand-in for the Weibo SDK's shared media (see com.sina.weibo.sdk.openapi.IWBAPI). */
public class MediaObject {
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
}
