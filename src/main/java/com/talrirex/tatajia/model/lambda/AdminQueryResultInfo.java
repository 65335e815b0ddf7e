/*
 * Holds a query result made of a result String, a failure reason String and a list of entries,
 * each pairing an identity with an account, and moves all of it through a Parcel. The outer object
 * writes its two Strings and then the list, each entry writes its own two Strings, and readers
 * consume the data in the same order. toString also prints the list, which calls each entry's
 * toString.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 查询管理用户的返回结果对象
 */
public class AdminQueryResultInfo implements Parcelable {

    private String Request_Result;
    private String Fail_Reason;
    /**
     * Null until set or read from a Parcel. The getter returns this same list, so changes made
     * through it alter this object.
     */
    private List<RequestCotentBean> Request_Cotent;

    public String getRequest_Result() {
        return Request_Result;
    }

    public void setRequest_Result(String Request_Result) {
        this.Request_Result = Request_Result;
    }

    public String getFail_Reason() {
        return Fail_Reason;
    }

    public void setFail_Reason(String Fail_Reason) {
        this.Fail_Reason = Fail_Reason;
    }

    public List<RequestCotentBean> getRequest_Cotent() {
        return Request_Cotent;
    }

    public void setRequest_Cotent(List<RequestCotentBean> Request_Cotent) {
        this.Request_Cotent = Request_Cotent;
    }

    @Override
    public String toString() {
        return "AdminQueryResultInfo{" +
                "Request_Result='" + Request_Result + '\'' +
                ", Fail_Reason='" + Fail_Reason + '\'' +
                ", Request_Cotent=" + Request_Cotent +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Request_Result);
        dest.writeString(this.Fail_Reason);
        // writeList stores the size and then each element together with its class name, because
        // RequestCotentBean is Parcelable.
        dest.writeList(this.Request_Cotent);
    }

    public AdminQueryResultInfo() {
    }

    protected AdminQueryResultInfo(Parcel in) {
        this.Request_Result = in.readString();
        this.Fail_Reason = in.readString();
        // A new ArrayList is created before reading, so this field is never null after a Parcel
        // round trip; a null list written on the other side reads back empty.
        this.Request_Cotent = new ArrayList<RequestCotentBean>();
        // The entry class loader lets readList resolve RequestCotentBean by the name stored for
        // each element.
        in.readList(this.Request_Cotent, RequestCotentBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<AdminQueryResultInfo> CREATOR = new Parcelable.Creator<AdminQueryResultInfo>() {
        @Override
        public AdminQueryResultInfo createFromParcel(Parcel source) {
            return new AdminQueryResultInfo(source);
        }

        @Override
        public AdminQueryResultInfo[] newArray(int size) {
            return new AdminQueryResultInfo[size];
        }
    };

    /**
     * One entry of the result list: an identity and an account, both Strings, written and read in
     * that order.
     */
    public static class RequestCotentBean implements Parcelable {

        private String Identity_Id;
        private String User_Account;

        public String getIdentity_Id() {
            return Identity_Id;
        }

        public void setIdentity_Id(String Identity_Id) {
            this.Identity_Id = Identity_Id;
        }

        public String getUser_Account() {
            return User_Account;
        }

        public void setUser_Account(String User_Account) {
            this.User_Account = User_Account;
        }

        @Override
        public String toString() {
            return "RequestCotentBean{" +
                    "Identity_Id='" + Identity_Id + '\'' +
                    ", User_Account='" + User_Account + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Identity_Id is written first, then User_Account, and the constructor below reads
            // them in the same order.
            dest.writeString(this.Identity_Id);
            dest.writeString(this.User_Account);
        }

        public RequestCotentBean() {
        }

        protected RequestCotentBean(Parcel in) {
            this.Identity_Id = in.readString();
            this.User_Account = in.readString();
        }

        public static final Parcelable.Creator<RequestCotentBean> CREATOR = new Parcelable.Creator<RequestCotentBean>() {
            @Override
            public RequestCotentBean createFromParcel(Parcel source) {
                return new RequestCotentBean(source);
            }

            @Override
            public RequestCotentBean[] newArray(int size) {
                return new RequestCotentBean[size];
            }
        };
    }
}
