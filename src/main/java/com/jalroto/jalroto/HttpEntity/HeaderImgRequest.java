package com.jalroto.jalroto.HttpEntity;

/**
 * Command 10008: a new avatar (base64 image).
 */
public class HeaderImgRequest extends BaseRequest {
    public Params params = new Params();

    public HeaderImgRequest() {
        super(10008);
    }

    public static class Params {
        public String content;
    }
}
