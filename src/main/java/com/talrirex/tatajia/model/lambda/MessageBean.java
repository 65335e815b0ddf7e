/*
 * Carries one event entry as a Parcelable, with a plain getter and setter for every field.
 * writeToParcel and the Parcel constructor walk the fields in the same order: three strings, the
 * time as a long, three more strings, then Current_Status as a nested Parcelable. Adding, removing
 * or retyping a field on only one side shifts every value read after it.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One event entry. A field that is never set keeps its Java default: null for the strings and
 * Current_Status, 0 for Message_Time.
 */
public class MessageBean implements Parcelable {

    private String Thing_Name;
    private String Thing_Nick_Name;
    private String Error_Info;
    /**
     * This is a primitive long, so an unset time reads as 0, not null. Check for 0 before
     * using it as a time value.
     */
    private long Message_Time;
    private String Message_Type;
    private String Message_Id;
    private String New_Admin;
    /**
     * May be null when no status was set. Callers must check it before reading channel states.
     */
    private CurrentStatusBean Current_Status;

    @Override
    public String toString() {
        // Prints every field. A null Current_Status appears as the text null rather than
        // throwing.
        return "MessageBean{" +
                "Thing_Name='" + Thing_Name + '\'' +
                ", Thing_Nick_Name='" + Thing_Nick_Name + '\'' +
                ", Error_Info='" + Error_Info + '\'' +
                ", Message_Time=" + Message_Time +
                ", Message_Type='" + Message_Type + '\'' +
                ", Message_Id='" + Message_Id + '\'' +
                ", New_Admin='" + New_Admin + '\'' +
                ", Current_Status=" + Current_Status +
                '}';
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public void setThing_Name(String Thing_Name) {
        this.Thing_Name = Thing_Name;
    }

    public String getThing_Nick_Name() {
        return Thing_Nick_Name;
    }

    public void setThing_Nick_Name(String Thing_Nick_Name) {
        this.Thing_Nick_Name = Thing_Nick_Name;
    }

    public String getError_Info() {
        return Error_Info;
    }

    public void setError_Info(String Error_Info) {
        this.Error_Info = Error_Info;
    }

    public long getMessage_Time() {
        return Message_Time;
    }

    /**
     * Storing 0 makes the time indistinguishable from an unset one.
     */
    public void setMessage_Time(long Message_Time) {
        this.Message_Time = Message_Time;
    }

    public String getMessage_Type() {
        return Message_Type;
    }

    public void setMessage_Type(String Message_Type) {
        this.Message_Type = Message_Type;
    }

    public String getMessage_Id() {
        return Message_Id;
    }

    public void setMessage_Id(String Message_Id) {
        this.Message_Id = Message_Id;
    }

    public String getNew_Admin() {
        return New_Admin;
    }

    public void setNew_Admin(String New_Admin) {
        this.New_Admin = New_Admin;
    }

    public CurrentStatusBean getCurrent_Status() {
        return Current_Status;
    }

    public void setCurrent_Status(CurrentStatusBean Current_Status) {
        this.Current_Status = Current_Status;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Thing_Name);
        dest.writeString(Thing_Nick_Name);
        dest.writeString(Error_Info);
        // Must stay paired with readLong in the constructor. Writing an int here would misalign
        // every field read after it.
        dest.writeLong(Message_Time);
        dest.writeString(Message_Type);
        dest.writeString(Message_Id);
        dest.writeString(New_Admin);
        // A null status is written as null and read back as null, so its absence survives the
        // round trip.
        dest.writeParcelable(Current_Status, flags);
    }

    /**
     * Leaves every field at its default, for callers that fill it through the setters.
     */
    public MessageBean() {
    }

    protected MessageBean(Parcel in) {
        Thing_Name = in.readString();
        Thing_Nick_Name = in.readString();
        Error_Info = in.readString();
        Message_Time = in.readLong();
        Message_Type = in.readString();
        Message_Id = in.readString();
        New_Admin = in.readString();
        // CurrentStatusBean's class loader is passed so the nested object's type can be found
        // while it is rebuilt.
        Current_Status = in.readParcelable(CurrentStatusBean.class.getClassLoader());
    }

    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            // The array slots start out null.
            return new MessageBean[size];
        }
    };
}
