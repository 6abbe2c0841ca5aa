/*
 * Gson body for paging: a dreamId, startIndex and pageSize, all serialized as integers.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class PageParams {

    @SerializedName("dreamId") public int dreamId;
    @SerializedName("startIndex") public int startIndex;
    @SerializedName("pageSize") public int pageSize;
}
