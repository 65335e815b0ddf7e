/*
 * Represents the reply to a device query, rename, add or delete: the request kind echoed back, a
 * result string, and a list of devices, each with a nickname, a name and an image URL. Both the
 * outer result and the nested RequestCotentBean are Parcelable. The outer object writes its list
 * with writeList, so each bean is parcelled through its own writeToParcel and rebuilt through its
 * own CREATOR. Reading must follow the write order: request, then result, then list.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 设备分享请求、删除、重命名、查询结果
 *
 */

public class DeviceManagerResult implements Parcelable {

    /**
     * Device_Manager_Request : query
     * Request_Result : Succeed
     */

    private String Device_Manager_Request;
    private String Request_Result;
    /**
     * Null until it is set; after unparcelling it is never null, as the Parcel constructor shows.
     */
    private List<RequestCotentBean> Request_Cotent;

    public String getDevice_Manager_Request() {
        return Device_Manager_Request;
    }

    public void setDevice_Manager_Request(String Device_Manager_Request) {
        this.Device_Manager_Request = Device_Manager_Request;
    }

    public String getRequest_Result() {
        return Request_Result;
    }

    public void setRequest_Result(String Request_Result) {
        this.Request_Result = Request_Result;
    }

    public List<RequestCotentBean> getRequest_Cotent() {
        return Request_Cotent;
    }

    public void setRequest_Cotent(List<RequestCotentBean> Request_Cotent) {
        this.Request_Cotent = Request_Cotent;
    }

    @Override
    public String toString() {
        return "DeviceManagerResult{" +
                "Device_Manager_Request='" + Device_Manager_Request + '\'' +
                ", Request_Result='" + Request_Result + '\'' +
                ", Request_Cotent=" + Request_Cotent +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Device_Manager_Request);
        dest.writeString(this.Request_Result);
        // writeList stores each element with a type tag and, for a Parcelable bean, its class
        // name, so the reader can locate the bean's CREATOR.
        dest.writeList(this.Request_Cotent);
    }

    public DeviceManagerResult() {
    }

    protected DeviceManagerResult(Parcel in) {
        this.Device_Manager_Request = in.readString();
        this.Request_Result = in.readString();
        // A fresh list is created because readList fills an existing list rather than returning
        // one. If a null list was written, no elements are read and this list stays empty, so null
        // comes back as an empty list.
        this.Request_Cotent = new ArrayList<RequestCotentBean>();
        // The bean's class loader lets the class name stored by writeList resolve to
        // RequestCotentBean.
        in.readList(this.Request_Cotent, RequestCotentBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<DeviceManagerResult> CREATOR = new Parcelable.Creator<DeviceManagerResult>() {
        @Override
        public DeviceManagerResult createFromParcel(Parcel source) {
            return new DeviceManagerResult(source);
        }

        @Override
        public DeviceManagerResult[] newArray(int size) {
            return new DeviceManagerResult[size];
        }
    };

    /**
     * One device entry in the reply. It is static, so it can be built and unparcelled without an
     * outer instance.
     */
    public static class RequestCotentBean implements Parcelable {

        private String Thing_Nick_Name;
        private String Thing_Name;
        private String Image_Url;

        @Override
        public String toString() {
            return "RequestCotentBean{" +
                    "Thing_Nick_Name='" + Thing_Nick_Name + '\'' +
                    ", Thing_Name='" + Thing_Name + '\'' +
                    ", Image_Url='" + Image_Url + '\'' +
                    '}';
        }

        public String getThing_Nick_Name() {
            return Thing_Nick_Name;
        }

        public void setThing_Nick_Name(String Thing_Nick_Name) {
            this.Thing_Nick_Name = Thing_Nick_Name;
        }

        public String getThing_Name() {
            return Thing_Name;
        }

        public void setThing_Name(String Thing_Name) {
            this.Thing_Name = Thing_Name;
        }

        public String getImage_Url() {
            return Image_Url;
        }

        public void setImage_Url(String Image_Url) {
            this.Image_Url = Image_Url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order nickname, name, image URL, which the constructor below matches.
            dest.writeString(this.Thing_Nick_Name);
            dest.writeString(this.Thing_Name);
            dest.writeString(this.Image_Url);
        }

        public RequestCotentBean() {
        }

        protected RequestCotentBean(Parcel in) {
            this.Thing_Nick_Name = in.readString();
            this.Thing_Name = in.readString();
            this.Image_Url = in.readString();
        }

        /**
         * Found by class name while the outer result reads its list; without this field,
         * unparcelling the list fails.
         */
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
