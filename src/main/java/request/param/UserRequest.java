/*
 * User request preset with its fixed version and code and an empty UserParam body.
 */
package request.param;

import request.BaseRequest;

public final class UserRequest extends BaseRequest<UserParam> {

	public UserRequest() {
		this.version = "V3.2";
		this.code = "10003";
		this.body = new UserParam();
	}
}
