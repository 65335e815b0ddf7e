/*
 * Describes a request made of identity, family, room, device name, an on/off setting, a repeat
 * count and flag, an hour and minute, and a nested shadow of state then desired values. The whole
 * tree can be passed between Android components as a Parcel. Each level writes its fields in a
 * fixed order, and its protected Parcel constructor reads them back in that same order. The nested
 * levels are stored through writeParcelable, which also records the runtime class, so a
 * LampDesiredBean placed where a DesiredBean is expected comes back as a LampDesiredBean. Any
 * change to a field list must be mirrored in both writeToParcel and the matching constructor.
 */
package com.talrirex.tatajia.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class AddBespokeRequest implements Parcelable {

    private String Identity_Id;
    private String Family_Id;
    private String Room_Id;
    private String Thing_Name;
    private String Auto_OnOff;
    private int Repeat_Times;
    private String Repeat_Flag;
    private int Auto_Hour;
    private int Auto_Minute;
    /**
     * Null until set; it is written and read with writeParcelable and readParcelable, which carry
     * a null across as null.
     */
    private ThingShadowBean Thing_Shadow;

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public String getFamily_Id() {
        return Family_Id;
    }

    public void setFamily_Id(String Family_Id) {
        this.Family_Id = Family_Id;
    }

    public String getRoom_Id() {
        return Room_Id;
    }

    public void setRoom_Id(String Room_Id) {
        this.Room_Id = Room_Id;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public void setThing_Name(String Thing_Name) {
        this.Thing_Name = Thing_Name;
    }

    public String getAuto_OnOff() {
        return Auto_OnOff;
    }

    public void setAuto_OnOff(String Auto_OnOff) {
        this.Auto_OnOff = Auto_OnOff;
    }

    public int getRepeat_Times() {
        return Repeat_Times;
    }

    public void setRepeat_Times(int Repeat_Times) {
        this.Repeat_Times = Repeat_Times;
    }

    public String getRepeat_Flag() {
        return Repeat_Flag;
    }

    public void setRepeat_Flag(String Repeat_Flag) {
        this.Repeat_Flag = Repeat_Flag;
    }

    public int getAuto_Hour() {
        return Auto_Hour;
    }

    public void setAuto_Hour(int Auto_Hour) {
        this.Auto_Hour = Auto_Hour;
    }

    public int getAuto_Minute() {
        return Auto_Minute;
    }

    public void setAuto_Minute(int Auto_Minute) {
        this.Auto_Minute = Auto_Minute;
    }

    public ThingShadowBean getThing_Shadow() {
        return Thing_Shadow;
    }

    public void setThing_Shadow(ThingShadowBean Thing_Shadow) {
        this.Thing_Shadow = Thing_Shadow;
    }

    /**
     * Wraps a single StateBean and adds no values of its own, so it only provides one more nesting
     * level.
     */
    public static class ThingShadowBean implements Parcelable {

        private StateBean state;

        public StateBean getState() {
            return state;
        }

        public void setState(StateBean state) {
            this.state = state;
        }

        public static class StateBean implements Parcelable {

            private DesiredBean desired;

            public DesiredBean getDesired() {
                return desired;
            }

            public void setDesired(DesiredBean desired) {
                this.desired = desired;
            }

            /**
             * Base desired values, holding working_status alone. It is not final, so subclasses
             * extend its Parcel layout by writing their own fields after it.
             */
            public static class DesiredBean implements Parcelable {
                private String working_status;

                public String getWorking_status() {
                    return working_status;
                }

                public void setWorking_status(String working_status) {
                    this.working_status = working_status;
                }

                /**
                 * Declaring the Parcel constructor removes Java's default constructor, so this one
                 * is needed for a plain new DesiredBean() and for LampDesiredBean's empty
                 * constructor.
                 */
                public DesiredBean() {
                }

                @Override
                public int describeContents() {
                    // 0 means the written data contains no special objects such as file
                    // descriptors.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The Parcel layout of this class is a single String, and LampDesiredBean
                    // relies on it being written first.
                    dest.writeString(this.working_status);
                }

                /**
                 * Protected, so only this class, its subclasses and the package can call it.
                 * LampDesiredBean reaches it through super(in) to consume working_status before
                 * reading its own fields.
                 */
                protected DesiredBean(Parcel in) {
                    this.working_status = in.readString();
                }

                /**
                 * Parcel finds this static CREATOR through the class name recorded at write time
                 * and uses it to rebuild a DesiredBean.
                 */
                public static final Parcelable.Creator<DesiredBean> CREATOR = new Parcelable.Creator<DesiredBean>() {
                    @Override
                    public DesiredBean createFromParcel(Parcel source) {
                        return new DesiredBean(source);
                    }

                    @Override
                    public DesiredBean[] newArray(int size) {
                        return new DesiredBean[size];
                    }
                };
            }

            /**
             * Adds three colour-channel ints and three status Strings. Its Parcel layout is
             * working_status, then red, green, blue, then the rgb, main and night statuses.
             */
            public static class LampDesiredBean extends DesiredBean {
                private int color_red_value;
                private int color_green_value;
                private int color_blue_value;
                private String rgb_light_status;
                private String main_light_status;
                private String night_light_status;

                public String getRgb_light_status() {
                    return rgb_light_status;
                }

                public void setRgb_light_status(String rgb_light_status) {
                    this.rgb_light_status = rgb_light_status;
                }

                public String getMain_light_status() {
                    return main_light_status;
                }

                public void setMain_light_status(String main_light_status) {
                    this.main_light_status = main_light_status;
                }

                public String getNight_light_status() {
                    return night_light_status;
                }

                public void setNight_light_status(String night_light_status) {
                    this.night_light_status = night_light_status;
                }

                public int getColor_green_value() {
                    return color_green_value;
                }

                public void setColor_green_value(int color_green_value) {
                    this.color_green_value = color_green_value;
                }

                public int getColor_blue_value() {
                    return color_blue_value;
                }

                public void setColor_blue_value(int color_blue_value) {
                    this.color_blue_value = color_blue_value;
                }

                public int getColor_red_value() {
                    return color_red_value;
                }

                public void setColor_red_value(int color_red_value) {
                    this.color_red_value = color_red_value;
                }

                public LampDesiredBean() {
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    super.writeToParcel(dest, flags);
                    // Written after the superclass field, in the order red, green, blue, then the
                    // three statuses; the constructor below reads them in the same order.
                    dest.writeInt(color_red_value);
                    dest.writeInt(color_green_value);
                    dest.writeInt(color_blue_value);
                    dest.writeString(rgb_light_status);
                    dest.writeString(main_light_status);
                    dest.writeString(night_light_status);
                }

                /**
                 * Java requires super(in) to run first, and that matches the layout, because the
                 * base String sits at the front of the Parcel and reading the ints before it would
                 * shift every value.
                 */
                protected LampDesiredBean(Parcel in) {
                    super(in);
                    color_red_value = in.readInt();
                    color_green_value = in.readInt();
                    color_blue_value = in.readInt();
                    rgb_light_status = in.readString();
                    main_light_status = in.readString();
                    night_light_status = in.readString();
                }

                /**
                 * Hides the inherited CREATOR. Without it, a lookup by the class name would reach
                 * the DesiredBean creator, which builds a plain DesiredBean and leaves the six
                 * lamp values unread.
                 */
                public static final Parcelable.Creator<LampDesiredBean> CREATOR = new Parcelable.Creator<LampDesiredBean>() {
                    @Override
                    public LampDesiredBean createFromParcel(Parcel source) {
                        return new LampDesiredBean(source);
                    }

                    @Override
                    public LampDesiredBean[] newArray(int size) {
                        return new LampDesiredBean[size];
                    }
                };
            }
            public StateBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // desired may be null or a LampDesiredBean. writeParcelable records which one it
                // is, so reading it returns the same runtime type.
                dest.writeParcelable(this.desired, flags);
            }

            protected StateBean(Parcel in) {
                // The DesiredBean class loader also loads LampDesiredBean, since both are nested
                // in the same class, so the subclass name can be resolved.
                this.desired = in.readParcelable(DesiredBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<StateBean> CREATOR = new Parcelable.Creator<StateBean>() {
                @Override
                public StateBean createFromParcel(Parcel source) {
                    return new StateBean(source);
                }

                @Override
                public StateBean[] newArray(int size) {
                    return new StateBean[size];
                }
            };
        }

        public ThingShadowBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.state, flags);
        }

        protected ThingShadowBean(Parcel in) {
            this.state = in.readParcelable(StateBean.class.getClassLoader());
        }

        /**
         * Creator is used unqualified here; it resolves through the Parcelable interface that this
         * class implements.
         */
        public static final Creator<ThingShadowBean> CREATOR = new Creator<ThingShadowBean>() {
            @Override
            public ThingShadowBean createFromParcel(Parcel source) {
                return new ThingShadowBean(source);
            }

            @Override
            public ThingShadowBean[] newArray(int size) {
                return new ThingShadowBean[size];
            }
        };
    }

    public AddBespokeRequest() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout order is five Strings, then Repeat_Times, Repeat_Flag, Auto_Hour and
        // Auto_Minute, then the shadow. Reordering any line here without doing the same in the
        // constructor below corrupts every later value.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Family_Id);
        dest.writeString(this.Room_Id);
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Auto_OnOff);
        dest.writeInt(this.Repeat_Times);
        dest.writeString(this.Repeat_Flag);
        dest.writeInt(this.Auto_Hour);
        dest.writeInt(this.Auto_Minute);
        dest.writeParcelable(this.Thing_Shadow, flags);
    }

    /**
     * Protected, so AddCountdownRequest can call super(in) and read this whole prefix before
     * reading its own field.
     */
    protected AddBespokeRequest(Parcel in) {
        this.Identity_Id = in.readString();
        this.Family_Id = in.readString();
        this.Room_Id = in.readString();
        this.Thing_Name = in.readString();
        this.Auto_OnOff = in.readString();
        this.Repeat_Times = in.readInt();
        this.Repeat_Flag = in.readString();
        this.Auto_Hour = in.readInt();
        this.Auto_Minute = in.readInt();
        // The ThingShadowBean class loader resolves the class name that writeParcelable stored; a
        // null that was written comes back as null.
        this.Thing_Shadow = in.readParcelable(ThingShadowBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<AddBespokeRequest> CREATOR = new Parcelable.Creator<AddBespokeRequest>() {
        @Override
        public AddBespokeRequest createFromParcel(Parcel source) {
            return new AddBespokeRequest(source);
        }

        @Override
        public AddBespokeRequest[] newArray(int size) {
            return new AddBespokeRequest[size];
        }
    };

}
