/*
 * Gson body for a paged list request, serialized under the same three field names.
 */
package request.param;

import com.google.gson.annotations.SerializedName;

public class ListParam {
	@SerializedName("startIndex")
	public int startIndex;
	@SerializedName("pageSize")
	public int pageSize;
	@SerializedName("mode")
	public int mode;
	
}
