/*
 * The parent request's fields plus Auto_Id, parceled by appending Auto_Id after the parent's own
 * layout.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;

/**
 * An AddBespokeRequest for an existing schedule: the same fields plus the schedule's Auto_Id
 * (Lambda Tatajia_User_Update_Auto_By_AutoId).
 */
public class ModifierBespokeRequest extends AddBespokeRequest {
    private String Auto_Id;

    public String getAuto_Id() {
        return Auto_Id;
    }

    public void setAuto_Id(String Auto_Id) {
        this.Auto_Id = Auto_Id;
    }

    public ModifierBespokeRequest() {
    }

    protected ModifierBespokeRequest(Parcel in) {
        // The parent wrote its fields first, so super must read them before Auto_Id. Reading in
        // any other order would hand Auto_Id the parent's first value.
        super(in);
        this.Auto_Id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last to match the read order in the Parcel constructor.
        dest.writeString(this.Auto_Id);
    }

    /**
     * Its own CREATOR makes unparceling build a ModifierBespokeRequest, which then reads Auto_Id.
     */
    public static final Creator<ModifierBespokeRequest> CREATOR = new Creator<ModifierBespokeRequest>() {
        @Override
        public ModifierBespokeRequest createFromParcel(Parcel source) {
            return new ModifierBespokeRequest(source);
        }

        @Override
        public ModifierBespokeRequest[] newArray(int size) {
            return new ModifierBespokeRequest[size];
        }
    };
}
