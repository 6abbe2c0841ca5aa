/*
 * List request preset with its fixed version and code and an empty ListParam body.
 */
package request.param;

import request.BaseRequest;

public final class ListRequest extends BaseRequest<ListParam> {
	public ListRequest() {
		this.version = "V3.2";
		this.code = "21001";
		this.body = new ListParam();
	}
}
