/*
 * An AndroidX FileProvider whose shareable paths come from the file_paths XML resource.
 */
package com.dream.provider;

import com.jalroto.jalroto.R;

public class DreamFileProvider extends androidx.core.content.FileProvider {
    public DreamFileProvider() {
        super(R.xml.file_paths);
    }
}
