package model.account;

import ae.b_2;

import request.BaseRequest;

/**
 * Request code 10060. Body keys are scene, merge_type, phone and email.
 */
public final class MergeAccountRequest extends BaseRequest<MergeAccountRequest.MergeAccountBody> {
    public static class MergeAccountBody {
        @b_2("scene")
        public String scene;
        @b_2("merge_type")
        public String mergeType;
        @b_2("phone")
        public String phone;
        @b_2("email")
        public String email;
    }

    /**
     * The body starts with every field null, and callers fill in the ones they need.
     */
    public MergeAccountRequest() {
        code = "10060";
        body = new MergeAccountBody();
    }
}
