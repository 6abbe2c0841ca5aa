/*
 * Gson-mapped paging request body with a start index, page size, keyword and integer switches.
 * mode and type default to 1, and the other ints keep Java's default of 0.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

public class PageRequest {
    @SerializedName("startIndex")
    public int startIndex;

    @SerializedName("pageSize")
    public int pageSize;

    @SerializedName("keyword")
    public String keyword;

    @SerializedName("mode")
    public int mode = 1;

    @SerializedName("withVoice")
    public int withVoice;

    @SerializedName("withPhoto")
    public int withPhoto;

    @SerializedName("type")
    public int type = 1;
}
