/*
 * Holds the reply to a device message fetch: a result string and a list of MessageBean entries,
 * parcelled as a string followed by a list. Four public string constants sit alongside, and
 * nothing in this class reads or checks them.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 获取设备Message 结果
 *
 */

public class DeviceMessageResult implements Parcelable {


    /**
     * Request_Result : Succeed
     */

    private String Request_Result;
    /**
     * Null until it is set; after unparcelling it is at worst an empty list, never null.
     */
    private List<MessageBean> Message;
    /**
     * Plain string values for switch status, lamp working status, device admin change and device
     * error events.
     */
    public static final String DEVICE_SOCK_CHANGE = "switch_status_change";
    public static final String DEVICE_LAMP_CHANGE = "lamp_working_status_change";
    public static final String DEVICE_ADMIN_CHANGE = "device_admin_change";
    public static final String DEVICE_ERROR = "device_error";

    @Override
    public String toString() {
        return "DeviceMessageResult{" +
                "Request_Result='" + Request_Result + '\'' +
                ", Message=" + Message +
                '}';
    }

    public String getRequest_Result() {
        return Request_Result;
    }

    public void setRequest_Result(String Request_Result) {
        this.Request_Result = Request_Result;
    }

    public List<MessageBean> getMessage() {
        return Message;
    }

    public void setMessage(List<MessageBean> Message) {
        this.Message = Message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Request_Result);
        // Each MessageBean goes through writeValue, so MessageBean must be a type Parcel can
        // write, such as Parcelable or Serializable, or this call throws.
        dest.writeList(this.Message);
    }

    public DeviceMessageResult() {
    }

    protected DeviceMessageResult(Parcel in) {
        this.Request_Result = in.readString();
        // readList fills a list it is given, so one is created first; MessageBean's class loader
        // lets the stored class names resolve.
        this.Message = new ArrayList<MessageBean>();
        in.readList(this.Message, MessageBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<DeviceMessageResult> CREATOR = new Parcelable.Creator<DeviceMessageResult>() {
        @Override
        public DeviceMessageResult createFromParcel(Parcel source) {
            return new DeviceMessageResult(source);
        }

        @Override
        public DeviceMessageResult[] newArray(int size) {
            return new DeviceMessageResult[size];
        }
    };
}
