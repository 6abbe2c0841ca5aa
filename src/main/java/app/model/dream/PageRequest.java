/*
 * Paging body: pageSize defaults to 10, while startIndex and type start at 0.
 */
package app.model.dream;

import com.google.gson.annotations.SerializedName;

public class PageRequest {
    @SerializedName("pageSize") public int pageSize = 10;

    @SerializedName("startIndex") public int startIndex;

    @SerializedName("type") public int type;
}
