/*
 * Holds the result of an upgrade check for one robot account: the latest version string, a
 * description, a file size and an integer request result. It is a plain Serializable bean with no
 * logic, so fields stay null or 0 until their setters run, and nothing checks their values.
 */
package com.talrirex.tatajia.model;

import java.io.Serializable;

public class RobotUpgradeCheckBean implements Serializable {

    private String latestVersion;
    private String robotAccount;
    private int request_result;
    private String description;

    private int fileSize;

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getRobotAccount() {
        return robotAccount;
    }

    public void setRobotAccount(String robotAccount) {
        this.robotAccount = robotAccount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRequest_result() {
        return request_result;
    }

    public void setRequest_result(int request_result) {
        this.request_result = request_result;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
}
