/*
 * Stores a status snapshot as one mutable object: identity and online/admin flags, robot working
 * state, lamp and socket values, thermostat settings, energy counters, map and path data, and
 * version strings. Each field has a plain getter and setter that neither validates nor copies its
 * value. Instances cross Android component boundaries as a Parcelable. writeToParcel flattens the
 * fields in one fixed sequence, and the Parcel constructor reads them back in that same sequence
 * when AwsRobotStatusCreator calls it. A Parcel carries no field names, so the matching write and
 * read order is the only contract between the two sides. toString prints a subset of the fields
 * for logging.
 */
package com.talrirex.tatajia.model.awsInfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Parcelable so the whole snapshot can be written into a Parcel, for example inside a
 * Bundle or Intent extra, and rebuilt on the other side through CREATOR.
 */
public class AwsRobotStatus implements Parcelable {

    /**
     * Kept as a free-form string; nothing in this class checks it against a fixed set of values,
     * and a null passed to the setter is stored and parceled as null.
     */
    private String robotType;
    /**
     * Boolean flags like this one are parceled as a single byte, 1 for true and 0 for false. Their
     * setters drop the "is" prefix: setOnline writes isOnline and setAdmin writes isAdmin.
     */
    private boolean isOnline;
    private boolean isAdmin;
    /**
     * The name and nickname are separate strings with no link between them; setting one leaves the
     * other untouched.
     */
    private String thing_Name;
    private String thing_nick_name;
    private String sub_type;



    /**
     * Parceled as a byte right after sub_type, but it is not printed by toString.
     */
    private boolean hasWaterTank;
    /**
     * working_status (int) and working_status_s (String) are independent fields with their own
     * accessors. Setting one does not update the other. The reported_working_status pair further
     * down behaves the same way.
     */
    private int working_status; //机器人状态
    private String working_status_s;//机器人状态 for new model c10001
    private int battery_level;  //电量
    /**
     * Stored exactly as given; a value outside the listed range is not rejected here.
     */
    private int fan_status; //风速 0:安静 1:标准 2:强力
    private int error_info; //机器人警告状态 为0即正常，其它值表示不正常

    /**
     * lamp_status is a free string, while the four channel values below are plain ints with no
     * clamping, so any range limit belongs to the caller.
     */
    private String lamp_status; //灯颜色亮度
    private int red_value; //Red亮度值
    private int green_value; //Green亮度值
    private int blue_value; //Blue亮度值
    private int white_value; //White亮度值

    /**
     * Socket states are plain strings with no check against the values named in the comments; an
     * unexpected value is stored and parceled unchanged.
     */
    private String sock1_status; //插座1 状态:on,off
    private String sock2_status; //插座2 状态: on,off
    private String sock3_status; //插座3 状态:on,off
    private String temper_status; //温度状态：C,F

    //air conditioner temperature update start
    private double set_tem; //设定温度
    /**
     * Temperatures and calibration values are doubles written with writeDouble, so a fractional
     * value such as 22.5 comes back as exactly 22.5 after a Parcel round trip.
     */
    private double air_tem; //空气温度
    private String control_mode; //模式控制: hot; cold
    private String safe_lock; //安全锁: lock; unlock
    private double floor_tem; //地板温度
    private String workmode; //工作模式：地暖：warm_floor 地暖+冷风：warm_floor_cold  只有暖风：warm
    private String freeze_protect; //冰点保护: on; off
    private double outer_sen_top; //外部传感器取代离家模式
    private double inter_sen_cal; //内部参数校准
    private double outer_sen_cal; //外部参数校准
    private String bgl; //离家模式功能开关： on; off
    private String poweron_state; //开机提醒: on ;off;

    private int formType; //Form的类型
    /**
     * water_level and reported_water_level are two independent strings; nothing here copies one
     * into the other.
     */
    private String water_level; //水箱水位 for new model c10001
    private String reported_water_level; //水箱水位 for new model c10001

    //能耗信息
    private int total_use_W_h;
    /**
     * The energy counters are ints, so each holds at most 2147483647. The setters take int, so a
     * caller holding a larger long reading must narrow it before storing it.
     */
    private int total_save_W_h;
    private int today_use_W_h;
    private int today_save_W_h;
    private int voltage_V;
    private int current_mA;
    private int power_W;
    /**
     * energy_info is a separate string and is not derived from, or checked against, the numeric
     * counters above.
     */
    private String energy_info;

    //灯光状态
    private String main_light_status;
    /**
     * Light states are free strings; the bed light channel values below are separate ints with no
     * link to rgb_mode.
     */
    private String rgb_light_status;
    private String night_light_status;
    private String rgb_mode;
    /**
     * bed_greed_value is the field name used throughout, including in its getter, setter and
     * Parcel read and write, so a rename has to touch all four places.
     */
    private int bed_red_value; //Red亮度值
    private int bed_greed_value; //Green亮度值
    private int bed_blue_value; //Blue亮度值
    private int bed_brightness; //床头灯亮度值
    private int bed_saturation; //床头灯色饱和度值 （No used）

    //Home Map start
    private String wall_line_x;
    /**
     * The wall and path coordinate fields are strings. wall_line_point_num and wall_rect_point_num
     * are separate ints that nothing in this class derives from those strings or checks against
     * them.
     */
    private String wall_line_y;
    private String wall_rect_x;
    private String wall_rect_y;
    private String goto_path_x;
    private String goto_path_y;
    /**
     * These counts are stored as given and are not recomputed when the coordinate strings change.
     */
    private int wall_line_point_num;
    private int wall_rect_point_num;
    /**
     * goto_point and charger_point start as null, which is also the Java default. Unlike the List
     * fields, a null array is written by writeIntArray and comes back as null from createIntArray.
     */
    private int[] goto_point = null;
    private int[] charger_point = null;
    private double clean_area;
    /**
     * map_data is a different field from MapData declared further down. getMap_data returns this
     * one and getMapData returns the other, and both are parceled separately.
     */
    private String map_data;
    private int full_map_version;
    /**
     * ul_pos and dr_pos are int arrays of any length; no code here checks how many coordinates
     * they hold.
     */
    private int[] ul_pos;
    private int[] dr_pos;
    //Home Map End

    //保存地图状态
    private String MapData;
    //地图宽
    private int MapWidth;
    //地图高
    private int MapHigh;
    //仅仅加载地图时不清空航线点
    private String ClearHistoryPoints;
    //暂时无用 返回0
    private int RobotTheta;
    //暂时无用 返回0
    private int MapSiz;
    //地图比例尺
    private double MapResolution;
    //上报充电座坐标，数组2个
    private List<Integer> ChargerPoint;
    //实时更新机器人坐标的X
    private List<Double> RobotPointX;
    //实时更新机器人坐标的Y
    private List<Double> RobotPointY;
    //地图原点坐标
    private List<Integer> MapOrigin;
    //是否画点
    private boolean DrawTrack;
    //新增的航线点
    private List<Integer> RobotPoint;
    //最新地图状态
    private boolean map_research_completed;
    //语音开关
    private String voice_switch;
    //继续清扫，true为继续清扫
    private boolean continue_clean;

    //解释此为回调信息，语音设置
    private String reported_voice_switch;
    //解释此为回调信息，禁行区域坐标点,暂时发1个点
    private int[] forbidden_zone_x;
    //解释此为回调信息，禁行区域坐标点,暂时发1个点
    private int[] forbidden_zone_y;
    //解释此为回调信息，暂时隐藏吧，不用管
    private int[] planning_rect_x;
    //解释此为回调信息，暂时隐藏吧，不用管
    private int[] planning_rect_y;
    //解释此为回调信息，机器人回充实时连续点的X
    private int[] laser_wall_line_x;
    //解释此为回调信息，机器人回充实时连续点的Y
    private int[] laser_wall_line_y;
    //解释此为回调信息，机器人平时实时清扫连续点的X
    private int[] laser_goto_path_x;
    //解释此为回调信息，机器人平时实时清扫连续点的Y
    private int[] laser_goto_path_y;
    //机器人上报工作状态
    private int reported_working_status;
    //机器人上报工作状态
    private String reported_working_status_s;

    //上报机器人是否处于越障状态 true为处于越障  false为未处于越障
    private boolean over_ridge;

    //设备的服务厂家版本型号（解释：从数字到字符串的维护）
    private String yugong_software_version;
    //发给厂家的服务版本（解释：理论不会变，保留）
    private String vendor_software_version;
    //由厂家发给用户的系统版本（解释：远程更新界面显示）
    private String vendor_system_version;
    //厂家的驱动版本（解释：理论可以不用管）
    private String vendor_firmware_version;
    //发给厂家的硬件版本（解释：大概不用管）
    private String firmware_version;
    //当前状态的百分比
    private int current_status_percentage;

    /**
     * robotX and robotY are strings, not numbers, and are among the fields printed by toString.
     */
    private String robotX;
    private String robotY;
    /**
     * pointNum and cleanTime are the last two values written and read in the Parcel sequence.
     */
    private int pointNum;
    private int cleanTime;

    /**
     * Returned as stored; no 0 to 100 range is enforced by the setter.
     */
    public int getCurrent_status_percentage() {
        return current_status_percentage;
    }

    public void setCurrent_status_percentage(int current_status_percentage) {
        this.current_status_percentage = current_status_percentage;
    }

    /**
     * Boolean getters in this class use the "is" prefix followed by the field name, as in
     * isOver_ridge.
     */
    public boolean isOver_ridge() {
        return over_ridge;
    }

    public void setOver_ridge(boolean over_ridge) {
        this.over_ridge = over_ridge;
    }

    public String getYugong_software_version() {
        return yugong_software_version;
    }

    public void setYugong_software_version(String yugong_software_version) {
        this.yugong_software_version = yugong_software_version;
    }

    /**
     * hasWaterTank is set only through this setter, or by unparceling; no other field changes it.
     */
    public boolean isHasWaterTank() {
        return hasWaterTank;
    }

    public void setHasWaterTank(boolean hasWaterTank) {
        this.hasWaterTank = hasWaterTank;
    }

    public String getVendor_software_version() {
        return vendor_software_version;
    }

    public void setVendor_software_version(String vendor_software_version) {
        this.vendor_software_version = vendor_software_version;
    }

    public String getVendor_system_version() {
        return vendor_system_version;
    }

    public void setVendor_system_version(String vendor_system_version) {
        this.vendor_system_version = vendor_system_version;
    }

    public String getVendor_firmware_version() {
        return vendor_firmware_version;
    }

    public void setVendor_firmware_version(String vendor_firmware_version) {
        this.vendor_firmware_version = vendor_firmware_version;
    }

    public String getFirmware_version() {
        return firmware_version;
    }

    public void setFirmware_version(String firmware_version) {
        this.firmware_version = firmware_version;
    }

    public String getWater_level() {
        return water_level;
    }

    public void setWater_level(String water_level) {
        this.water_level = water_level;
    }

    public String getReported_water_level() {
        return reported_water_level;
    }

    public void setReported_water_level(String reported_water_level) {
        this.reported_water_level = reported_water_level;
    }

    /**
     * Array getters return the stored array itself, not a copy. A caller that changes an element
     * of the returned array changes this object's state, and the matching setter keeps the
     * caller's array by reference.
     */
    public int[] getForbidden_zone_x() {
        return forbidden_zone_x;
    }

    /**
     * Stores the caller's array, or null, without checking its length or whether it pairs with
     * forbidden_zone_y.
     */
    public void setForbidden_zone_x(int[] forbidden_zone_x) {
        this.forbidden_zone_x = forbidden_zone_x;
    }

    public String getReported_voice_switch() {
        return reported_voice_switch;
    }

    public void setReported_voice_switch(String reported_voice_switch) {
        this.reported_voice_switch = reported_voice_switch;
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

    /**
     * Returns MapData, the capitalised field, not map_data; the two map strings are independent.
     */
    public String getMapData() {
        return MapData;
    }

    public void setMapData(String mapData) {
        MapData = mapData;
    }

    /**
     * Stores the caller's array as is; nothing keeps its length equal to planning_rect_x.
     */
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
     * Width and height are independent ints; neither is derived from MapData or checked against
     * it.
     */
    public int getMapWidth() {
        return MapWidth;
    }

    public void setMapWidth(int mapWidth) {
        MapWidth = mapWidth;
    }

    public int getMapHigh() {
        return MapHigh;
    }

    public void setMapHigh(int mapHigh) {
        MapHigh = mapHigh;
    }

    /**
     * Stored as a string rather than a boolean, so callers must agree on the text values they
     * compare against.
     */
    public String getClearHistoryPoints() {
        return ClearHistoryPoints;
    }

    public void setClearHistoryPoints(String clearHistoryPoints) {
        ClearHistoryPoints = clearHistoryPoints;
    }

    /**
     * RobotTheta and MapSiz are plain ints, stored and parceled like any other field.
     */
    public int getRobotTheta() {
        return RobotTheta;
    }

    public void setRobotTheta(int robotTheta) {
        RobotTheta = robotTheta;
    }

    public int getMapSiz() {
        return MapSiz;
    }

    public void setMapSiz(int mapSiz) {
        MapSiz = mapSiz;
    }

    /**
     * The resolution is a double, parceled with writeDouble right after MapSiz.
     */
    public double getMapResolution() {
        return MapResolution;
    }

    public void setMapResolution(double mapResolution) {
        MapResolution = mapResolution;
    }

    /**
     * Returns the live list. It is null on an object built with the no-arg constructor until a
     * setter runs, and it is a fresh ArrayList on an object rebuilt from a Parcel.
     */
    public List<Integer> getChargerPoint() {
        return ChargerPoint;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show up
     * here.
     */
    public void setChargerPoint(List<Integer> chargerPoint) {
        ChargerPoint = chargerPoint;
    }

    /**
     * RobotPointX and RobotPointY are separate lists; nothing in this class keeps their sizes
     * equal.
     */
    public List<Double> getRobotPointX() {
        return RobotPointX;
    }

    public void setRobotPointX(List<Double> robotPointX) {
        RobotPointX = robotPointX;
    }

    public List<Double> getRobotPointY() {
        return RobotPointY;
    }

    public void setRobotPointY(List<Double> robotPointY) {
        RobotPointY = robotPointY;
    }

    /**
     * MapOrigin is a List of Integer, unlike the int array fields, so it is parceled with
     * writeList rather than writeIntArray.
     */
    public List<Integer> getMapOrigin() {
        return MapOrigin;
    }

    public void setMapOrigin(List<Integer> mapOrigin) {
        MapOrigin = mapOrigin;
    }

    /**
     * DrawTrack is parceled as a byte between MapOrigin and RobotPoint.
     */
    public boolean isDrawTrack() {
        return DrawTrack;
    }

    public void setDrawTrack(boolean drawTrack) {
        DrawTrack = drawTrack;
    }

    /**
     * RobotPoint is a separate list from RobotPointX and RobotPointY and is not derived from them.
     */
    public List<Integer> getRobotPoint() {
        return RobotPoint;
    }

    public void setRobotPoint(List<Integer> robotPoint) {
        RobotPoint = robotPoint;
    }

    /**
     * Parceled as a single byte after RobotPoint.
     */
    public boolean isMap_research_completed() {
        return map_research_completed;
    }

    public void setMap_research_completed(boolean map_research_completed) {
        this.map_research_completed = map_research_completed;
    }

    public String getVoice_switch() {
        return voice_switch;
    }

    public void setVoice_switch(String voice_switch) {
        this.voice_switch = voice_switch;
    }

    /**
     * Stored as given; the flag is not tied to any working status value in this class.
     */
    public boolean isContinue_clean() {
        return continue_clean;
    }

    public void setContinue_clean(boolean continue_clean) {
        this.continue_clean = continue_clean;
    }

    /**
     * clean_area is a double and can hold fractional values.
     */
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

    /**
     * The version is stored as given; nothing here compares versions or rejects an older one.
     */
    public int getFull_map_version() {
        return full_map_version;
    }

    public void setFull_map_version(int full_map_version) {
        this.full_map_version = full_map_version;
    }

    /**
     * Returns the stored array reference, which may be null.
     */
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

    /**
     * Returns the raw string; any splitting into coordinates happens outside this class.
     */
    public String getWall_line_x() {
        return wall_line_x;
    }

    public void setWall_line_x(String wall_line_x) {
        this.wall_line_x = wall_line_x;
    }

    public String getWall_line_y() {
        return wall_line_y;
    }

    public void setWall_line_y(String wall_line_y) {
        this.wall_line_y = wall_line_y;
    }

    public String getWall_rect_x() {
        return wall_rect_x;
    }

    public void setWall_rect_x(String wall_rect_x) {
        this.wall_rect_x = wall_rect_x;
    }

    public String getWall_rect_y() {
        return wall_rect_y;
    }

    public void setWall_rect_y(String wall_rect_y) {
        this.wall_rect_y = wall_rect_y;
    }

    public String getGoto_path_x() {
        return goto_path_x;
    }

    public void setGoto_path_x(String goto_path_x) {
        this.goto_path_x = goto_path_x;
    }

    public String getGoto_path_y() {
        return goto_path_y;
    }

    public void setGoto_path_y(String goto_path_y) {
        this.goto_path_y = goto_path_y;
    }

    /**
     * Returns the stored count, which may disagree with the number of coordinates in wall_line_x
     * if a caller sets only one of them.
     */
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

    /**
     * Returns the array reference, or null if it was never set.
     */
    public int[] getGoto_point() {
        return goto_point;
    }

    public void setGoto_point(int[] goto_point) {
        this.goto_point = goto_point;
    }

    /**
     * charger_point (int array) and ChargerPoint (List of Integer, via getChargerPoint) are two
     * unrelated fields; updating one leaves the other unchanged.
     */
    public int[] getCharger_point() {
        return charger_point;
    }

    public void setCharger_point(int[] charger_point) {
        this.charger_point = charger_point;
    }

    /**
     * Returns the string form of the working status, independent of getWorking_status.
     */
    public String getWorking_status_s() {
        return working_status_s;
    }

    public void setWorking_status_s(String working_status_s) {
        this.working_status_s = working_status_s;
    }

    /**
     * String form of the reported status, separate from the int getter below.
     */
    public String getReported_working_status_s() {
        return reported_working_status_s;
    }

    public void setReported_working_status_s(String reported_working_status_s) {
        this.reported_working_status_s = reported_working_status_s;
    }

    /**
     * Int form of the reported status; setReported_working_status_s does not change it.
     */
    public int getReported_working_status() {
        return reported_working_status;
    }

    public void setReported_working_status(int reported_working_status) {
        this.reported_working_status = reported_working_status;
    }

    /**
     * Stored and parceled like the other bed light values, although toString does not print it.
     */
    public int getBed_saturation() {
        return bed_saturation;
    }

    public void setBed_saturation(int bed_saturation) {
        this.bed_saturation = bed_saturation;
    }

    public int getBed_brightness() {
        return bed_brightness;
    }

    public void setBed_brightness(int bed_brightness) {
        this.bed_brightness = bed_brightness;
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

    /**
     * Getter name keeps the field's spelling.
     */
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


    /**
     * Energy getters return the raw ints exactly as the setters stored them, with no unit
     * conversion.
     */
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

    /**
     * Returns the raw string as set; it is not rebuilt from the numeric counters.
     */
    public String getEnergy_info() {
        return energy_info;
    }

    public void setEnergy_info(String energy_info) {
        this.energy_info = energy_info;
    }

    /**
     * Stored as given; nothing here restricts formType to known values.
     */
    public void setFormType(int formType) {
        this.formType = formType;
    }


    public int getFormType() {
        return formType;
    }

    /**
     * The sub_type setter and getter pass the string through unchanged.
     */
    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getSub_type() {
        return sub_type;
    }


    /**
     * The sensor and calibration setters store doubles with no range check.
     */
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


    /**
     * Stores the string as given; bgl is parceled right after outer_sen_cal.
     */
    public void setBgl(String bgl) {
        this.bgl = bgl;
    }

    public String getBgl() {
        return bgl;
    }

    //开机提醒
    public void setPoweron_state(String poweron_state) {
        this.poweron_state = poweron_state;
    }

    public String getPoweron_state() {
        return poweron_state;
    }

    //冰点保护
    public void setFreeze_protect(String freeze_protect) {
        this.freeze_protect = freeze_protect;
    }

    public String getFreeze_protect() {
        return freeze_protect;
    }

    /**
     * The thermostat setters store values as given. For example, setSet_tem(18.5) followed by
     * getSet_tem() returns 18.5 with no rounding or limit.
     */
    public void setSet_tem(double set_tem) {
        this.set_tem = set_tem;
    }

    public void setAir_tem(double air_tem) {
        this.air_tem = air_tem;
    }

    public void setControl_mode(String control_mode) {
        this.control_mode = control_mode;
    }

    public void setSafe_lock(String safe_lock) {
        this.safe_lock = safe_lock;
    }

    public void setFloor_tem(double floor_tem) {
        this.floor_tem = floor_tem;
    }

    public void setWorkmode(String workmode) {
        this.workmode = workmode;
    }

    /**
     * The thermostat getters return the stored values unchanged.
     */
    public String getWorkmode() {
        return workmode;
    }

    public double getFloor_tem() {
        return floor_tem;
    }

    public String getSafe_lock() {
        return safe_lock;
    }

    public double getSet_tem() {
        return set_tem;
    }

    public double getAir_tem() {
        return air_tem;
    }

    public String getControl_mode() {
        return control_mode;
    }


    /**
     * The temperature unit is a free string and is not used to convert any temperature held here.
     */
    public void setTemper_status(String temper_status) {
        this.temper_status = temper_status;
    }

    public String getTemper_status() {
        return temper_status;
    }

    /**
     * pointNum is not derived from any of the coordinate fields or lists.
     */
    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public void setCleanTime(int cleanTime) {
        this.cleanTime = cleanTime;
    }

    public int getPointNum() {
        return pointNum;
    }

    public int getCleanTime() {
        return cleanTime;
    }

    /**
     * Stored as strings, so any numeric parsing is left to callers.
     */
    public void setRobotX(String robotX) {
        this.robotX = robotX;
    }

    public void setRobotY(String robotY) {
        this.robotY = robotY;
    }

    public String getRobotX() {
        return robotX;
    }

    public String getRobotY() {
        return robotY;
    }

    /**
     * robotType is the first value written to and read from the Parcel.
     */
    public void setRobotType(String robotType) {
        this.robotType = robotType;
    }

    public String getRobotType() {
        return robotType;
    }


    /**
     * The nickname is stored as given and may be null.
     */
    public void setThing_nick_name(String thing_nick_name) {
        this.thing_nick_name = thing_nick_name;
    }

    public String getThing_nick_name() {
        return thing_nick_name;
    }


    /**
     * lamp_status is a string and is independent of the four channel ints.
     */
    public void setLamp_status(String lamp_status) {
        this.lamp_status = lamp_status;
    }

    /**
     * Channel setters store any int, including negatives or values above 255.
     */
    public void setRed_value(int red_value) {
        this.red_value = red_value;
    }

    public void setGreen_value(int green_value) {
        this.green_value = green_value;
    }

    public void setBlue_value(int blue_value) {
        this.blue_value = blue_value;

    }

    public void setWhite_value(int white_value) {
        this.white_value = white_value;
    }

    /**
     * Each socket has its own setter; setting one socket leaves the others unchanged.
     */
    public void setSock1_status(String sock1_status) {
        this.sock1_status = sock1_status;
    }

    public void setSock2_status(String sock2_status) {
        this.sock2_status = sock2_status;
    }

    public void setSock3_status(String sock3_status) {
        this.sock3_status = sock3_status;
    }

    public String getLamp_status() {
        return lamp_status;
    }

    public int getRed_value() {
        return red_value;
    }

    public int getGreen_value() {
        return green_value;
    }

    public int getBlue_value() {
        return blue_value;
    }

    public int getWhite_value() {
        return white_value;
    }

    public String getSock1_status() {
        return sock1_status;
    }

    public String getSock2_status() {
        return sock2_status;
    }

    public String getSock3_status() {
        return sock3_status;
    }


    /**
     * thing_Name is stored as given; no format check is done.
     */
    public void setThing_Name(String thing_Name) {
        this.thing_Name = thing_Name;
    }

    public String getThing_Name() {
        return thing_Name;
    }

    /**
     * Updates only the int status; working_status_s keeps its previous value.
     */
    public void setWorking_status(int working_status) {
        this.working_status = working_status;
    }

    /**
     * battery_level is stored as given; no 0 to 100 limit is applied.
     */
    public void setBattery_level(int battery_level) {
        this.battery_level = battery_level;
    }

    public void setFan_status(int fan_status) {
        this.fan_status = fan_status;
    }

    public void setError_info(int error_info) {
        this.error_info = error_info;
    }

    /**
     * Assigns isOnline; the parameter name differs from the field name.
     */
    public void setOnline(boolean online) {
        isOnline = online;
    }

    /**
     * Assigns isAdmin; the parameter name differs from the field name.
     */
    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    /**
     * The int getters return the stored values directly.
     */
    public int getWorking_status() {
        return working_status;
    }

    public int getBattery_level() {
        return battery_level;
    }

    public int getFan_status() {
        return fan_status;
    }

    public int getError_info() {
        return error_info;
    }

    /**
     * isOnline and isAdmin are false on a new object until set or unparceled.
     */
    public boolean isOnline() {
        return isOnline;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    @Override
    public String toString() {
        // Prints identity, status, lamp, socket, thermostat, energy and robot position fields.
        // Map, path, bed light, water level, voice and version fields are left out, so adding a
        // field to parceling does not add it here.
        return "AwsRobotStatus{" +
                "robotType='" + robotType + '\'' +
                ", isOnline=" + isOnline +
                ", isAdmin=" + isAdmin +
                ", thing_Name='" + thing_Name + '\'' +
                ", thing_nick_name='" + thing_nick_name + '\'' +
                ", sub_type='" + sub_type + '\'' +
                ", working_status=" + working_status +
                ", battery_level=" + battery_level +
                ", fan_status=" + fan_status +
                ", error_info=" + error_info +
                ", lamp_status='" + lamp_status + '\'' +
                ", red_value=" + red_value +
                ", green_value=" + green_value +
                ", blue_value=" + blue_value +
                ", white_value=" + white_value +
                ", sock1_status='" + sock1_status + '\'' +
                ", sock2_status='" + sock2_status + '\'' +
                ", sock3_status='" + sock3_status + '\'' +
                ", temper_status='" + temper_status + '\'' +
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
                ", formType=" + formType +
                ", total_use_W_h=" + total_use_W_h +
                ", total_save_W_h=" + total_save_W_h +
                ", today_use_W_h=" + today_use_W_h +
                ", today_save_W_h=" + today_save_W_h +
                ", voltage_V=" + voltage_V +
                ", current_mA=" + current_mA +
                ", power_W=" + power_W +
                ", energy_info='" + energy_info + '\'' +
                ", robotX='" + robotX + '\'' +
                ", robotY='" + robotY + '\'' +
                ", pointNum=" + pointNum +
                ", cleanTime=" + cleanTime +
                '}';
    }

    /**
     * Leaves every field at its Java default: strings, arrays and lists are null, numbers are 0
     * and booleans are false, until setters fill them in.
     */
    public AwsRobotStatus() {
    }


    /**
     * Reads the values in exactly the order writeToParcel wrote them, because the Parcel holds
     * only a sequence of values with no names. For example, pointNum and cleanTime are both ints
     * written one after the other. Swapping their two reads here would silently swap the values,
     * and adding a field on only one side would shift every later read.
     */
    protected AwsRobotStatus(Parcel in) {
        robotType = in.readString();
        // Decodes the byte written as 1 or 0: any nonzero byte becomes true, so a written 1 reads
        // back as true.
        isOnline = in.readByte() != 0;
        isAdmin = in.readByte() != 0;
        thing_Name = in.readString();
        thing_nick_name = in.readString();
        sub_type = in.readString();
        hasWaterTank = in.readByte() != 0;
        // This order follows writeToParcel, not the field declarations. For example, water_level
        // is declared before the energy counters but is read after energy_info.
        working_status = in.readInt();
        working_status_s = in.readString();
        battery_level = in.readInt();
        fan_status = in.readInt();
        error_info = in.readInt();
        lamp_status = in.readString();
        red_value = in.readInt();
        green_value = in.readInt();
        blue_value = in.readInt();
        white_value = in.readInt();
        sock1_status = in.readString();
        sock2_status = in.readString();
        sock3_status = in.readString();
        temper_status = in.readString();
        set_tem = in.readDouble();
        air_tem = in.readDouble();
        control_mode = in.readString();
        safe_lock = in.readString();
        floor_tem = in.readDouble();
        workmode = in.readString();
        freeze_protect = in.readString();
        outer_sen_top = in.readDouble();
        inter_sen_cal = in.readDouble();
        outer_sen_cal = in.readDouble();
        bgl = in.readString();
        poweron_state = in.readString();
        formType = in.readInt();
        total_use_W_h = in.readInt();
        total_save_W_h = in.readInt();
        today_use_W_h = in.readInt();
        today_save_W_h = in.readInt();
        voltage_V = in.readInt();
        current_mA = in.readInt();
        power_W = in.readInt();
        energy_info = in.readString();
        water_level = in.readString();
        reported_water_level = in.readString();
        main_light_status = in.readString();
        rgb_light_status = in.readString();
        night_light_status = in.readString();
        rgb_mode = in.readString();
        bed_red_value = in.readInt();
        bed_greed_value = in.readInt();
        bed_blue_value = in.readInt();
        bed_brightness = in.readInt();
        bed_saturation = in.readInt();
        wall_line_x = in.readString();
        wall_line_y = in.readString();
        wall_rect_x = in.readString();
        wall_rect_y = in.readString();
        goto_path_x = in.readString();
        goto_path_y = in.readString();
        wall_line_point_num = in.readInt();
        wall_rect_point_num = in.readInt();
        // createIntArray returns a new array holding the written elements, or null when a null
        // array was written.
        goto_point = in.createIntArray();
        charger_point = in.createIntArray();
        clean_area = in.readDouble();
        map_data = in.readString();
        full_map_version = in.readInt();
        ul_pos = in.createIntArray();
        dr_pos = in.createIntArray();
        MapData = in.readString();
        MapWidth = in.readInt();
        MapHigh = in.readInt();
        ClearHistoryPoints = in.readString();
        RobotTheta = in.readInt();
        MapSiz = in.readInt();
        MapResolution = in.readDouble();
        // Each list is allocated here before readList fills it, so after unparceling these List
        // fields are non-null ArrayLists. The class loader argument lets readList rebuild the
        // Integer and Double elements.
        ChargerPoint = new ArrayList<Integer>();
        in.readList(this.ChargerPoint, Integer.class.getClassLoader());
        RobotPointX = new ArrayList<Double>();
        in.readList(this.RobotPointX, Double.class.getClassLoader());
        RobotPointY = new ArrayList<Double>();
        in.readList(this.RobotPointY, Double.class.getClassLoader());
        MapOrigin = new ArrayList<Integer>();
        in.readList(this.MapOrigin, Integer.class.getClassLoader());
        // Boolean read between two list reads; it must stay at this position to match the byte
        // written after MapOrigin.
        DrawTrack = in.readByte() != 0;
        RobotPoint = new ArrayList<Integer>();
        in.readList(this.RobotPoint, Integer.class.getClassLoader());
        map_research_completed = in.readByte() != 0;
        voice_switch = in.readString();
        continue_clean = in.readByte() != 0;
        reported_voice_switch = in.readString();
        // The eight int arrays are read in the same x/y pair order they are written: forbidden
        // zone, planning rectangle, laser wall line, laser goto path.
        forbidden_zone_x = in.createIntArray();
        forbidden_zone_y = in.createIntArray();
        planning_rect_x = in.createIntArray();
        planning_rect_y = in.createIntArray();
        laser_wall_line_x = in.createIntArray();
        laser_wall_line_y = in.createIntArray();
        laser_goto_path_x = in.createIntArray();
        laser_goto_path_y = in.createIntArray();
        reported_working_status = in.readInt();
        reported_working_status_s = in.readString();
        over_ridge = in.readByte() != 0;
        yugong_software_version = in.readString();
        vendor_software_version = in.readString();
        vendor_system_version = in.readString();
        vendor_firmware_version = in.readString();
        firmware_version = in.readString();
        // The version strings and this percentage come just before the robot position values,
        // matching the tail of writeToParcel.
        current_status_percentage = in.readInt();
        robotX = in.readString();
        robotY = in.readString();
        pointNum = in.readInt();
        // cleanTime is the final value read; any value appended in writeToParcel needs a matching
        // read after this line.
        cleanTime = in.readInt();
    }

    /**
     * Writes all fields in one fixed sequence that the Parcel constructor mirrors read for read;
     * flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(robotType);
        // Booleans become one byte each, 1 for true and 0 for false, because they are written with
        // writeByte.
        dest.writeByte((byte) (isOnline ? 1 : 0));
        dest.writeByte((byte) (isAdmin ? 1 : 0));
        dest.writeString(thing_Name);
        dest.writeString(thing_nick_name);
        dest.writeString(sub_type);
        dest.writeByte((byte) (hasWaterTank ? 1 : 0));
        dest.writeInt(working_status);
        dest.writeString(working_status_s);
        dest.writeInt(battery_level);
        dest.writeInt(fan_status);
        dest.writeInt(error_info);
        dest.writeString(lamp_status);
        dest.writeInt(red_value);
        dest.writeInt(green_value);
        dest.writeInt(blue_value);
        dest.writeInt(white_value);
        dest.writeString(sock1_status);
        dest.writeString(sock2_status);
        dest.writeString(sock3_status);
        dest.writeString(temper_status);
        dest.writeDouble(set_tem);
        dest.writeDouble(air_tem);
        dest.writeString(control_mode);
        dest.writeString(safe_lock);
        dest.writeDouble(floor_tem);
        dest.writeString(workmode);
        dest.writeString(freeze_protect);
        dest.writeDouble(outer_sen_top);
        dest.writeDouble(inter_sen_cal);
        dest.writeDouble(outer_sen_cal);
        dest.writeString(bgl);
        dest.writeString(poweron_state);
        dest.writeInt(formType);
        dest.writeInt(total_use_W_h);
        dest.writeInt(total_save_W_h);
        dest.writeInt(today_use_W_h);
        dest.writeInt(today_save_W_h);
        dest.writeInt(voltage_V);
        dest.writeInt(current_mA);
        dest.writeInt(power_W);
        dest.writeString(energy_info);
        // The water level strings are written after energy_info, not at their declaration
        // position, and the constructor reads them at this same point.
        dest.writeString(water_level);
        dest.writeString(reported_water_level);
        dest.writeString(main_light_status);
        dest.writeString(rgb_light_status);
        dest.writeString(night_light_status);
        dest.writeString(rgb_mode);
        dest.writeInt(bed_red_value);
        dest.writeInt(bed_greed_value);
        dest.writeInt(bed_blue_value);
        dest.writeInt(bed_brightness);
        dest.writeInt(bed_saturation);
        dest.writeString(wall_line_x);
        dest.writeString(wall_line_y);
        dest.writeString(wall_rect_x);
        dest.writeString(wall_rect_y);
        dest.writeString(goto_path_x);
        dest.writeString(goto_path_y);
        dest.writeInt(wall_line_point_num);
        dest.writeInt(wall_rect_point_num);
        // writeIntArray accepts null as well as an array, and createIntArray on the reading side
        // turns a written null back into null.
        dest.writeIntArray(goto_point);
        dest.writeIntArray(charger_point);
        dest.writeDouble(clean_area);
        dest.writeString(map_data);
        dest.writeInt(full_map_version);
        dest.writeIntArray(ul_pos);
        dest.writeIntArray(dr_pos);
        dest.writeString(MapData);
        dest.writeInt(MapWidth);
        dest.writeInt(MapHigh);
        dest.writeString(ClearHistoryPoints);
        dest.writeInt(RobotTheta);
        dest.writeInt(MapSiz);
        dest.writeDouble(MapResolution);
        // writeList records the list size and then each element with its type, so readList on the
        // other side can rebuild the Integer and Double elements into the list the constructor
        // provides.
        dest.writeList(ChargerPoint);
        dest.writeList(RobotPointX);
        dest.writeList(RobotPointY);
        dest.writeList(MapOrigin);
        dest.writeByte((byte) (DrawTrack ? 1 : 0));
        dest.writeList(RobotPoint);
        dest.writeByte((byte) (map_research_completed ? 1 : 0));
        dest.writeString(voice_switch);
        dest.writeByte((byte) (continue_clean ? 1 : 0));
        dest.writeString(reported_voice_switch);
        dest.writeIntArray(forbidden_zone_x);
        dest.writeIntArray(forbidden_zone_y);
        dest.writeIntArray(planning_rect_x);
        dest.writeIntArray(planning_rect_y);
        dest.writeIntArray(laser_wall_line_x);
        dest.writeIntArray(laser_wall_line_y);
        dest.writeIntArray(laser_goto_path_x);
        dest.writeIntArray(laser_goto_path_y);
        dest.writeInt(reported_working_status);
        dest.writeString(reported_working_status_s);
        dest.writeByte((byte) (over_ridge ? 1 : 0));
        dest.writeString(yugong_software_version);
        dest.writeString(vendor_software_version);
        dest.writeString(vendor_system_version);
        dest.writeString(vendor_firmware_version);
        dest.writeString(firmware_version);
        dest.writeInt(current_status_percentage);
        dest.writeString(robotX);
        dest.writeString(robotY);
        dest.writeInt(pointNum);
        // Last value written; it must stay matched with the last read in the Parcel constructor.
        dest.writeInt(cleanTime);
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the case the Parcelable
     * contents flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel; it
     * delegates to AwsRobotStatusCreator, which calls the Parcel constructor.
     */
    public static final Creator<AwsRobotStatus> CREATOR = new AwsRobotStatusCreator();
}
