/*
 * Holds one snapshot of a device's reported state as plain mutable fields: cleaning state,
 * battery, switches, user right, lamp colors, temperatures and probe calibration, energy counters,
 * lighting, water level, map data and a resume-cleaning flag. Callers fill it through setters and
 * read it back through getters, and nothing is validated or synchronized. To pass it between
 * Android components, writeToParcel writes every field in one fixed order, and the Parcel
 * constructor, reached through CREATOR and RobotStatusCreator, reads them back in that same order.
 * The two lists must therefore change together. toString prints only a subset of the fields, for
 * logging.
 */
package com.talrirex.tatajia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class RobotStatus implements Parcelable {
    /**
     * The no-argument constructor assigns nothing, so a fresh instance holds 0 here, the first
     * listed code, until setRobotStatus is called.
     */
    private int robotStatus;//0=待机,1=充电中,2=清扫中,3=暂停状态,4=故障,5=预约,6=自动中

    /**
     * Stored without any range check: setRobotPower(150) or setRobotPower(-1) keeps that value and
     * carries it unchanged through the parcel.
     */
    private int robotPower;//电池电量百分比
    /**
     * The default of 0 matches the no-data code, so an instance that is built and never filled
     * reports no speed data.
     */
    private int robotSpeedStatus;//0=无数据,1=标准,2=中,3=强
    private int robotError;//0=无故障,1=正常(有故障但不影响工作),2=报错

    /**
     * The default of 0 is the first listed mode, so an unset instance cannot be told apart from
     * one that was set to that mode.
     */
    private int robotPathStatus;//0=随机,1=沿边,2=定点

    /**
     * No value codes are given for this field; like the others it defaults to 0 and travels
     * through the parcel as one int.
     */
    private int robotFanStatus;

    /**
     * Each of these three switches goes into the parcel as one byte, 1 for true and 0 for false,
     * and any nonzero byte reads back as true.
     */
    private boolean yanSwitch;//延时开关,默认false
    private boolean jingSwitch;//静音开关,默认false
    private boolean shuangSwitch;//双尘盒开关，默认false（关）

    //拖布状态
    private int jM_Status;

    /**
     * Parcelled right after jM_Status but left out of toString, so log output never shows it.
     */
    private boolean hasWaterTank;//需不需要水箱
    // 用户权限,0=独占(或者是主人)
    //1=可共享
    //2=共享
    private int userRight;
    // 机器人类型
    private String from;

    //机器人聊天模式状态
    private int robotChatStatus;//0=对话模式,1=玩耍模式

    /**
     * Held as a boolean even though its comment speaks of 0 and 1; in the parcel, false becomes
     * byte 0 and true becomes byte 1.
     */
    private boolean robotDLStatus;//0=没掉,1=掉了

    private boolean on_off;
    /**
     * Stays null until setLampColor is called, and the indexed setter then creates a four-slot
     * array. A null array round-trips as null, because writeIntArray records a length of -1 and
     * createIntArray turns that back into null.
     */
    private int[] lampColor;
    /**
     * Plain int with no unit fixed by this class; it defaults to 0.
     */
    private int cleanTime;//清扫时间
    private int pointNum;//家庭经常去的点

    /**
     * Temperatures are doubles written with writeDouble, so a value such as 21.5 comes back
     * exactly as 21.5.
     */
    private double set_tem;//设定的温度
    private double air_tem;//室内温度

    private String control_mode;//控制模式
    /**
     * Kept as text, so the listed codes are the strings "1" and "2", and a caller comparing
     * against ints must convert first.
     */
    private String safe_lock;//电器安全锁：1-锁 ； 2-关闭

    private double floor_tem;//地温

    private String workmode;//工作模式

    private String freeze_protect;//防冻开启温度

    /**
     * Like the two calibration values below it, this is a double written with writeDouble right
     * after freeze_protect.
     */
    private double outer_sen_top;
    private double inter_sen_cal;//内部探头标定
    private double outer_sen_cal;//外部探头标定

    private String bgl;//背光灯

    private String poweron_state;//上电状态

    //能源记录相关
    private int total_use_W_h;//总共用电量Watt/h
    private int total_save_W_h;//总共节电量Watt/h
    private int today_use_W_h;//今日用电量Watt/h
    private int today_save_W_h;//今日节电量Watt/h
    private int voltage_V;//电压（单位：V）
    private int current_mA;//电流（单位：mA）
    private int power_W;//功率（单位：W）
    private String energy_info;// 能源数据相关信息

    //灯光
    private String main_light_status;//机器人主灯状态 开/关
    private String rgb_light_status;//机器人RGB灯状态 开/关
    private String night_light_status;//机器人夜灯状态 蓝/绿/紫/白/红/黄/关
    private String rgb_mode;//机器人色彩模式 色彩/频闪/流光/跑马灯
    /**
     * The color components, brightness and saturation are unbounded ints, parcelled in this same
     * order, and toString does not show them.
     */
    private int bed_red_value;//机器人RGB灯红值
    private int bed_greed_value;//机器人RGB灯绿值
    private int bed_blue_value;//机器人RGB灯蓝值
    private int bed_brightness;//机器人RGB灯亮度
    private int bed_saturation;//机器人RGB灯饱和度

    /**
     * Held as a String, so the listed levels arrive as text such as "4", not as numbers; the field
     * is null until set.
     */
    private String water_level;//水箱水位  0等待检测，1无水位，2低水位，4中水位，8高水位
    private double clean_area;//清扫面积
    /**
     * The whole map is one string and is copied into every parcel of this object, so a large map
     * makes each parcel large.
     */
    private String map_data;
    private int full_map_version;//地图版本号
    /**
     * The position arrays have no fixed length here and may be null. Each goes through
     * writeIntArray and createIntArray, so a null array stays null after a round trip.
     */
    private int[] ul_pos;//机器人当前坐标点
    private int[] dr_pos;//机器人当前朝向点

    /**
     * Parcelled as one byte, right after the two position arrays.
     */
    private boolean map_research_completed;//地图构建状态 true 已完成 false未完成
    private String voice_switch;//语音提示开关

    //断电续扫
    private boolean continue_clean;//是否需要断电续扫,false为不需要continue_clean,true为需要continue_clean

    public void setjM_Status(int jM_Status) {
        this.jM_Status = jM_Status;
    }

    public int getjM_Status() {
        return jM_Status;
    }

    public boolean isHasWaterTank() {
        return hasWaterTank;
    }

    public void setHasWaterTank(boolean hasWaterTank) {
        this.hasWaterTank = hasWaterTank;
    }

    public boolean isMap_research_completed() {
        return map_research_completed;
    }

    public void setMap_research_completed(boolean map_research_completed) {
        this.map_research_completed = map_research_completed;
    }

    public String getWater_level() {
        return water_level;
    }

    public void setWater_level(String water_level) {
        this.water_level = water_level;
    }

    public String getVoice_switch() {
        return voice_switch;
    }

    public void setVoice_switch(String voice_switch) {
        this.voice_switch = voice_switch;
    }

    public boolean isContinue_clean() {
        return continue_clean;
    }

    public void setContinue_clean(boolean continue_clean) {
        this.continue_clean = continue_clean;
    }

    public double getClean_area() {
        return clean_area;
    }

    public void setClean_area(double clean_area) {
        this.clean_area = clean_area;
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

    /**
     * Returns the stored array itself, so changes the caller makes to it show up in this object.
     */
    public int[] getUl_pos() {
        return ul_pos;
    }

    /**
     * Keeps the caller's array, not a copy, so later edits to that array change this status too.
     */
    public void setUl_pos(int[] ul_pos) {
        this.ul_pos = ul_pos;
    }

    public int[] getDr_pos() {
        return dr_pos;
    }

    public void setDr_pos(int[] dr_pos) {
        this.dr_pos = dr_pos;
    }

    public String getMain_light_status() {
        return main_light_status;
    }

    public void setMain_light_status(String main_light_status) {
        this.main_light_status = main_light_status;
    }

    public String getRgb_light_status() {
        return rgb_light_status;
    }

    public void setRgb_light_status(String rgb_light_status) {
        this.rgb_light_status = rgb_light_status;
    }

    public String getNight_light_status() {
        return night_light_status;
    }

    public void setNight_light_status(String night_light_status) {
        this.night_light_status = night_light_status;
    }

    public String getRgb_mode() {
        return rgb_mode;
    }

    public void setRgb_mode(String rgb_mode) {
        this.rgb_mode = rgb_mode;
    }

    public int getBed_red_value() {
        return bed_red_value;
    }

    public void setBed_red_value(int bed_red_value) {
        this.bed_red_value = bed_red_value;
    }

    public int getBed_greed_value() {
        return bed_greed_value;
    }

    public void setBed_greed_value(int bed_greed_value) {
        this.bed_greed_value = bed_greed_value;
    }

    public int getBed_blue_value() {
        return bed_blue_value;
    }

    public void setBed_blue_value(int bed_blue_value) {
        this.bed_blue_value = bed_blue_value;
    }

    public int getBed_brightness() {
        return bed_brightness;
    }

    public void setBed_brightness(int bed_brightness) {
        this.bed_brightness = bed_brightness;
    }

    public int getBed_saturation() {
        return bed_saturation;
    }

    public void setBed_saturation(int bed_saturation) {
        this.bed_saturation = bed_saturation;
    }

    public int getTotal_use_W_h() {
        return total_use_W_h;
    }

    public void setTotal_use_W_h(int total_use_W_h) {
        this.total_use_W_h = total_use_W_h;
    }

    public int getTotal_save_W_h() {
        return total_save_W_h;
    }

    public void setTotal_save_W_h(int total_save_W_h) {
        this.total_save_W_h = total_save_W_h;
    }

    public int getToday_use_W_h() {
        return today_use_W_h;
    }

    public void setToday_use_W_h(int today_use_W_h) {
        this.today_use_W_h = today_use_W_h;
    }

    public int getToday_save_W_h() {
        return today_save_W_h;
    }

    public void setToday_save_W_h(int today_save_W_h) {
        this.today_save_W_h = today_save_W_h;
    }

    public int getVoltage_V() {
        return voltage_V;
    }

    public void setVoltage_V(int voltage_V) {
        this.voltage_V = voltage_V;
    }

    public int getCurrent_mA() {
        return current_mA;
    }

    public void setCurrent_mA(int current_mA) {
        this.current_mA = current_mA;
    }

    public int getPower_W() {
        return power_W;
    }

    public void setPower_W(int power_W) {
        this.power_W = power_W;
    }

    public String getEnergy_info() {
        return energy_info;
    }

    public void setEnergy_info(String energy_info) {
        this.energy_info = energy_info;
    }

    public void setOuter_sen_top(double outer_sen_top) {
        this.outer_sen_top = outer_sen_top;
    }

    public double getOuter_sen_top() {
        return outer_sen_top;
    }

    public void setInter_sen_cal(double inter_sen_cal) {
        this.inter_sen_cal = inter_sen_cal;
    }

    public double getInter_sen_cal() {
        return inter_sen_cal;
    }

    public void setOuter_sen_cal(double outer_sen_cal) {
        this.outer_sen_cal = outer_sen_cal;
    }

    public double getOuter_sen_cal() {
        return outer_sen_cal;
    }


    public void setBgl(String bgl) {
        this.bgl = bgl;
    }

    public String getBgl() {
        return bgl;
    }

    public void setPoweron_state(String poweron_state) {
        this.poweron_state = poweron_state;
    }

    public String getPoweron_state() {
        return poweron_state;
    }

    public void setFreeze_protect(String freeze_protect) {
        this.freeze_protect = freeze_protect;
    }

    public String getFreeze_protect() {
        return freeze_protect;
    }


    public void setSet_tem(double set_tem) {
        this.set_tem = set_tem;
    }

    public void setAir_tem(double air_tem) {
        this.air_tem = air_tem;
    }

    public double getSet_tem() {
        return set_tem;
    }

    public double getAir_tem() {
        return air_tem;
    }


    public void setControl_mode(String control_mode) {
        this.control_mode = control_mode;
    }

    public String getControl_mode() {
        return control_mode;
    }

    public void setSafe_lock(String safe_lock) {
        this.safe_lock = safe_lock;
    }

    public String getSafe_lock() {
        return safe_lock;
    }

    public void setFloor_tem(double floor_tem) {
        this.floor_tem = floor_tem;
    }

    public double getFloor_tem() {
        return floor_tem;
    }

    public void setWorkmode(String workmode) {
        this.workmode = workmode;
    }

    public String getWorkmode() {
        return workmode;
    }

    /**
     * Stores the array reference as given; its length, not four, then bounds what
     * setLampColor(int, int) and getLampColor(int) may index.
     */
    public void setLampColor(int[] lampColor) {
        this.lampColor = lampColor;
    }

    public void setCleanTime(int cleanTime) {
        this.cleanTime = cleanTime;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    /**
     * Returns the live array, or null if no color was ever set.
     */
    public int[] getLampColor() {
        return lampColor;
    }

    public int getCleanTime() {
        return cleanTime;
    }

    public int getPointNum() {
        return pointNum;
    }


    /**
     * Leaves every field at Java defaults: 0, false, 0.0, and null for strings and arrays.
     */
    public RobotStatus() {
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getUserRight() {
        return userRight;
    }

    public void setUserRight(int userRight) {
        this.userRight = userRight;
    }

    public int getRobotChatStatus() {
        return robotChatStatus;
    }

    public void setRobotChatStatus(int robotChatStatus) {
        this.robotChatStatus = robotChatStatus;
    }

    public int getRobotStatus() {
        return robotStatus;
    }

    public void setRobotStatus(int robotStatus) {
        this.robotStatus = robotStatus;
    }

    public boolean isRobotDLStatus() {
        return robotDLStatus;
    }

    public void setRobotDLStatus(boolean robotDLStatus) {
        this.robotDLStatus = robotDLStatus;
    }

    public int getRobotError() {
        return robotError;
    }

    public void setRobotError(int robotError) {
        this.robotError = robotError;
    }

    public int getRobotPower() {
        return robotPower;
    }

    public void setRobotPower(int robotPower) {
        this.robotPower = robotPower;
    }

    public int getRobotSpeedStatus() {
        return robotSpeedStatus;
    }

    public void setRobotSpeedStatus(int robotSpeedStatus) {
        this.robotSpeedStatus = robotSpeedStatus;
    }

    public int getRobotFanStatus() {
        return robotFanStatus;
    }

    public void setRobotFanStatus(int robotFanStatus) {
        this.robotFanStatus = robotFanStatus;
    }

    public int getRobotPathStatus() {
        return robotPathStatus;
    }

    public void setRobotPathStatus(int robotPathStatus) {
        this.robotPathStatus = robotPathStatus;
    }

    public boolean isYanSwitch() {
        return yanSwitch;
    }

    public void setYanSwitch(boolean yanSwitch) {
        this.yanSwitch = yanSwitch;
    }

    public boolean isJingSwitch() {
        return jingSwitch;
    }

    public void setJingSwitch(boolean jingSwitch) {
        this.jingSwitch = jingSwitch;
    }

    public boolean isShuangSwitch() {
        return shuangSwitch;
    }

    public void setShuangSwitch(boolean shuangSwitch) {
        this.shuangSwitch = shuangSwitch;
    }

    public boolean isOn_off() {
        return on_off;
    }

    public void setOn_off(boolean on_off) {
        this.on_off = on_off;
    }

    /**
     * Creates a four-slot array on first use, so position must then be 0 to 3. For example,
     * setLampColor(2, c) on a fresh instance gives [0, 0, c, 0]. An out-of-range position throws
     * ArrayIndexOutOfBoundsException and writes nothing into the array.
     */
    public void setLampColor(int position, int lampColor) {
        if (this.lampColor == null) this.lampColor = new int[4];
        this.lampColor[position] = lampColor;
    }

    /**
     * Returns 0 when no array exists, without creating one; when an array is present, the position
     * must lie inside it or the access throws.
     */
    public int getLampColor(int position) {
        return lampColor == null ? 0 : lampColor[position];
    }


    /**
     * Lists fields up to energy_info in declaration order. hasWaterTank and the lighting, water,
     * map and resume fields are left out. lampColor goes through Arrays.toString, so its contents
     * appear rather than an array identity.
     */
    @Override
    public String toString() {
        return "RobotStatus{" +
                "robotStatus=" + robotStatus +
                ", robotPower=" + robotPower +
                ", robotSpeedStatus=" + robotSpeedStatus +
                ", robotError=" + robotError +
                ", robotPathStatus=" + robotPathStatus +
                ", robotFanStatus=" + robotFanStatus +
                ", yanSwitch=" + yanSwitch +
                ", jingSwitch=" + jingSwitch +
                ", shuangSwitch=" + shuangSwitch +
                ", jM_Status=" + jM_Status +
                ", userRight=" + userRight +
                ", from='" + from + '\'' +
                ", robotChatStatus=" + robotChatStatus +
                ", robotDLStatus=" + robotDLStatus +
                ", on_off=" + on_off +
                ", lampColor=" + Arrays.toString(lampColor) +
                ", cleanTime=" + cleanTime +
                ", pointNum=" + pointNum +
                ", set_tem=" + set_tem +
                ", air_tem=" + air_tem +
                ", control_mode='" + control_mode + '\'' +
                ", safe_lock='" + safe_lock + '\'' +
                ", floor_tem=" + floor_tem +
                ", workmode='" + workmode + '\'' +
                ", freeze_protect='" + freeze_protect + '\'' +
                ", outer_sen_top=" + outer_sen_top +
                ", inter_sen_cal=" + inter_sen_cal +
                ", outer_sen_cal=" + outer_sen_cal +
                ", bgl='" + bgl + '\'' +
                ", poweron_state='" + poweron_state + '\'' +
                ", total_use_W_h=" + total_use_W_h +
                ", total_save_W_h=" + total_save_W_h +
                ", today_use_W_h=" + today_use_W_h +
                ", today_save_W_h=" + today_save_W_h +
                ", voltage_V=" + voltage_V +
                ", current_mA=" + current_mA +
                ", power_W=" + power_W +
                ", energy_info='" + energy_info + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor, which is what the Parcelable contract asks
     * this flag to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, including those toString skips, in one fixed order that the Parcel
     * constructor mirrors exactly. Adding, removing or reordering a write without the same change
     * there shifts all later reads onto the wrong values. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.robotStatus);
        dest.writeInt(this.robotPower);
        dest.writeInt(this.robotSpeedStatus);
        dest.writeInt(this.robotError);
        dest.writeInt(this.robotPathStatus);
        dest.writeInt(this.robotFanStatus);
        // Booleans go in as one byte each, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.yanSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.jingSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shuangSwitch ? (byte) 1 : (byte) 0);
        dest.writeInt(this.jM_Status);
        dest.writeByte(this.hasWaterTank ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userRight);
        dest.writeString(this.from);
        dest.writeInt(this.robotChatStatus);
        dest.writeByte(this.robotDLStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.on_off ? (byte) 1 : (byte) 0);
        // A null array is written as length -1 with no elements, so the reader's createIntArray
        // returns null.
        dest.writeIntArray(this.lampColor);
        dest.writeInt(this.cleanTime);
        dest.writeInt(this.pointNum);
        dest.writeDouble(this.set_tem);
        dest.writeDouble(this.air_tem);
        dest.writeString(this.control_mode);
        dest.writeString(this.safe_lock);
        dest.writeDouble(this.floor_tem);
        dest.writeString(this.workmode);
        dest.writeString(this.freeze_protect);
        dest.writeDouble(this.outer_sen_top);
        dest.writeDouble(this.inter_sen_cal);
        dest.writeDouble(this.outer_sen_cal);
        dest.writeString(this.bgl);
        dest.writeString(this.poweron_state);
        dest.writeInt(this.total_use_W_h);
        dest.writeInt(this.total_save_W_h);
        dest.writeInt(this.today_use_W_h);
        dest.writeInt(this.today_save_W_h);
        dest.writeInt(this.voltage_V);
        dest.writeInt(this.current_mA);
        dest.writeInt(this.power_W);
        dest.writeString(this.energy_info);
        // The lighting, water, map and resume fields follow the energy block, so the reader must
        // also take them after energy_info.
        dest.writeString(this.main_light_status);
        dest.writeString(this.rgb_light_status);
        dest.writeString(this.night_light_status);
        dest.writeString(this.rgb_mode);
        dest.writeInt(this.bed_red_value);
        dest.writeInt(this.bed_greed_value);
        dest.writeInt(this.bed_blue_value);
        dest.writeInt(this.bed_brightness);
        dest.writeInt(this.bed_saturation);
        dest.writeString(this.water_level);
        dest.writeDouble(this.clean_area);
        dest.writeString(this.map_data);
        dest.writeInt(this.full_map_version);
        dest.writeIntArray(this.ul_pos);
        dest.writeIntArray(this.dr_pos);
        dest.writeByte(this.map_research_completed ? (byte) 1 : (byte) 0);
        dest.writeString(this.voice_switch);
        dest.writeByte(this.continue_clean ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, since the parcel holds bare
     * values with no names. It is protected and is called from this package by RobotStatusCreator.
     */
    protected RobotStatus(Parcel in) {
        this.robotStatus = in.readInt();
        this.robotPower = in.readInt();
        this.robotSpeedStatus = in.readInt();
        this.robotError = in.readInt();
        this.robotPathStatus = in.readInt();
        this.robotFanStatus = in.readInt();
        // Any nonzero byte counts as true, matching the 1 or 0 written for booleans.
        this.yanSwitch = in.readByte() != 0;
        this.jingSwitch = in.readByte() != 0;
        this.shuangSwitch = in.readByte() != 0;
        this.jM_Status = in.readInt();
        this.hasWaterTank = in.readByte() != 0;
        this.userRight = in.readInt();
        this.from = in.readString();
        this.robotChatStatus = in.readInt();
        this.robotDLStatus = in.readByte() != 0;
        this.on_off = in.readByte() != 0;
        // Returns null for a null array written earlier; otherwise it returns a new array of the
        // written length.
        this.lampColor = in.createIntArray();
        this.cleanTime = in.readInt();
        this.pointNum = in.readInt();
        this.set_tem = in.readDouble();
        this.air_tem = in.readDouble();
        this.control_mode = in.readString();
        this.safe_lock = in.readString();
        this.floor_tem = in.readDouble();
        this.workmode = in.readString();
        this.freeze_protect = in.readString();
        this.outer_sen_top = in.readDouble();
        this.inter_sen_cal = in.readDouble();
        this.outer_sen_cal = in.readDouble();
        this.bgl = in.readString();
        this.poweron_state = in.readString();
        this.total_use_W_h = in.readInt();
        this.total_save_W_h = in.readInt();
        this.today_use_W_h = in.readInt();
        this.today_save_W_h = in.readInt();
        this.voltage_V = in.readInt();
        this.current_mA = in.readInt();
        this.power_W = in.readInt();
        this.energy_info = in.readString();
        this.main_light_status = in.readString();
        this.rgb_light_status = in.readString();
        this.night_light_status = in.readString();
        this.rgb_mode = in.readString();
        this.bed_red_value = in.readInt();
        this.bed_greed_value = in.readInt();
        this.bed_blue_value = in.readInt();
        this.bed_brightness = in.readInt();
        this.bed_saturation = in.readInt();
        this.water_level = in.readString();
        this.clean_area = in.readDouble();
        this.map_data = in.readString();
        this.full_map_version = in.readInt();
        // Both position arrays come back as new arrays, not the sender's instances.
        this.ul_pos = in.createIntArray();
        this.dr_pos = in.createIntArray();
        this.map_research_completed = in.readByte() != 0;
        this.voice_switch = in.readString();
        this.continue_clean = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel, and it hands
     * that work to RobotStatusCreator.
     */
    public static final Parcelable.Creator<RobotStatus> CREATOR = new RobotStatusCreator();

}
