/*
 * Paging body holding a start index, a page size and a type field.
 */
package app.api.request;

import com.google.gson.annotations.SerializedName;

public class TypedPageParams {
    @SerializedName("startIndex")
    public int startIndex;
    @SerializedName("pageSize")
    public int pageSize;
    /**
     * The type field starts at 1 unless the caller changes it before the request is sent.
     */
    @SerializedName("type")
    public int type = 1;
}
