/*
 * Holds the result of a delete-contact call, a result string and a failure reason, and moves them
 * through Android Parcels. Writing and reading both use the order result first, then reason.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 删除联系人返回结果对象数据类
 */
public class DeleteContactResultInfo implements Parcelable{

    /**
     * Request_Result : 结果反馈
     * Fail_Reason : 错误结果
     */

    private String Request_Result;
    private String Fail_Reason;

    public static final Creator<DeleteContactResultInfo> CREATOR = new DeleteContactResultInfoCreator();


    public void setRequest_Result(String request_Result) {
        Request_Result = request_Result;
    }

    public void setFail_Reason(String fail_Reason) {
        Fail_Reason = fail_Reason;
    }

    public String getFail_Reason() {
        return Fail_Reason;
    }

    public String getRequest_Result() {
        return Request_Result;
    }

    /**
     * The text label printed here differs from the class name, so a log search by class name will
     * not match it.
     */
    @Override
    public String toString() {
        return "DeleteContackResultInfo{" +
                "Request_Result='" + Request_Result + '\'' +
                ", Fail_Reason='" + Fail_Reason + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Request_Result goes first and Fail_Reason second, and the constructor below must read them
     * in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Request_Result);
        dest.writeString(this.Fail_Reason);
    }

    public DeleteContactResultInfo() {
    }

    /**
     * Restores the two strings in the order they were written; either one can be null if it was
     * never set.
     */
    protected DeleteContactResultInfo(Parcel in) {
        this.Request_Result = in.readString();
        this.Fail_Reason = in.readString();
    }
}
