/*
 * Mutable holder for one document picked for upload: file name, title, local file path, MIME type,
 * remote URL and an optional in-memory thumbnail. There is no validation, and every field stays
 * null until its setter is called. DocUploadAdapter shows filePath when it is set and falls back
 * to the thumbnail otherwise.
 */
package dralelia.creditmate.loanforbike.documentsupload.model;

import android.graphics.Bitmap;

public final class UploadDocument {
    private Bitmap thumbnail;
    private String fileName;
    private String title;
    private String filePath;
    private String mimeType;
    private String remoteUrl;

    public final String getTitle() {
        return this.title;
    }

    public final void setThumbnail(Bitmap bitmap) {
        this.thumbnail = bitmap;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final Bitmap getThumbnail() {
        return this.thumbnail;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public final String getRemoteUrl() {
        return this.remoteUrl;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final String getFileName() {
        return this.fileName;
    }
}
