/*
 * A country or region entry that can travel in an Intent. The derived name helpers feed search
 * matching and index grouping.
 */
package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country/region: display name and dialling code (e.g. "+86").
 */
public class PlaceBean implements Parcelable {
    private String place_name;
    private String place_num;

    /**
     * Leaves both fields null. The helpers then give "" and "#".
     */
    public PlaceBean() {
    }

    public PlaceBean(String placeName, String placeNum) {
        this.place_name = placeName;
        this.place_num = placeNum;
    }

    protected PlaceBean(Parcel in) {
        place_name = in.readString();
        place_num = in.readString();
    }

    public String getPlace_name() { return place_name; }

    public void setPlace_name(String place_name) { this.place_name = place_name; }

    public String getPlace_num() { return place_num; }

    public void setPlace_num(String place_num) { this.place_num = place_num; }

    /** The name in upper case, for search matching. */
    public String getPingYinName() {
        // Uses the default locale, so under a Turkish locale "i" upper-cases to a dotted capital.
        return place_name == null ? "" : place_name.toUpperCase();
    }

    /** First letter of the name in upper case, or "#" when the name does not start with a letter A-Z. */
    public String getHeadChar() {
        // Examples: "china" gives 'C' and returns "C". "Åland" gives 'Å', which is outside A-Z, so
        // it returns "#". A null or empty name also returns "#".
        if (place_name != null && place_name.length() > 0) {
            char c = Character.toUpperCase(place_name.charAt(0));
            if (c >= 'A' && c <= 'Z') return String.valueOf(c);
        }
        return "#";
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor.
        dest.writeString(place_name);
        dest.writeString(place_num);
    }

    public static final Creator<PlaceBean> CREATOR = new Creator<PlaceBean>() {
        @Override
        public PlaceBean createFromParcel(Parcel in) { return new PlaceBean(in); }

        @Override
        public PlaceBean[] newArray(int size) { return new PlaceBean[size]; }
    };

    @Override
    public String toString() { return place_name + " " + place_num; }
}
