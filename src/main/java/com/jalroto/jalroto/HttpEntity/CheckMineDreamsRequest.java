/*
 * Query body for the signed-in user's own dreams. It carries no uid, and its paging values are
 * strings that stay null until set.
 */
package com.jalroto.jalroto.HttpEntity;

/**
 * Command 22001: my dreams.
 */
public class CheckMineDreamsRequest extends BaseRequest {
    public Params params = new Params();

    public CheckMineDreamsRequest() {
        super(22001);
    }

    public static class Params {
        public String type;
        public String startIndex;
        public String pageSize;
    }
}
