package app.upload;

/** Where LogFileManager hands the log it reports; a ReportClient sends it. */
public interface Uploader {
}
