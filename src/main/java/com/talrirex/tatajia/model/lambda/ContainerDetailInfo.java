/*
 * Holds a container's ID, its name and a list of item records, and carries them across Android
 * Parcels. writeToParcel and the Parcel constructor must handle the three fields in the same
 * order. The static CREATOR sends incoming parcels to that constructor.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok creates getters and setters for the instance fields only, so the static CREATOR gets no
 * accessor.
 */
@Getter
@Setter
public class ContainerDetailInfo implements Parcelable {

    /**
     * Container_Id : 瓶子ID
     * Contaier_Name : 瓶子名字
     * Contaiern_Thing_Array : [{"Thing_Name":"vaccine 1","Thing_Region":"6b0bf53b","Get_Status":"0"},{"Thing_Name":"vaccine 2","Thing_Region":"c8f27f0d","Get_Status":"0"}]
     */

    private String Container_Id;
    private String Contaier_Name;
    private List<ThingDtailInfo> Contaiern_Thing_Array;


    public static final Creator<ContainerDetailInfo> CREATOR = new ContainerDetailInfoCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Container_Id);
        dest.writeString(this.Contaier_Name);
        // writeList records each element together with its type, so every ThingDtailInfo in the
        // list must itself be writable to a Parcel.
        dest.writeList(this.Contaiern_Thing_Array);
    }

    public ContainerDetailInfo() {
    }

    protected ContainerDetailInfo(Parcel in) {
        this.Container_Id = in.readString();
        this.Contaier_Name = in.readString();
        // readList adds into the list it is handed rather than creating one, so a fresh ArrayList
        // has to exist first.
        this.Contaiern_Thing_Array = new ArrayList<ThingDtailInfo>();
        // The ThingDtailInfo class loader lets the Parcel resolve the element class when it
        // rebuilds each list entry.
        in.readList(this.Contaiern_Thing_Array, ThingDtailInfo.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "ContainerDetailInfo{" +
                "Container_Id='" + Container_Id + '\'' +
                ", Contaier_Name='" + Contaier_Name + '\'' +
                ", Contaiern_Thing_Array=" + Contaiern_Thing_Array +
                '}';
    }
}
