/*
 * Holds one working status per channel for channels 1 to 8, plus an overall working status, all as
 * strings, and moves them through Android Parcels. Plain getters and setters wrap the fields with
 * no checks. writeToParcel and the protected Parcel constructor agree on one fixed sequence of
 * nine strings, and CurrentStatusBeanCreator, reached through CREATOR, calls that constructor. The
 * nine values are only ever handled as text, never parsed as numbers.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentStatusBean implements Parcelable {
    /**
     * channel_3_working_status : 0
     * channel_1_working_status : 0
     * channel_4_working_status : 0
     * channel_2_working_status : 0
     * working_status : 0
     */

    private String channel_3_working_status;
    private String channel_1_working_status;
    private String channel_4_working_status;
    private String channel_5_working_status;
    private String channel_6_working_status;
    private String channel_7_working_status;
    private String channel_8_working_status;
    private String channel_2_working_status;
    private String working_status;


    /**
     * Prints channels 3, 1, 4 and 2 and the overall status in that order; channels 5 to 8 do not
     * appear in this text.
     */
    @Override
    public String toString() {
        return "CurrentStatusBean{" +
                "channel_3_working_status='" + channel_3_working_status + '\'' +
                ", channel_1_working_status='" + channel_1_working_status + '\'' +
                ", channel_4_working_status='" + channel_4_working_status + '\'' +
                ", channel_2_working_status='" + channel_2_working_status + '\'' +
                ", working_status='" + working_status + '\'' +
                '}';
    }

    /**
     * The accessors for channels 5 to 8 come before those for 1 to 4; each one only reads or
     * assigns its field.
     */
    public String getChannel_5_working_status() {
        return channel_5_working_status;
    }

    public void setChannel_5_working_status(String channel_5_working_status) {
        this.channel_5_working_status = channel_5_working_status;
    }

    public String getChannel_6_working_status() {
        return channel_6_working_status;
    }

    public void setChannel_6_working_status(String channel_6_working_status) {
        this.channel_6_working_status = channel_6_working_status;
    }

    public String getChannel_7_working_status() {
        return channel_7_working_status;
    }

    public void setChannel_7_working_status(String channel_7_working_status) {
        this.channel_7_working_status = channel_7_working_status;
    }

    public String getChannel_8_working_status() {
        return channel_8_working_status;
    }

    public void setChannel_8_working_status(String channel_8_working_status) {
        this.channel_8_working_status = channel_8_working_status;
    }

    public String getChannel_3_working_status() {
        return channel_3_working_status;
    }

    public void setChannel_3_working_status(String channel_3_working_status) {
        this.channel_3_working_status = channel_3_working_status;
    }

    public String getChannel_1_working_status() {
        return channel_1_working_status;
    }

    public void setChannel_1_working_status(String channel_1_working_status) {
        this.channel_1_working_status = channel_1_working_status;
    }

    public String getChannel_4_working_status() {
        return channel_4_working_status;
    }

    public void setChannel_4_working_status(String channel_4_working_status) {
        this.channel_4_working_status = channel_4_working_status;
    }

    public String getChannel_2_working_status() {
        return channel_2_working_status;
    }

    public void setChannel_2_working_status(String channel_2_working_status) {
        this.channel_2_working_status = channel_2_working_status;
    }

    public String getWorking_status() {
        return working_status;
    }

    public void setWorking_status(String working_status) {
        this.working_status = working_status;
    }

    /**
     * Leaves all nine statuses null until their setters are called.
     */
    public CurrentStatusBean() {
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values are written by position, not by name. The sequence is channel 3, 1, 4, 5, 6, 7, 8, 2,
     * then the overall status, and it must match the constructor's reads exactly. For example,
     * swapping the last two channel writes here without the same change below would put channel
     * 2's status into channel 8 on the receiving side. It would also put channel 8's status into
     * channel 2.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channel_3_working_status);
        dest.writeString(this.channel_1_working_status);
        dest.writeString(this.channel_4_working_status);
        dest.writeString(this.channel_5_working_status);
        dest.writeString(this.channel_6_working_status);
        dest.writeString(this.channel_7_working_status);
        dest.writeString(this.channel_8_working_status);
        dest.writeString(this.channel_2_working_status);
        dest.writeString(this.working_status);
    }

    /**
     * Reads the nine strings back in exactly the order writeToParcel wrote them, and a field
     * written as null comes back as null.
     */
    protected CurrentStatusBean(Parcel in) {
        this.channel_3_working_status = in.readString();
        this.channel_1_working_status = in.readString();
        this.channel_4_working_status = in.readString();
        this.channel_5_working_status = in.readString();
        this.channel_6_working_status = in.readString();
        this.channel_7_working_status = in.readString();
        this.channel_8_working_status = in.readString();
        this.channel_2_working_status = in.readString();
        this.working_status = in.readString();
    }

    /**
     * Static, so it is set when the class loads even though it is declared last; the Android
     * framework finds it by the exact name CREATOR.
     */
    public static final Creator<CurrentStatusBean> CREATOR = new CurrentStatusBeanCreator();
}
