/*
 * Paging body holding the start index and page size under camelCase JSON keys.
 */
package app.request2;

import com.google.gson.annotations.SerializedName;

public class PageInfo {
    @SerializedName("startIndex")
    public int startIndex;
    @SerializedName("pageSize")
    public int pageSize;

    public PageInfo() {
    }
}
