/*
 * Gson model of a file entry that maps snake_case keys like file_url to fields; every value, ratio
 * included, stays a string.
 */
package post;

import com.google.gson.annotations.SerializedName;

public class FileInfo {
    @SerializedName("ratio")
    public String ratio;
    @SerializedName("file_id")
    public String id;
    @SerializedName("file_url")
    public String url;
    @SerializedName("file_type")
    public String fileType;
    @SerializedName("file_name")
    public String name;
}
