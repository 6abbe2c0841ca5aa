/*
 * Builds a V3.2 request with code 60003 whose body carries the given user id as user_id.
 */
package model.vip;

import request.BaseRequest;

public final class UserIdRequest extends BaseRequest<UserIdBody> {
    public UserIdRequest(int userId) {
        version = "V3.2";
        code = "60003";
        body = new UserIdBody();

        body.userId = userId;
    }
}
