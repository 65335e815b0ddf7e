/*
 * Parcelable result holding an action string, a result, a fail reason and a list of ThingNameInfo
 * entries in Request_Cotent. writeToParcel writes the three strings and then the list as a typed
 * list. The protected constructor reads them back in that order, rebuilding each entry with
 * ThingNameInfo.CREATOR. ThingNameInfo is a nested Parcelable that holds one Thing_Name string.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConfigThingResultInfo implements Parcelable {
    private String Device_Manager_Request;
    private String Request_Result;
    private String Fail_Reason;

    /**
     * The getter returns this same list reference, so callers that modify it modify this object.
     */
    private List<ThingNameInfo> Request_Cotent;

    public void setDevice_Manager_Request(String device_Manager_Request) {
        Device_Manager_Request = device_Manager_Request;
    }

    public void setRequest_Result(String request_Result) {
        Request_Result = request_Result;
    }

    public void setFail_Reason(String fail_Reason) {
        Fail_Reason = fail_Reason;
    }

    public void setRequest_Cotent(List<ThingNameInfo> request_Cotent) {
        Request_Cotent = request_Cotent;
    }

    public String getDevice_Manager_Request() {
        return Device_Manager_Request;
    }

    public String getRequest_Result() {
        return Request_Result;
    }

    public String getFail_Reason() {
        return Fail_Reason;
    }

    public List<ThingNameInfo> getRequest_Cotent() {
        return Request_Cotent;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString inside quotes. One entry named "a" shows as
        // Request_Cotent='[ThingNameInfo{Thing_Name='a'}]'.
        return "ConfigThingResultInfo{" +
                "Device_Manager_Request='" + Device_Manager_Request + '\'' +
                ", Request_Result='" + Request_Result + '\'' +
                ", Fail_Reason='" + Fail_Reason + '\'' +
                ", Request_Cotent='" + Request_Cotent + '\'' +
                '}';
    }


    public ConfigThingResultInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Device_Manager_Request);
        dest.writeString(this.Request_Result);
        dest.writeString(this.Fail_Reason);
        // writeTypedList writes the size and then each element's fields, or -1 for a null list.
        // This keeps a null list distinct from an empty one.
        dest.writeTypedList(this.Request_Cotent);
    }

    protected ConfigThingResultInfo(Parcel in) {
        this.Device_Manager_Request = in.readString();
        this.Request_Result = in.readString();
        this.Fail_Reason = in.readString();
        // Builds a new ArrayList using ThingNameInfo.CREATOR, or returns null when a null list was
        // written. It must stay after the three string reads to match the write order.
        this.Request_Cotent = in.createTypedArrayList(ThingNameInfo.CREATOR);
    }

    public static final Parcelable.Creator<ConfigThingResultInfo> CREATOR = new Parcelable.Creator<ConfigThingResultInfo>() {
        @Override
        public ConfigThingResultInfo createFromParcel(Parcel source) {
            return new ConfigThingResultInfo(source);
        }

        @Override
        public ConfigThingResultInfo[] newArray(int size) {
            return new ConfigThingResultInfo[size];
        }
    };

    /**
     * Nested static Parcelable holding one Thing_Name. It is static so CREATOR can build instances
     * without an outer ConfigThingResultInfo.
     */
    public static class ThingNameInfo implements Parcelable {
        private String Thing_Name;

        public String getThing_Name() {
            return Thing_Name;
        }

        public void setThing_Name(String thing_Name) {
            Thing_Name = thing_Name;
        }

        @Override
        public String toString() {
            return "ThingNameInfo{" +
                    "Thing_Name='" + Thing_Name + '\'' +
                    '}';
        }

        public ThingNameInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Thing_Name);
        }

        protected ThingNameInfo(Parcel in) {
            // Reads back the single string written by writeToParcel. A null name stays null.
            this.Thing_Name = in.readString();
        }

        /**
         * Passed to createTypedArrayList by the outer class to rebuild each list element.
         */
        public static final Parcelable.Creator<ThingNameInfo> CREATOR = new Parcelable.Creator<ThingNameInfo>() {
            @Override
            public ThingNameInfo createFromParcel(Parcel source) {
                return new ThingNameInfo(source);
            }

            @Override
            public ThingNameInfo[] newArray(int size) {
                return new ThingNameInfo[size];
            }
        };
    }
}
