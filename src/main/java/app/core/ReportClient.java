package app.core;

import app.upload.Uploader;

/** Sends a report to the server; false when it could not be sent. */
public interface ReportClient extends Uploader {
    boolean send(String report);
}
