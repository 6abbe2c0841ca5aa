/*
 * Builds a request with code 10060 whose nested body holds scene, merge type, phone and email
 * strings, all null until the caller sets them.
 */
package model.account;

import com.google.gson.annotations.SerializedName;

import request.BaseRequest;

public final class MergeAccountRequest extends BaseRequest<MergeAccountRequest.MergeAccountBody> {
    /**
     * Gson writes these fields under snake_case keys such as merge_type.
     */
    public static class MergeAccountBody {
        @SerializedName("scene")
        public String scene;
        @SerializedName("merge_type")
        public String mergeType;
        @SerializedName("phone")
        public String phone;
        @SerializedName("email")
        public String email;
    }

    public MergeAccountRequest() {
        code = "10060";
        body = new MergeAccountBody();
    }
}
