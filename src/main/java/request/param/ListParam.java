package request.param;

import json.JsonField;

/**
 * Paging fields sent under these JSON keys. All are 0 until set.
 */
public class ListParam {
	@JsonField("startIndex")
	public int startIndex;
	@JsonField("pageSize")
	public int pageSize;
	@JsonField("mode")
	public int mode;
	
}
