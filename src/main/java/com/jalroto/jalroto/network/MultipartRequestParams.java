/*
 * Collects form parts for MultipartRequest, which reads both maps directly. LinkedHashMap keeps
 * parts in the order first put, and putting an existing key replaces its value in place.
 */
package com.jalroto.jalroto.network;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The text fields and files of a multipart form.
 */
public class MultipartRequestParams {
    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, File> files = new LinkedHashMap<>();

    public void put(String key, String value) {
        fields.put(key, value);
    }

    public void put(String key, File file) {
        files.put(key, file);
    }
}
