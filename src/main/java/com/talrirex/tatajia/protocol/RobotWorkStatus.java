/*
 * Pairs each robot command, status report and error with a fixed numeric code; the ten-thousands
 * digit names the group: 1 jog moves, 2 cleaning, 3 work modes, 4 suction, 5 status feedback, 6
 * errors, 7 scheduling and update. For example ROBOT_CTRL_STOP carries 10005, and 10005 / 10000
 * gives group 1.
 */
package com.talrirex.tatajia.protocol;

public enum RobotWorkStatus {

    // 点动指令
    ROBOT_CTRL_FRONT(10001),

    ROBOT_CTRL_BACK(10002),

    ROBOT_CTRL_LEFT(10003),

    ROBOT_CTRL_RIGHT(10004),

    ROBOT_CTRL_STOP(10005),

    // 清扫指令
    ROBOT_CTRL_CLEAN_BEGIN(20001),

    ROBOT_CTRL_CLEAN_STOP(20002),

    ROBOT_CTRL_CLEAN_CHARGE(20003),

    // 工作模式指令
    ROBOT_CTRL_MODE_AUTO(30001), // 智能扫地

    ROBOT_CTRL_MODE_EDGE(30002), // 沿边扫

    ROBOT_CTRL_MODE_FIXED(30003), // 点位扫

    ROBOT_CTRL_MODE_Z(30004),

    ROBOT_CTRL_MODE_YAN_ON(30005),

    ROBOT_CTRL_MODE_YAN_OFF(30006),

    ROBOT_CTRL_MODE_JING_ON(30007),

    ROBOT_CTRL_MODE_JING_OFF(30008),

    ROBOT_CTRL_MODE_SHUANG_ON(30009),

    ROBOT_CTRL_MODE_SHUANG_OFF(30010),

    ROBOT_CTRL_MODE_MOPPING(30011), // 扫地拖地

    ROBOT_CTRL_MODE_PLAN(30012), // 地面规划

    ROBOT_CTRL_MODE_ROOM(30013),

    PLANNING_LOCATION(30014),

    PLANNING_RECT(30015),

    /**
     * ROBOT_LOCATION_ALARM sits in the 3xxxx mode group, right after the two planning entries at
     * 30014 and 30015.
     */
    ROBOT_LOCATION_ALARM(30016),

    // 吸尘风力指令
    ROBOT_CTRL_SPEED_NORMAL(40001),

    ROBOT_CTRL_SPEED_STRONG(40002),

    ROBOT_CTRL_SPEED_STOP(40003),

    ROBOT_CTRL_SPEED_SOUND_STOP(40004),

    // 指令反馈
    ROBOT_WORK_STATUS_STOP(50001),// 暂停

    ROBOT_WORK_STATUS_STANDBY(50002),// 待机

    ROBOT_WORK_STATUS_WORKING(50003),// 工作中

    ROBOT_WORK_STATUS_WORK_OVER(50004),// 工作完成

    ROBOT_WORK_STATUS_GO_CHARGE(50005),// 回充

    ROBOT_WORK_STATUS_CHARGING(50006),// 充电中

    ROBOT_WORK_STATUS_CHARGE_OVER(50007),// 充电完成

    ROBOT_WORK_STATUS_LOWPOWER(50008),// 低电报警

    ROBOT_WORK_STATUS_ERROR(50009),// 故障

    ROBOT_WORK_STATUS_CHARGING2(50010),

    ROBOT_WORK_STATUS_CTRL(50011), // 控制机器运动中

    // 报错反馈
    ROBOT_ERROR_NO(60001),// 无错误

    ROBOT_ERROR_LEFT_WHEEL(60002),// 左轮

    ROBOT_ERROR_RIGHT_WHEEL(60003),// 右轮

    ROBOT_ERROR_LEFT_BRUSH(60004),// 左刷

    ROBOT_ERROR_RIGHT_BRUSH(60005),// 右刷

    ROBOT_ERROR_FLOATING(60006),// 悬空传感器不正常

    ROBOT_ERROR_COLLISION(60007),// 碰撞传感器不正常

    ROBOT_ERROR_GROUND(60008),// 地检传感器不正常

    ROBOT_ERROR_FAN(60009),// 风机错误

    ROBOT_ERROR_CHARGE(60010),// 充电错误

    ROBOT_ERROR_DUSTBOX(60011),// 灰尘盒错误

    ROBOT_ERROR_LOWPOWER(60012),// 低电量报警

    ROBOT_ERROR_GUN_SHUA(60013),// 滚刷错误

    ROBOT_ERROR_DUSTBOX2(60014),// 灰尘盒满了

    ROBOT_ERROR_CHARGE_FOUND(60015),// 找不到充电桩

    ROBOT_ERROR_CHARGE_ERROR(60016),

    /**
     * Entries 60017 to 60033 carry their code in the name and have no further description.
     */
    ROBOT_ERROR_60017(60017),

    ROBOT_ERROR_60018(60018),

    ROBOT_ERROR_60019(60019),

    ROBOT_ERROR_60020(60020),

    ROBOT_ERROR_60021(60021),

    ROBOT_ERROR_60022(60022),

    ROBOT_ERROR_60023(60023),

    ROBOT_ERROR_60024(60024),

    ROBOT_ERROR_60025(60025),

    ROBOT_ERROR_60026(60026),

    ROBOT_ERROR_60027(60027),

    ROBOT_ERROR_60028(60028),

    ROBOT_ERROR_60029(60029),

    ROBOT_ERROR_60030(60030),

    ROBOT_ERROR_60031(60031),

    ROBOT_ERROR_60032(60032),

    ROBOT_ERROR_60033(60033),

    // Bespoke
    ROBOT_BESPOKE(70001),

    // Update
    ROBOT_UPDATE(70002),

    /**
     * ROBOT_ has code 0, the only entry outside the grouped ranges.
     */
    ROBOT_(0);

    /**
     * Codes are unique across all entries, so a code maps back to at most one constant, found by
     * scanning values() since no lookup method is defined.
     */
    public final int code;

    /**
     * Enum constructors are implicitly private, so the set of codes is fixed at the constants
     * above.
     */
    RobotWorkStatus(int code) {
        this.code = code;
    }

}
