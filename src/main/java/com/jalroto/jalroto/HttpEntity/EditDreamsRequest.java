/*
 * Body that changes a dream by id, with title and content as the new text; type stays 0 unless the
 * caller sets it.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 20002: edit a dream (type 2 deletes it).
 */
public class EditDreamsRequest extends BaseRequest {
    public Params params = new Params();

    public EditDreamsRequest() {
        super(20002);
    }

    public static class Params {
        public int id;
        public String title;
        public String content;
        public int type;
    }
}
