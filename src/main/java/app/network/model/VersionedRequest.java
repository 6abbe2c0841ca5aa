/*
 * Request whose constructor fills in version, code and a fresh PageRequest body, so callers only
 * set the paging fields.
 */
package app.network.model;

import request.BaseRequest;

/**
 * 带版本控制的请求包装类
 */
public final class VersionedRequest extends BaseRequest<PageRequest> {

	public VersionedRequest()
	{
		super();
		this.version = "V3.2";
		this.code = "21001";
		this.body = new PageRequest();
	}
}
