package com.jalroto.jalroto.HttpEntity;

/**
 * Command 21002: a dream photo (base64 image).
 */
public class UploadImgRequest extends BaseRequest {
    public Params params = new Params();

    public UploadImgRequest() {
        super(21002);
    }

    public static class Params {
        public String content;
    }
}
