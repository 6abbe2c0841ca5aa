package app.net;

import android.net.Uri;
import android.text.TextUtils;

import app.netlog.DownloadClientHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a file from its URL with the download client, into a local path.
 */
public final class DownloadUtils {

    /** The last segment of the URL's path, e.g. "a.mp3" for "https://host/files/3/a.mp3?x=1". */
    public static String getFileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name;
    }

    /** Blocks until the file is written; a failed or unsuccessful request throws. */
    public static void download(String url, String path) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = DownloadClientHolder.client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download failed: " + response.code() + " " + url);
            }
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
    }
}
