/*
 * Paging body that adds a uid to the start index and page size.
 */
package app.api.request;

import com.google.gson.annotations.SerializedName;

public class UserPageParams {
    @SerializedName("startIndex")
    public int startIndex;
    @SerializedName("pageSize")
    public int pageSize;
    @SerializedName("uid")
    public int uid;
}
