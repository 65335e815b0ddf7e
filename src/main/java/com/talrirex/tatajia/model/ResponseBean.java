/*
 * Generic result wrapper. status starts at the error value, so a response counts as failed until
 * setStatusOK or setStatus("1") is called.
 */
package com.talrirex.tatajia.model;

/**
 * Result of a request: status "1" is success, "-100" an error; info carries a message and object the payload.
 */
public class ResponseBean<T> {
    public static final String STATUS_OK = "1";
    public static final String STATUS_ERROR = "-100";

    private String status = STATUS_ERROR;
    private String info;
    private T object;

    public String getStatus() { return status; }

    /**
     * Any string is accepted. Only an exact "1" makes isOk true.
     */
    public void setStatus(String status) { this.status = status; }

    public void setStatusOK() { status = STATUS_OK; }

    public void setStatusError() { status = STATUS_ERROR; }

    /**
     * Calling equals on the constant handles a null status and returns false.
     */
    public boolean isOk() { return STATUS_OK.equals(status); }

    public String getInfo() { return info; }

    public void setInfo(String info) { this.info = info; }

    public T getObject() { return object; }

    public void setObject(T object) { this.object = object; }

    @Override
    public String toString() {
        return "ResponseBean{status=" + status + ", info=" + info + ", object=" + object + "}";
    }
}
