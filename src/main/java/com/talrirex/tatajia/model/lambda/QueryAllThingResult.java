/*
 * Holds a family's rooms and, inside each room, its things, as three nested Parcelable levels so
 * the whole tree can pass through a Parcel. Each level writes its fields in declaration order in
 * writeToParcel and reads them back in the same order in its Parcel constructor. The separate
 * creator classes call those constructors. The Room and Thing lists go through writeList and
 * readList, which tag each element with its class name, so the reader resolves classes with the
 * nested type's class loader. Setters store the given list references directly, so the caller and
 * this object share the same list.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QueryAllThingResult implements Parcelable {

    /**
     * CREATOR must stay a public static field with exactly this name, because Android's Parcel
     * looks it up by reflection when it rebuilds a QueryAllThingResult.
     */
    public static final Creator<QueryAllThingResult> CREATOR = new QueryAllThingResultCreator();
    private String Request_Result;
    private String Family_Id;
    private List<RoomBean> Room;

    public String getRequest_Result() {
        return Request_Result;
    }

    public void setRequest_Result(String Request_Result) {
        this.Request_Result = Request_Result;
    }

    public String getFamily_Id() {
        return Family_Id;
    }

    public void setFamily_Id(String Family_Id) {
        this.Family_Id = Family_Id;
    }

    public List<RoomBean> getRoom() {
        return Room;
    }

    public void setRoom(List<RoomBean> Room) {
        this.Room = Room;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order is Request_Result, Family_Id, then Room. Parcel carries no field names,
        // so the constructor must read in exactly this order; swapping the two string reads would
        // silently exchange their values.
        dest.writeString(this.Request_Result);
        dest.writeString(this.Family_Id);
        // writeList stores each RoomBean together with its class name, so the reader needs a class
        // loader that can find RoomBean.
        dest.writeList(this.Room);
    }

    public QueryAllThingResult() {
    }

    /**
     * Called by QueryAllThingResultCreator.createFromParcel and consumes the values in the same
     * order writeToParcel produced them.
     */
    protected QueryAllThingResult(Parcel in) {
        this.Request_Result = in.readString();
        this.Family_Id = in.readString();
        // The list is created before readList because readList only appends into an existing list.
        // As a result Room is a non-null, possibly empty list after reading, even if it was null
        // when written.
        this.Room = new ArrayList<RoomBean>();
        in.readList(this.Room, RoomBean.class.getClassLoader());
    }


    /**
     * One room: its id, name, default flag, creation time and the things in it. It parcels itself
     * the same way as the outer class, so a room can also be sent on its own through
     * RoomBeanCreator.
     */
    public static class RoomBean implements Parcelable {

        public static final Creator<RoomBean> CREATOR = new RoomBeanCreator();
        private String Room_Id;
        private String Room_Name;
        private boolean Default_Room;
        private int Create_Time;
        private List<ThingBean> Thing;

        public String getRoom_Id() {
            return Room_Id;
        }

        public void setRoom_Id(String Room_Id) {
            this.Room_Id = Room_Id;
        }

        public String getRoom_Name() {
            return Room_Name;
        }

        public void setRoom_Name(String Room_Name) {
            this.Room_Name = Room_Name;
        }

        public boolean isDefault_Room() {
            return Default_Room;
        }

        public void setDefault_Room(boolean Default_Room) {
            this.Default_Room = Default_Room;
        }

        public int getCreate_Time() {
            return Create_Time;
        }

        public void setCreate_Time(int Create_Time) {
            this.Create_Time = Create_Time;
        }

        public List<ThingBean> getThing() {
            return Thing;
        }

        public void setThing(List<ThingBean> Thing) {
            this.Thing = Thing;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Room_Id);
            dest.writeString(this.Room_Name);
            // The flag goes out as a byte, 1 for true and 0 for false; the reader treats any
            // non-zero byte as true.
            dest.writeByte(this.Default_Room ? (byte) 1 : (byte) 0);
            // Create_Time sits between the flag and the list, so moving either write without the
            // matching read would shift the list data and break readList.
            dest.writeInt(this.Create_Time);
            dest.writeList(this.Thing);
        }

        public RoomBean() {
        }

        protected RoomBean(Parcel in) {
            this.Room_Id = in.readString();
            this.Room_Name = in.readString();
            this.Default_Room = in.readByte() != 0;
            this.Create_Time = in.readInt();
            // As in the outer class, Thing is rebuilt as a new ArrayList filled by readList, so it
            // is non-null after reading.
            this.Thing = new ArrayList<ThingBean>();
            in.readList(this.Thing, ThingBean.class.getClassLoader());
        }

        /**
         * One thing in a room: a commonly-used flag plus name, nickname and image URL strings. Its
         * parcel form is flat and holds no nested lists.
         */
        public static class ThingBean implements Parcelable {

            public static final Creator<ThingBean> CREATOR = new ThingBeanCreator();
            private boolean Is_CommonlyUsed_Thing;
            private String Thing_Name;
            private String Thing_Nick_Name;
            private String Thing_Image_Url;

            public boolean isIs_CommonlyUsed_Thing() {
                return Is_CommonlyUsed_Thing;
            }

            public void setIs_CommonlyUsed_Thing(boolean Is_CommonlyUsed_Thing) {
                this.Is_CommonlyUsed_Thing = Is_CommonlyUsed_Thing;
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

            public String getThing_Image_Url() {
                return Thing_Image_Url;
            }

            public void setThing_Image_Url(String Thing_Image_Url) {
                this.Thing_Image_Url = Thing_Image_Url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same byte encoding as Default_Room, and the flag comes first in this class's
                // parcel order.
                dest.writeByte(this.Is_CommonlyUsed_Thing ? (byte) 1 : (byte) 0);
                dest.writeString(this.Thing_Name);
                dest.writeString(this.Thing_Nick_Name);
                dest.writeString(this.Thing_Image_Url);
            }

            public ThingBean() {
            }

            protected ThingBean(Parcel in) {
                // The flag byte is read first and then the three strings, in write order; reading
                // a string first would misalign every later field.
                this.Is_CommonlyUsed_Thing = in.readByte() != 0;
                this.Thing_Name = in.readString();
                this.Thing_Nick_Name = in.readString();
                this.Thing_Image_Url = in.readString();
            }

        }
    }
}
