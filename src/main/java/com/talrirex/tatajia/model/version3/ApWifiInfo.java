/*
 * Models a nested Wi-Fi request as four levels, each a Parcelable: ApWifiInfo, RequestBean,
 * StationBean and ConnectStationBean, which holds the actual strings. Parcelling works from the
 * top down. Each outer writeToParcel hands its single child to writeParcelable, and each outer
 * Parcel constructor calls readParcelable with the child class's loader. Only ConnectStationBean
 * writes raw strings, so the nine-string order there decides whether a round trip succeeds. The
 * toString methods chain the same way, with each level printing its child.
 */
package com.talrirex.tatajia.model.version3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Top level of the nesting; its only state is the Request child, which may be null until
 * setRequest is called.
 */
public class ApWifiInfo implements Parcelable {

    @Override
    public String toString() {
        return "ApWifiInfo{" +
                "Request=" + Request +
                '}';
    }

    private RequestBean Request;

    public RequestBean getRequest() {
        return Request;
    }

    public void setRequest(RequestBean Request) {
        this.Request = Request;
    }


    /**
     * Second level; wraps one StationBean and parcels it as a nested Parcelable rather than
     * copying its fields.
     */
    public static class RequestBean implements Parcelable {

        @Override
        public String toString() {
            return "RequestBean{" +
                    "Station=" + Station +
                    '}';
        }

        private StationBean Station;

        public StationBean getStation() {
            return Station;
        }

        public void setStation(StationBean Station) {
            this.Station = Station;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the child's class name before its data, so a null Station is
            // written as a null marker and read back as null.
            dest.writeParcelable(this.Station, flags);
        }

        public RequestBean() {
        }

        protected RequestBean(Parcel in) {
            // The class loader passed here is used to resolve the class name stored by
            // writeParcelable; without a loader that can see StationBean, the nested read would
            // fail to find its CREATOR.
            this.Station = in.readParcelable(StationBean.class.getClassLoader());
        }

        public static final Creator<RequestBean> CREATOR = new Creator<RequestBean>() {
            @Override
            public RequestBean createFromParcel(Parcel source) {
                return new RequestBean(source);
            }

            @Override
            public RequestBean[] newArray(int size) {
                return new RequestBean[size];
            }
        };


        /**
         * Third level; holds one ConnectStationBean and follows the same nested-parcel pattern as
         * RequestBean.
         */
        public static class StationBean  implements Parcelable {

            @Override
            public String toString() {
                return "StationBean{" +
                        "Connect_Station=" + Connect_Station +
                        '}';
            }

            private ConnectStationBean Connect_Station;

            public ConnectStationBean getConnect_Station() {
                return Connect_Station;
            }

            public void setConnect_Station(ConnectStationBean Connect_Station) {
                this.Connect_Station = Connect_Station;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.Connect_Station, flags);
            }

            public StationBean() {
            }

            protected StationBean(Parcel in) {
                // Mirrors writeToParcel: reads the single nested child with ConnectStationBean's
                // loader, so a null child written by writeParcelable comes back as null.
                this.Connect_Station = in.readParcelable(ConnectStationBean.class.getClassLoader());
            }

            public static final Creator<StationBean> CREATOR = new Creator<StationBean>() {
                @Override
                public StationBean createFromParcel(Parcel source) {
                    return new StationBean(source);
                }

                @Override
                public StationBean[] newArray(int size) {
                    return new StationBean[size];
                }
            };

            /**
             * Innermost level and the only one carrying data: nine strings, all optional, with no
             * validation in setters or constructors.
             */
            public static class ConnectStationBean implements Parcelable {

                @Override
                public String toString() {
                    // Prints eight of the nine fields; APP_Info is not part of this string.
                    return "ConnectStationBean{" +
                            "ssid='" + ssid + '\'' +
                            ", password='" + password + '\'' +
                            ", token='" + token + '\'' +
                            ", admin='" + admin + '\'' +
                            ", Region_Info='" + Region_Info + '\'' +
                            ", Identity_Id='" + Identity_Id + '\'' +
                            ", Sub_Type='" + Sub_Type + '\'' +
                            ", User_Account='" + User_Account + '\'' +
                            '}';
                }

                /**
                 * The empty constructor leaves every field null, and writeString and readString
                 * carry those nulls through a parcel round trip.
                 */
                public ConnectStationBean() {
                }

                private String ssid;
                private String password;
                private String token;
                private String admin;
                private String Region_Info;
                private String Identity_Id;
                private String Sub_Type;



                private String User_Account;

                public String getSsid() {
                    return ssid;
                }

                public void setSsid(String ssid) {
                    this.ssid = ssid;
                }

                public String getPassword() {
                    return password;
                }

                public void setPassword(String password) {
                    this.password = password;
                }

                public String getToken() {
                    return token;
                }

                public void setToken(String token) {
                    this.token = token;
                }

                public String getAdmin() {
                    return admin;
                }

                public void setAdmin(String admin) {
                    this.admin = admin;
                }

                public String getRegion_Info() {
                    return Region_Info;
                }

                public void setRegion_Info(String Region_Info) {
                    this.Region_Info = Region_Info;
                }

                public String getIdentity_Id() {
                    return Identity_Id;
                }

                public void setIdentity_Id(String Identity_Id) {
                    this.Identity_Id = Identity_Id;
                }

                public String getSub_Type() {
                    return Sub_Type;
                }

                public void setSub_Type(String Sub_Type) {
                    this.Sub_Type = Sub_Type;
                }

                public String getUser_Account() {
                    return User_Account;
                }

                public void setUser_Account(String User_Account) {
                    this.User_Account = User_Account;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Nine strings are written positionally in this order: ssid, password, token,
                    // admin, Region_Info, Identity_Id, Sub_Type, User_Account, then APP_Info;
                    // adding, removing or reordering a field here requires the same change in the
                    // Parcel constructor.
                    dest.writeString(this.ssid);
                    dest.writeString(this.password);
                    dest.writeString(this.token);
                    dest.writeString(this.admin);
                    dest.writeString(this.Region_Info);
                    dest.writeString(this.Identity_Id);
                    dest.writeString(this.Sub_Type);
                    dest.writeString(this.User_Account);
                    dest.writeString(this.APP_Info);
                }

                /**
                 * Reads the nine strings in exactly the order writeToParcel wrote them; reading
                 * one extra or one fewer would shift every later field by one.
                 */
                protected ConnectStationBean(Parcel in) {
                    this.ssid = in.readString();
                    this.password = in.readString();
                    this.token = in.readString();
                    this.admin = in.readString();
                    this.Region_Info = in.readString();
                    this.Identity_Id = in.readString();
                    this.Sub_Type = in.readString();
                    this.User_Account = in.readString();
                    this.APP_Info = in.readString();
                }

                public static final Creator<ConnectStationBean> CREATOR = new Creator<ConnectStationBean>() {
                    @Override
                    public ConnectStationBean createFromParcel(Parcel source) {
                        return new ConnectStationBean(source);
                    }

                    @Override
                    public ConnectStationBean[] newArray(int size) {
                        return new ConnectStationBean[size];
                    }
                };

                /**
                 * Declared after CREATOR but still parcelled last, as the ninth string in both
                 * writeToParcel and the Parcel constructor.
                 */
                private String APP_Info;

                public String getAPP_Info() {
                    return APP_Info;
                }

                public void setAPP_Info(String APP_Info) {
                    this.APP_Info = APP_Info;
                }
            }
        }


    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegates the whole tree to the RequestBean child; the flags value is passed down so
        // each level parcels its child the same way.
        dest.writeParcelable(this.Request, flags);
    }

    public ApWifiInfo() {
    }

    protected ApWifiInfo(Parcel in) {
        // Starts the top-down rebuild: this read triggers RequestBean's CREATOR, which in turn
        // reads StationBean and then ConnectStationBean.
        this.Request = in.readParcelable(RequestBean.class.getClassLoader());
    }

    public static final Creator<ApWifiInfo> CREATOR = new Creator<ApWifiInfo>() {
        @Override
        public ApWifiInfo createFromParcel(Parcel source) {
            return new ApWifiInfo(source);
        }

        @Override
        public ApWifiInfo[] newArray(int size) {
            return new ApWifiInfo[size];
        }
    };
}
