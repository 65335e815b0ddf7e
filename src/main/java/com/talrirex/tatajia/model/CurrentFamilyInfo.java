/*
 * Holds the selected family id and the selected default container's id and name, and passes them
 * between Android components as a Parcelable; writeToParcel and the Parcel constructor share one
 * field order.
 */
package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

/*返回的Current_Family 信息*/
public class CurrentFamilyInfo implements Parcelable {
    private String Default_Container_Id;//选中的家庭容器id
    private String Default_Container_Name;//选中的家庭容器名称
    private String Family_Id;//选种的家庭组id
    public void setFamily_Id(String family_Id){this.Family_Id=family_Id;}
    public void setDefault_Container_Id(String default_Container_Id){this.Default_Container_Id=default_Container_Id;}
    public void setDefault_Container_Name(String default_Container_Name){this.Default_Container_Name=default_Container_Name;}

    public CurrentFamilyInfo() {
    }

    /**
     * Reads the family id, then the container id, then the container name, matching writeToParcel;
     * this order differs from the field declarations, so follow the writer rather than the
     * declarations when editing.
     */
    protected CurrentFamilyInfo(Parcel in) {
        Family_Id = in.readString();
        Default_Container_Id = in.readString();
        Default_Container_Name = in.readString();
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<CurrentFamilyInfo> CREATOR = new Creator<CurrentFamilyInfo>() {
        @Override
        public CurrentFamilyInfo createFromParcel(Parcel in) {
            return new CurrentFamilyInfo(in);
        }



        @Override
        public CurrentFamilyInfo[] newArray(int size) {
            return new CurrentFamilyInfo[size];
        }
    };

    public String getFamily_Id(){return Family_Id;}
    public String getDefault_Container_Id(){return  Default_Container_Id;}
    public String getDefault_Container_Name(){return Default_Container_Name;}
    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Family_Id);
        parcel.writeString(Default_Container_Id);
        parcel.writeString(Default_Container_Name);
    }


}
