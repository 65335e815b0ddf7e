/*
 * Holds one robot's record as a mutable bean: a contact, a status code, rights flags, avatar
 * bytes, map and path coordinates, cleaning progress and identity strings, each reached through
 * plain getters and setters. writeToParcel flattens every field into an Android Parcel in one
 * fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order. The write and read sequences form a single positional format with no field
 * tags, so adding, removing or reordering a field in one method without the other corrupts every
 * field after it. toString reports only a subset of the fields.
 */
package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Implementing Parcelable lets instances travel in Intents and Bundles; Android finds the public
 * static CREATOR field by name to rebuild them.
 */
public class RobotInfo implements Parcelable{
	
	/**
	 * Starts null and is also written as null; writeParcelable then records a null marker and
	 * readParcelable returns null on the other side.
	 */
	private Contact mContact = null;
	/**
	 * Both ints default to 0, so a freshly built instance parcels and restores them as 0.
	 */
	private int mRobotStatu = 0, mUserRight = 0;//用户权限
	private boolean mDoorMangicRight = false;//门磁权限
	/**
	 * Avatar byte arrays stay null until set; writeByteArray(null) records a -1 length, which
	 * createByteArray turns back into null rather than an empty array.
	 */
	private byte[] smallAvatar = null, bigAvatar = null;
	private RobotStatus mRobotStatus = null;
	private boolean isSimpleWifi = false;
    private boolean displayAnim = false;
    /**
     * Wall and path coordinates use byte arrays, while the laser and zone coordinate fields below
     * use int arrays; each kind goes through its matching write and create method.
     */
    private byte[] wall_line_x = null, wall_line_y = null, wall_rect_x = null, wall_rect_y = null;
    /**
     * Parcelled with writeIntArray and createIntArray, so a null array survives the round trip as
     * null.
     */
    private int[] goto_point = null, charger_point = null;
    private byte[] goto_path_x = null, goto_path_y = null;
    private boolean  over_ridge;
    private int current_status_percentage;
    private String  work_status;
    private int[] forbidden_zone_x;
    private int[] forbidden_zone_y;
    private int[] planning_rect_x;
    private int[] planning_rect_y;
    private int[] laser_wall_line_x;
    private int[] laser_wall_line_y;
    private int[] laser_goto_path_x;
    private int[] laser_goto_path_y;
    private String firmwareVersion;
    private String Thing_Image_Url;
    /**
     * The point counts are stored separately from the coordinate arrays and nothing in this class
     * keeps them equal to those arrays' lengths.
     */
    private int wall_line_point_num;
    private int wall_rect_point_num;
    private boolean continue_clean;
    private String map_data;
    private int full_map_version;
    private int[] ul_pos;
    private int[] dr_pos;
    private String Identity_Id;
    private String Region_Info;
    private String Thing_Name;
    private String Thing_Region;
    private boolean IsAwsRobot;
    private String sub_type;
    private String Image_Url;

    public boolean isOver_ridge() {
        return over_ridge;
    }

    public void setOver_ridge(boolean over_ridge) {
        this.over_ridge = over_ridge;
    }

    public String getMap_data() {
        return map_data;
    }

    public void setMap_data(String map_data) {
        this.map_data = map_data;
    }

    public int getFull_map_version() {
        return full_map_version;
    }

    public void setFull_map_version(int full_map_version) {
        this.full_map_version = full_map_version;
    }

    public int[] getUl_pos() {
        return ul_pos;
    }

    public void setUl_pos(int[] ul_pos) {
        this.ul_pos = ul_pos;
    }

    public int[] getDr_pos() {
        return dr_pos;
    }

    public void setDr_pos(int[] dr_pos) {
        this.dr_pos = dr_pos;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getWork_status() {
        return work_status;
    }

    public void setWork_status(String work_status) {
        this.work_status = work_status;
    }

    public String getThing_Image_Url() {
        return Thing_Image_Url;
    }

    public void setThing_Image_Url(String thingImageUrl) {
        Thing_Image_Url = thingImageUrl;
    }

    /**
     * Array getters and setters store and hand back the caller's array reference itself, so
     * editing a returned array changes this object without any setter call.
     */
    public byte[] getWall_line_x() {
        return wall_line_x;
    }

    public void setWall_line_x(byte[] wall_line_x) {
        this.wall_line_x = wall_line_x;
    }

    public byte[] getWall_line_y() {
        return wall_line_y;
    }

    public void setWall_line_y(byte[] wall_line_y) {
        this.wall_line_y = wall_line_y;
    }

    public byte[] getWall_rect_x() {
        return wall_rect_x;
    }

    public void setWall_rect_x(byte[] wall_rect_x) {
        this.wall_rect_x = wall_rect_x;
    }

    public byte[] getWall_rect_y() {
        return wall_rect_y;
    }

    public void setWall_rect_y(byte[] wall_rect_y) {
        this.wall_rect_y = wall_rect_y;
    }

    public int getCurrent_status_percentage() {
        return current_status_percentage;
    }

    public void setCurrent_status_percentage(int current_status_percentage) {
        this.current_status_percentage = current_status_percentage;
    }

    public int getWall_line_point_num() {
        return wall_line_point_num;
    }

    public void setWall_line_point_num(int wall_line_point_num) {
        this.wall_line_point_num = wall_line_point_num;
    }

    public int getWall_rect_point_num() {
        return wall_rect_point_num;
    }

    public void setWall_rect_point_num(int wall_rect_point_num) {
        this.wall_rect_point_num = wall_rect_point_num;
    }

    public int[] getGoto_point() {
        return goto_point;
    }

    public void setGoto_point(int[] goto_point) {
        this.goto_point = goto_point;
    }

    public int[] getCharger_point() {
        return charger_point;
    }

    public void setCharger_point(int[] charger_point) {
        this.charger_point = charger_point;
    }

    public byte[] getGoto_path_x() {
        return goto_path_x;
    }

    public void setGoto_path_x(byte[] goto_path_x) {
        this.goto_path_x = goto_path_x;
    }

    public byte[] getGoto_path_y() {
        return goto_path_y;
    }

    public void setGoto_path_y(byte[] goto_path_y) {
        this.goto_path_y = goto_path_y;
    }

    public boolean isContinue_clean() {
        return continue_clean;
    }

    public void setContinue_clean(boolean continue_clean) {
        this.continue_clean = continue_clean;
    }

    /**
     * getmContact and getContact, and likewise the other m-prefixed accessors below, read and
     * write the same fields as their unprefixed twins, so either pair can be used.
     */
    public Contact getmContact() {
        return mContact;
    }

    public void setmContact(Contact mContact) {
        this.mContact = mContact;
    }

    public int getmRobotStatu() {
        return mRobotStatu;
    }

    public void setmRobotStatu(int mRobotStatu) {
        this.mRobotStatu = mRobotStatu;
    }

    public int getmUserRight() {
        return mUserRight;
    }

    public void setmUserRight(int mUserRight) {
        this.mUserRight = mUserRight;
    }

    public boolean ismDoorMangicRight() {
        return mDoorMangicRight;
    }

    public void setmDoorMangicRight(boolean mDoorMangicRight) {
        this.mDoorMangicRight = mDoorMangicRight;
    }

    public int[] getForbidden_zone_x() {
        return forbidden_zone_x;
    }

    public void setForbidden_zone_x(int[] forbidden_zone_x) {
        this.forbidden_zone_x = forbidden_zone_x;
    }

    public int[] getForbidden_zone_y() {
        return forbidden_zone_y;
    }

    public void setForbidden_zone_y(int[] forbidden_zone_y) {
        this.forbidden_zone_y = forbidden_zone_y;
    }

    public int[] getPlanning_rect_x() {
        return planning_rect_x;
    }

    public void setPlanning_rect_x(int[] planning_rect_x) {
        this.planning_rect_x = planning_rect_x;
    }

    public int[] getPlanning_rect_y() {
        return planning_rect_y;
    }

    public void setPlanning_rect_y(int[] planning_rect_y) {
        this.planning_rect_y = planning_rect_y;
    }

    public int[] getLaser_wall_line_x() {
        return laser_wall_line_x;
    }

    public void setLaser_wall_line_x(int[] laser_wall_line_x) {
        this.laser_wall_line_x = laser_wall_line_x;
    }

    public int[] getLaser_wall_line_y() {
        return laser_wall_line_y;
    }

    public void setLaser_wall_line_y(int[] laser_wall_line_y) {
        this.laser_wall_line_y = laser_wall_line_y;
    }

    public int[] getLaser_goto_path_x() {
        return laser_goto_path_x;
    }

    public void setLaser_goto_path_x(int[] laser_goto_path_x) {
        this.laser_goto_path_x = laser_goto_path_x;
    }

    public int[] getLaser_goto_path_y() {
        return laser_goto_path_y;
    }

    public void setLaser_goto_path_y(int[] laser_goto_path_y) {
        this.laser_goto_path_y = laser_goto_path_y;
    }

    /**
     * isAwsRobot, setAwsRobot, setIsAwsRobot and getIsAwsRobot all share the single IsAwsRobot
     * field.
     */
    public boolean isAwsRobot() {
        return IsAwsRobot;
    }

    public void setAwsRobot(boolean isAwsRobot) {
        IsAwsRobot = isAwsRobot;
    }

    /**
     * Leaves every field at its default: references null, ints 0, booleans false.
     */
    public RobotInfo() {}
	
	/**
	 * isSimpleWifi stays false here; use the two-argument constructor to set both.
	 */
	public RobotInfo(Contact contact) {
		this.mContact = contact;
	}
	
	public RobotInfo(boolean isSimpleWifi) {
		this.isSimpleWifi = isSimpleWifi;
	}
	
	/**
	 * Sets the same two fields as the single-argument constructors, just in one call.
	 */
	public RobotInfo(boolean isSimpleWifi, Contact contact) {
		this.isSimpleWifi = isSimpleWifi;
		this.mContact = contact;
	}
	
	/**
	 * Called only through CREATOR; each read below must match, in position and type, the write at
	 * the same step in writeToParcel.
	 */
	protected RobotInfo(Parcel in) {
		// Uses Contact's class loader so readParcelable can instantiate the concrete type written
		// by writeParcelable.
		mContact = in.readParcelable(Contact.class.getClassLoader());
		mRobotStatu = in.readInt();
		mUserRight = in.readInt();
		// Booleans travel as one byte, 1 for true and 0 for false, so any nonzero byte reads back
		// as true.
		mDoorMangicRight = in.readByte() != 0;
		// createByteArray reads the length first; a -1 length yields null, otherwise a new array
		// of that size.
		smallAvatar = in.createByteArray();
		bigAvatar = in.createByteArray();
		// RobotStatus is restored with its own class loader, mirroring the mContact read.
		mRobotStatus = in.readParcelable(RobotStatus.class.getClassLoader());
		isSimpleWifi = in.readByte() != 0;
        displayAnim = in.readByte() != 0;
        over_ridge = in.readByte() != 0;
        current_status_percentage = in.readInt();
        // readString returns null when writeString was given null, so an unset work_status stays
        // null.
        work_status=in.readString();
        forbidden_zone_x = in.createIntArray();
        forbidden_zone_y = in.createIntArray();
        planning_rect_x = in.createIntArray();
        planning_rect_y = in.createIntArray();
        laser_wall_line_x = in.createIntArray();
        laser_wall_line_y =in.createIntArray();
        laser_goto_path_x = in.createIntArray();
        laser_goto_path_y = in.createIntArray();
        firmwareVersion = in.readString();
        Thing_Image_Url = in.readString();
        wall_line_x = in.createByteArray();
        wall_line_y = in.createByteArray();
        wall_rect_x = in.createByteArray();
        wall_rect_y = in.createByteArray();
        // Two bare ints follow the four wall arrays; reading them earlier would misalign every
        // later field.
        wall_line_point_num = in.readInt();
        wall_rect_point_num = in.readInt();
        goto_point = in.createIntArray();
        charger_point = in.createIntArray();
        goto_path_x = in.createByteArray();
        goto_path_y = in.createByteArray();
        continue_clean = in.readByte() != 0;
        map_data = in.readString();
        full_map_version = in.readInt();
        ul_pos = in.createIntArray();
        dr_pos = in.createIntArray();
        Identity_Id = in.readString();
        Region_Info = in.readString();
        Thing_Name = in.readString();
        Thing_Region = in.readString();
        IsAwsRobot = in.readByte() != 0;
        sub_type = in.readString();
        Image_Url = in.readString();
        // These last three fields are declared near the end of the class, but only the read order
        // matters, and it puts them after Image_Url to match the writer.
        family_id = in.readString();
        room_id = in.readString();
        isCommonThing = in.readByte() != 0;
	}

	/**
	 * displayAnim is included in the parcel, so its value survives passing the object between
	 * components.
	 */
	public void setDisplayAnim(boolean displayAnim) {
        this.displayAnim = displayAnim;
    }

    public boolean isDisplayAnim() {
        return displayAnim;
    }

    public Contact getContact() {
		return mContact;
	}
	
	public void setContact(Contact contact) {
		this.mContact = contact;
	}
	
	public int getRobotStatu() {
		return mRobotStatu;
	}
	
	public void setRobotStatu(int robotStatu) {
		this.mRobotStatu = robotStatu;
	}
	
	public int getUserRight() {
		return mUserRight;
	}

	public void setUserRight(int userRight) {
		this.mUserRight = userRight;
	}

	public boolean isDoorMangicRight() {
		return mDoorMangicRight;
	}

	public void setDoorMangicRight(boolean doorMangicRight) {
		this.mDoorMangicRight = doorMangicRight;
	}
	
	/**
	 * Returns whatever RobotStatus was last set or unparcelled; it is null on a newly built
	 * instance.
	 */
	public RobotStatus getmRobotStatus() {
		return mRobotStatus;
	}

	public void setmRobotStatus(RobotStatus mRobotStatus) {
		this.mRobotStatus = mRobotStatus;
	}

	/**
	 * Returns 0 because no field holds a file descriptor that would require the
	 * CONTENTS_FILE_DESCRIPTOR flag.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes fields strictly in the order the Parcel constructor reads them; for example,
	 * inserting a new int before mUserRight would make the reader take that int as mUserRight and
	 * shift every later value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// flags pass through to the nested Parcelables so they receive the same write context as
		// this object.
		dest.writeParcelable(mContact, flags);
		dest.writeInt(mRobotStatu);
		dest.writeInt(mUserRight);
		// Encodes the boolean as a byte since this writer stores booleans as bytes, matching the
		// readByte check in the constructor.
		dest.writeByte((byte) (mDoorMangicRight ? 1 : 0));
		// Null arrays are allowed here; the reader's createByteArray yields null for them.
		dest.writeByteArray(smallAvatar);
		dest.writeByteArray(bigAvatar);
		dest.writeParcelable(mRobotStatus, flags);
		dest.writeByte((byte) (isSimpleWifi ? 1 : 0));
        dest.writeByte((byte) (displayAnim ? 1 : 0));
        dest.writeByte((byte) (over_ridge ? 1 : 0));
        dest.writeInt(current_status_percentage);
        dest.writeString(work_status);
        // Int arrays are written as a length followed by the elements, or -1 for null, which
        // createIntArray reverses.
        dest.writeIntArray(forbidden_zone_x);
        dest.writeIntArray(forbidden_zone_y);
        dest.writeIntArray(planning_rect_x);
        dest.writeIntArray(planning_rect_y);
        dest.writeIntArray(laser_wall_line_x);
        dest.writeIntArray(laser_wall_line_y);
        dest.writeIntArray(laser_goto_path_x);
        dest.writeIntArray(laser_goto_path_y);
        dest.writeString(firmwareVersion);
        dest.writeString(Thing_Image_Url);
        dest.writeByteArray(wall_line_x);
        dest.writeByteArray(wall_line_y);
        dest.writeByteArray(wall_rect_x);
        dest.writeByteArray(wall_rect_y);
        dest.writeInt(wall_line_point_num);
        dest.writeInt(wall_rect_point_num);
        dest.writeIntArray(goto_point);
        dest.writeIntArray(charger_point);
        dest.writeByteArray(goto_path_x);
        dest.writeByteArray(goto_path_y);
        dest.writeByte((byte) (continue_clean ? 1 : 0));
        // map_data is written as a whole string, so a large map makes the whole parcel larger.
        dest.writeString(map_data);
        dest.writeInt(full_map_version);
        dest.writeIntArray(ul_pos);
        dest.writeIntArray(dr_pos);
        dest.writeString(Identity_Id);
        dest.writeString(Region_Info);
        dest.writeString(Thing_Name);
        dest.writeString(Thing_Region);
        dest.writeByte((byte) (IsAwsRobot ? 1 : 0));
        dest.writeString(sub_type);
        dest.writeString(Image_Url);
        // Closing fields, written last to match their place at the end of the constructor.
        dest.writeString(family_id);
        dest.writeString(room_id);
        dest.writeByte((byte) (isCommonThing ? 1 : 0));
    }

	public byte[] getSmallAvatar() {
		return smallAvatar;
	}

	public void setSmallAvatar(byte[] smallAvatar) {
		this.smallAvatar = smallAvatar;
	}

	public byte[] getBigAvatar() {
		return bigAvatar;
	}

	public void setBigAvatar(byte[] bigAvatar) {
		this.bigAvatar = bigAvatar;
	}

	public boolean isSimpleWifi() {
		return isSimpleWifi;
	}

	public void setSimpleWifi(boolean isSimpleWifi) {
		this.isSimpleWifi = isSimpleWifi;
	}

	/**
	 * Must stay public, static and named CREATOR, because the Parcel framework looks the field up
	 * by that name when unparcelling.
	 */
	public static final Creator<RobotInfo> CREATOR = new Creator<RobotInfo>() {
		@Override
		public RobotInfo createFromParcel(Parcel in) {
			// Delegates to the protected constructor, which holds the field-by-field read order.
			return new RobotInfo(in);
		}

		@Override
		public RobotInfo[] newArray(int size) {
			// Gives back an array of null slots; the framework fills them when unparcelling typed
			// arrays.
			return new RobotInfo[size];
		}
	};

	/**
	 * Returns the same shared CREATOR instance rather than creating a new one.
	 */
	public static Parcelable.Creator<RobotInfo> getCREATOR() {
		return CREATOR;
	}

    /**
     * Defaults to false and is parcelled as a byte after room_id.
     */
    private boolean isCommonThing;

    public boolean isCommonThing() {
        return isCommonThing;
    }

    public void setCommonThing(boolean commonThing) {
        isCommonThing = commonThing;
    }
    /**
     * Read and written just before room_id, after Image_Url.
     */
    private String family_id;

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }
    private String room_id;
    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
    /**
     * sub_type is written between IsAwsRobot and Image_Url in the parcel.
     */
    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getSub_type() {
        return sub_type;
    }
    public void setIsAwsRobot(boolean isAwsRobot) {
        IsAwsRobot = isAwsRobot;
    }
    public boolean getIsAwsRobot(){
        return IsAwsRobot;
    }

    public void setImage_Url(String imageUrl) {
        Image_Url = imageUrl;
    }

    public String getImage_Url() {
        return Image_Url;
    }
    /**
     * Region_Info, Thing_Name and Thing_Region are parcelled in that order after Identity_Id.
     */
    public void setRegion_Info(String regionInfo) {
        Region_Info = regionInfo;
    }
    public void setThing_Name(String thingName) {
        Thing_Name = thingName;
    }
    public void setThing_Region(String thingRegion) {
        Thing_Region = thingRegion;
    }
    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getRegion_Info() {
        return Region_Info;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public String getThing_Region() {
        return Thing_Region;
    }

    public void setIdentity_Id(String identityId) {
        Identity_Id = identityId;
    }

    /**
     * Builds a readable summary of part of the state; map, path, zone and firmware fields are left
     * out.
     */
    @Override
    public String toString() {
        // Arrays.toString prints every avatar byte, or the word null for an unset array, so output
        // grows with avatar size; string fields are wrapped in single quotes.
        return "RobotInfo{" +
                "mContact=" + mContact +
                ", mRobotStatu=" + mRobotStatu +
                ", mUserRight=" + mUserRight +
                ", mDoorMangicRight=" + mDoorMangicRight +
                ", smallAvatar=" + Arrays.toString(smallAvatar) +
                ", bigAvatar=" + Arrays.toString(bigAvatar) +
                ", mRobotStatus=" + mRobotStatus +
                ", isSimpleWifi=" + isSimpleWifi +
                ", Identity_Id='" + Identity_Id + '\'' +
                ", Region_Info='" + Region_Info + '\'' +
                ", Thing_Name='" + Thing_Name + '\'' +
                ", Thing_Region='" + Thing_Region + '\'' +
                ", IsAwsRobot=" + IsAwsRobot +
                ", sub_type='" + sub_type + '\'' +
                '}';
    }
}
