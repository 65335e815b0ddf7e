/*
 * Extends AutoBean with an Auto_Id string that travels in the parcel after whatever AutoBean
 * itself writes.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryAutoBean extends AutoBean {

    public static final Parcelable.Creator<QueryAutoBean> CREATOR = new QueryAutoBeanCreator();
    private String Auto_Id;

    public String getAuto_Id() {
        return Auto_Id;
    }

    public void setAuto_Id(String Auto_Id) {
        this.Auto_Id = Auto_Id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Auto_Id is appended after the superclass data. The constructor reads it only after
        // super(in) has consumed that data, so the two orders must stay matched.
        dest.writeString(this.Auto_Id);
    }

    public QueryAutoBean() {
    }

    protected QueryAutoBean(Parcel in) {
        super(in);
        this.Auto_Id = in.readString();
    }


}
