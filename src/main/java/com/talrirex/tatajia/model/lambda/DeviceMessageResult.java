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
    private List<MessageBean> Message;
    /**
     * Known event type names. Compare them with equals(), not ==, because strings from a parsed
     * response or a Parcel are new instances.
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

    /**
     * Stores the given list as is, so later changes by the caller show through getMessage().
     */
    public void setMessage(List<MessageBean> Message) {
        this.Message = Message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the constructor: result string, then the message list.
        dest.writeString(this.Request_Result);
        dest.writeList(this.Message);
    }

    public DeviceMessageResult() {
    }

    protected DeviceMessageResult(Parcel in) {
        this.Request_Result = in.readString();
        // readList only appends, so it needs a fresh list. A list written as null (length -1)
        // reads back as an empty list rather than null.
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

    /**
     * One event entry. A field that is never set keeps its Java default: null for the strings and
     * Current_Status, 0 for Message_Time.
     */
    public static class MessageBean {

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

        /**
         * Holds a device's overall working_status plus eight per-channel states. Each value is a
         * plain string, as in the sample below, and stays null when unset.
         */
        public static class CurrentStatusBean {
            /**
             * Channels are numbered 1 to 8 with one field each. There is no channel 0 and no
             * indexed access, so a new channel needs its own field, getter, setter and toString
             * entry.
             */
            public void setChannel_1_working_status(String channel_1_working_status) {
                this.channel_1_working_status = channel_1_working_status;
            }

            public void setChannel_2_working_status(String channel_2_working_status) {
                this.channel_2_working_status = channel_2_working_status;
            }

            public void setChannel_3_working_status(String channel_3_working_status) {
                this.channel_3_working_status = channel_3_working_status;
            }

            public void setChannel_4_working_status(String channel_4_working_status) {
                this.channel_4_working_status = channel_4_working_status;
            }

            public void setChannel_5_working_status(String channel_5_working_status) {
                this.channel_5_working_status = channel_5_working_status;
            }

            public void setChannel_6_working_status(String channel_6_working_status) {
                this.channel_6_working_status = channel_6_working_status;
            }

            public void setChannel_7_working_status(String channel_7_working_status) {
                this.channel_7_working_status = channel_7_working_status;
            }

            public void setChannel_8_working_status(String channel_8_working_status) {
                this.channel_8_working_status = channel_8_working_status;
            }

            public String getChannel_1_working_status() {
                return channel_1_working_status;
            }

            public String getChannel_2_working_status() {
                return channel_2_working_status;
            }

            public String getChannel_3_working_status() {
                return channel_3_working_status;
            }

            public String getChannel_4_working_status() {
                return channel_4_working_status;
            }

            public String getChannel_5_working_status() {
                return channel_5_working_status;
            }

            public String getChannel_6_working_status() {
                return channel_6_working_status;
            }

            public String getChannel_7_working_status() {
                return channel_7_working_status;
            }

            public String getChannel_8_working_status() {
                return channel_8_working_status;
            }

            /**
             * working_status : operating
             * channel_1_working_status : on
             * channel_2_working_status : off
             * channel_3_working_status : off
             * channel_4_working_status : off
             * channel_5_working_status : off
             * channel_6_working_status : on
             * channel_7_working_status : off
             * channel_8_working_status : on
             */

            private String working_status;
            private String channel_1_working_status;
            private String channel_2_working_status;
            private String channel_3_working_status;
            private String channel_4_working_status;
            private String channel_5_working_status;
            private String channel_6_working_status;
            private String channel_7_working_status;
            private String channel_8_working_status;

            @Override
            public String toString() {
                // Lists working_status, then channels 1 through 8 in order. Null values print as
                // null.
                return "CurrentStatusBean{" +
                        "working_status='" + working_status + '\'' +
                        ", channel_1_working_status='" + channel_1_working_status + '\'' +
                        ", channel_2_working_status='" + channel_2_working_status + '\'' +
                        ", channel_3_working_status='" + channel_3_working_status + '\'' +
                        ", channel_4_working_status='" + channel_4_working_status + '\'' +
                        ", channel_5_working_status='" + channel_5_working_status + '\'' +
                        ", channel_6_working_status='" + channel_6_working_status + '\'' +
                        ", channel_7_working_status='" + channel_7_working_status + '\'' +
                        ", channel_8_working_status='" + channel_8_working_status + '\'' +
                        '}';
            }

            /**
             * The overall state is independent of the per-channel values. Nothing here derives one
             * from the other.
             */
            public String getWorking_status() {
                return working_status;
            }

            public void setWorking_status(String working_status) {
                this.working_status = working_status;
            }
        }
    }
}
