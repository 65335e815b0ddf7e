package com.talrirex.tatajia.model;

/**
 * The newest app release: version code, download URL, file name and size in bytes (stored with
 * Gson under the preference key "version").
 */
public class AppVersionBean {
    private int latestVersion;
    private String url;
    private String fileName;
    private int fileSize;

    public int getLatestVersion() { return latestVersion; }

    public void setLatestVersion(int latestVersion) { this.latestVersion = latestVersion; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public int getFileSize() { return fileSize; }

    public void setFileSize(int fileSize) { this.fileSize = fileSize; }
}
