package post;

import json.JsonField;

public class FileInfo {
    @JsonField("ratio")
    public String ratio;
    /**
     * The Java names differ from the JSON keys: id, url and name map to file_id, file_url and
     * file_name.
     */
    @JsonField("file_id")
    public String id;
    @JsonField("file_url")
    public String url;
    @JsonField("file_type")
    public String fileType;
    @JsonField("file_name")
    public String name;
}
