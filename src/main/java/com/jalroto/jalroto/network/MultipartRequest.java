/*
 * Builds the whole request body in memory from a MultipartRequestParams. When Volley sends, it
 * asks for the content type and the body. getBody writes every text field and then every file, in
 * the maps' insertion order, each opened by a boundary line, and ends with the closing boundary.
 * Reply bytes are decoded as UTF-8 and handed to the listener. Failures go to the error listener
 * passed to the base class.
 */
package com.jalroto.jalroto.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * A Volley request that posts a multipart form (text fields and files) and answers the body as text.
 */
public class MultipartRequest extends Request<String> {

    /**
     * The same constant names the boundary in the content type and opens every part, so the two
     * always agree.
     */
    private static final String BOUNDARY = "----MultipartBoundary8fantasy";
    private final Response.Listener<String> listener;
    private final MultipartRequestParams params;

    public MultipartRequest(int method, String url, Response.Listener<String> listener,
                            Response.ErrorListener errorListener, MultipartRequestParams params) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // A text part is a boundary line, a Content-Disposition header, a blank line and the
            // value, all as UTF-8.
            for (Map.Entry<String, String> entry : params.fields.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            // File parts follow all text fields; each is labelled with the file's own name and a
            // generic binary type.
            for (Map.Entry<String, File> entry : params.files.entrySet()) {
                File file = entry.getValue();
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                // Each file is read whole into memory; a missing or unreadable file throws
                // IOException and no body is returned.
                out.write(Files.readAllBytes(file.toPath()));
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            // The closing delimiter is the boundary with two trailing dashes; with no fields and
            // no files, the body is this line alone.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // getBody may throw only AuthFailureError, so an IO failure is wrapped in one carrying
            // its message.
            throw new AuthFailureError(e.getMessage());
        }
        return out.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The body is always read as UTF-8, whatever charset the response headers name.
        String text = new String(response.data, StandardCharsets.UTF_8);
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
