package com.talrirex.tatajia.protocol;

/**
 * One enum holds commands, work states, water levels, upgrade steps, camera directions, power,
 * chat, speed and errors. A value's kind is known only from its group here, not from its type.
 */
public enum RobotShadowValue {

    /** Commands */
    ROBOT_CTRL_FRONT("MoveFront"), ///** Command : move front
    ROBOT_CTRL_BACK("MoveBack"), ///** Command : move back
    ROBOT_CTRL_LEFT("MoveLeft"), ///** Command : move left
    ROBOT_CTRL_RIGHT("MoveRight"), ///** Command : move right
    ROBOT_CTRL_STOP("MoveStop"), ///** Command : stop move

    /**
     * Same string as ROBOT_WORK_STATUS_STANDBY, so this command and that status cannot be told
     * apart by string alone.
     */
    ROBOT_CTRL_CLEAN_STOP("Standby"), ///** Command : stop clean
    ROBOT_CTRL_CLEAN_CHARGE("BackCharging"), ///** Command : back charge
    ROBOT_CTRL_MODE_SPOT("SpotClean"), ///** Command : start spot mode clean
    ROBOT_CTRL_MODE_PLAN("PlanClean"), ///** Command : start plan mode clean
    ROBOT_CTRL_MODE_ROOM("RoomClean"), ///** Command : start room mode clean
    ROBOT_CTRL_MODE_AUTO("AutoClean"), ///** Command : start auto mode clean
    ROBOT_CTRL_MODE_EDGE("EdgeClean"), ///** Command : start edge mode clean
    ROBOT_CTRL_MODE_FIXED("StrongClean"), ///** Command : start fixed mode clean
    ROBOT_CTRL_MODE_Z("ZmodeClean"), ///** Command : start Z mode clean
    ROBOT_CTRL_MODE_MOPPING("MopClean"),  ///** Command : start mopping
    ROBOT_CTRL_VACUUM("VacuumClean"),
    ROBOT_CTRL_MODE_PLAN2("SmartClean"),

    ROBOT_CTRL_SPEED_QUIET("Quiet"), ///** Command : set clean speed work quiet
    ROBOT_LOCATION_ALARM("LocationAlarm"), ///** Command : location alarm
    PLANNING_RECT("PlanningRect"), ///** Command : planning rectangle
    /**
     * Shares "Normal" with ROBOT_WATER_TANK_DEFAULT, so speed and water level need separate
     * lookups.
     */
    ROBOT_CTRL_SPEED_NORMAL("Normal"), ///** Command : set clean speed work normal
    ROBOT_CTRL_SPEED_STRONG("Strong"), ///** Command : set clean speed work strong
    ROBOT_CTRL_SPEED_STOP("Pause"), ///** Command : set clean speed work stop
    ROBOT_CTRL_SPEED_SOUND_STOP("Quite"),


    /** Robot's status */
    ROBOT_WORK_STATUS_STOP("Hibernating"), ///** Status :  hibernating
    ROBOT_WORK_STATUS_STANDBY("Standby"), ///** Status : standby
    /**
     * Shares "Charging" with ROBOT_WORK_STATUS_VISUAL_CHARGING. A search of values() by string
     * finds this one first.
     */
    ROBOT_WORK_STATUS_CHARGING_3("Charging"), ///** Status : charging

    ROBOT_WORK_STATUS_WORKING("Cleaning"), ///** Status : cleaning
    ROBOT_WORK_STATUS_WORK_OVER("Cleandone"), ///** Status : clean done
    /**
     * Differs from ROBOT_CTRL_CLEAN_CHARGE's "BackCharging" only in case. Only a case-sensitive
     * comparison keeps the two apart.
     */
    ROBOT_WORK_STATUS_GO_CHARGE("Backcharging"), ///** Status : back charging
    ROBOT_WORK_STATUS_CHARGING("Pilecharging"), ///** Status : charging
    ROBOT_WORK_STATUS_VISUAL_CHARGING("Charging"), ///** Status : visual charging
    ROBOT_WORK_STATUS_CHARGE_OVER("Chargedone"), ///** Status : charge done
    ROBOT_WORK_STATUS_LOWPOWER("Lowpower"), ///** Status : low power
    ROBOT_WORK_STATUS_ERROR("Malfunction"), ///** Status : error
    ROBOT_WORK_STATUS_CHARGING2("DirCharging"), ///** Status : direction charging
    ROBOT_WORK_STATUS_CTRL("DirectionControl"), ///** Status : direction control

    PLANNING_LOCATION("PlanningLocation"), ///** Planning : planning location


    ROBOT_WATER_TANK_OFF("Off"), ///** Water tank level : off
    ROBOT_WATER_TANK_LOW("Slow"), ///** Water tank level : low water
    ROBOT_WATER_TANK_DEFAULT("Normal"), ///** Water tank level : default water
    ROBOT_WATER_TANK_HIGH("Fast"), ///** Water tank level : high water


    ///** Upgrades status
    UPGRADING_DOWNLOAD_WIFI("upgrading_download_wifi"),  ///** Upgrades : download wifi module
    UPGRADING_INSTALL_WIFI("upgrading_install_wifi"), ///** Upgrades : install wifi  module
    UPGRADING_DOWNLOAD_VENDOR("upgrading_download_vendor"), ///** Upgrades : download  vendor module
    UPGRADING_INSTALL_VENDOR("upgrading_install_vendor"), ///** Upgrades : install  vendor module
    UPGRADING_DOWNLOAD_CHASSIS("upgrading_download_chassis"), ///** Upgrades : download chassis module
    UPGRADING_INSTALL_CHASSIS("upgrading_install_chassis"), ///** Upgrades : install chassis module
    UPGRADING_REBOOTING("upgrading_rebooting"), ///** Upgrades : rebooting


    ///** Camera Direction
    ROBOT_CAMERA_UP("Up"),
    ROBOT_CAMERA_DOWN("Down"),
    ROBOT_CAMERA_LEFT("Left"),
    ROBOT_CAMERA_RIGHT("Right"),

    ///** Robot power status
    ROBOT_POWER_AWAKE("PowerAwake"), ///** Power : robot awake
    ROBOT_POWER_SLEEP("PowerSleep"), ///** Power : robot sleep


    ///** Chatting status
    ROBOT_NO_CHATTING("NoChatting"), ///** Chatting : none
    ROBOT_AV_CHATTING("AVChatting"), ///** Chatting : av chatting
    ROBOT_VIDEO_CHATTING("VideoChatting"), ///** Chatting : video chatting
    ROBOT_AUDIO_CHATTING("AudioChatting"), ///** Chatting : audio chatting


    ///** Robot Move speed
    ROBOT_SPEED_LOW("Low"), ///** Speed : robot move speed low
    ROBOT_SPEED_HIGH("High"), ///** Speed : robot move speed high

    /** Robot error status */
    ROBOT_ERROR_NO("NoError"), ///** Error : none

    ROBOT_ERROR_LEFT_WHEEL("LeftWheelWinded"), ///** Error : left   wheel wrapped
    ROBOT_ERROR_RIGHT_WHEEL("RightWheelWinded"), ///** Error : right   wheel wrapped
    ROBOT_ERROR_WHEEL_WINDED("WheelWinded"), ///** Error : wheel wrapped

    ROBOT_ERROR_LEFT_BRUSH("LeftSideBrushWinded"),  ///** Error : left side brush wrapped
    ROBOT_ERROR_RIGHT_BRUSH("RightSideBrushWinded"),  ///** Error : right side brush wrapped
    ROBOT_ERROR_SIDE_BRUSH("SideBrushWinded"),  ///** Error : side brush wrapped

    ROBOT_ERROR_FLOATING("WheelSuspendInMidair"), ///** Error : floating
    ROBOT_ERROR_COLLISION("AbnormalCollisionSwitch"), ///** Error : abnormal  collision switch
    ROBOT_ERROR_GROUND("AbnormalAntiFallingFunction"), ///** Error : abnormal  anti falling function
    ROBOT_ERROR_FAN("AbnormalFan"), ///** Error : abnormal  fan
    ROBOT_ERROR_CHARGE("BottomNotOpenedWhenCharging"), ///** Error : bottom not opened when charging
    ROBOT_ERROR_DUSTBOX("DustBoxFull"), ///** Error : dust box full
    ROBOT_ERROR_LOWPOWER("LowPower"), ///** Error : low power
    ROBOT_ERROR_GUN_SHUA("BrushTangled"), ///** Error : brush tangled
    /**
     * Same string as ROBOT_ERROR_60026. A first-match search by string returns this constant.
     */
    ROBOT_ERROR_DUSTBOX2("NoDustBox"), ///** Error : no dust box
    ROBOT_ERROR_CHARGE_FOUND("CannotFindCharger"), ///** Error : can't found charger
    ROBOT_ERROR_CHARGE_ERROR("BatteryMalfunction"), ///** Error : battery malfunction
    ROBOT_ERROR_TRAPPED("RobotTrapped"), ///** Error : robot trapped
    ROBOT_CHARGING_ERROR("ChargingError"), ///** Error : charging error
    /**
     * The number in these names is the same value as the code of the ErrorReason constant with
     * that number, such as REASON_60017.
     */
    ROBOT_ERROR_60017("LeftWheelSuspend"), ///** Error : 60017 left  wheel suspend
    ROBOT_ERROR_60019("RightWheelSuspend"), ///** Error : 60019 right  wheel suspend
    ROBOT_ERROR_WHEEL_SUSPEND("WheelSuspend"), ///** Error : wheel suspend
    ROBOT_ERROR_60024("CodeDropped"), ///** Error : 60024 code dropped
    ROBOT_ERROR_60026("NoDustBox"), ///**  Error : 60026  no  dust box
    ROBOT_ERROR_60028("OperatingCurrentOverrun"), ///**  Error : 60028  operating  current overrun
    ROBOT_ERROR_60029("VacuumMotorTangled"), ///**  Error : 60029  vacuum motor tangled
    ROBOT_ERROR_60031("RollingBrushWinded"), ///**  Error : 60031  rolling  brush wrapped
    ROBOT_ERROR_60032("StuckWheels"), ///**  Error : 60032  Stuck  wheel
    ;
    /**
     * Wire string for the constant. It is not unique: "Standby", "Charging", "Normal" and
     * "NoDustBox" each belong to two constants. A reverse lookup by string must therefore decide
     * which group it expects.
     */
    public final String command;
    private RobotShadowValue(String command) { this.command = command;}
}
