package service.upload;

import com.google.gson.Gson;

import java.util.List;

/**
 * Turns the uploaded files of a post into the JSON array string that the publish request sends as
 * voice or photo.
 */
public final class UploadListHelper {

    private UploadListHelper() {
    }

    public static String convert(List list) {
        return new Gson().toJson(list);
    }
}
