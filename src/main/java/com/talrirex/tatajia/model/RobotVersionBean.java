/*
 * Serializable holder for a robot version string, the robot account it belongs to and an integer
 * request result, with getters and setters only; unset fields read as null or 0.
 */
package com.talrirex.tatajia.model;

import java.io.Serializable;

public class RobotVersionBean implements Serializable {
    private String robotVersion;
    private String robotAccount;
    private int request_result;

    public String getRobotVersion() {
        return robotVersion;
    }

    public void setRobotVersion(String robotVersion) {
        this.robotVersion = robotVersion;
    }

    public int getRequest_result() {
        return request_result;
    }

    public void setRequest_result(int request_result) {
        this.request_result = request_result;
    }

    public String getRobotAccount() {
        return robotAccount;
    }

    public void setRobotAccount(String robotAccount) {
        this.robotAccount = robotAccount;
    }

}
