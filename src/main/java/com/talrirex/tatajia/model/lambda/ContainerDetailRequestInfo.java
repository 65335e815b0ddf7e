/*
 * Carries a container ID and a region string through Android Parcels as a request object, with
 * Lombok creating the accessors. writeToParcel and the protected Parcel constructor share a
 * two-string order. CREATOR uses that constructor to rebuild the object.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ContainerDetailRequestInfo implements Parcelable {

    /**
     * Container_Id : 瓶子ID
     * Region_Info : 区域信息
     */

    private String Container_Id;
    private String Region_Info;


    public static final Creator<ContainerDetailRequestInfo> CREATOR = new ContainerDetailRequestInfoCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Container_Id);
        dest.writeString(this.Region_Info);
    }

    public ContainerDetailRequestInfo() {
    }

    /**
     * Reads Container_Id first and Region_Info second, the same order writeToParcel uses; swapping
     * them would exchange the two values.
     */
    protected ContainerDetailRequestInfo(Parcel in) {
        this.Container_Id = in.readString();
        this.Region_Info = in.readString();
    }
}
