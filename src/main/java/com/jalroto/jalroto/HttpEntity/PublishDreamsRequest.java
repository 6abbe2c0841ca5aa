/*
 * Sends a new dream as command 20001, with its title, text, type, publish flag and photo all in
 * params.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 20001: publish a dream.
 */
public class PublishDreamsRequest extends BaseRequest {
    public Params params = new Params();

    public PublishDreamsRequest() {
        super(20001);
    }

    public static class Params {
        public String title;
        public String content;
        public int type;
        public int publish;
        public String photo;
    }
}
