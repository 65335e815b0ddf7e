/*
 * Pairs each robot model constant with its lowercase model-name string, which the constructor sets
 * once.
 */
package com.talrirex.tatajia.protocol;

public enum RobotModel {
    ROBOT_YG_BV10002("yg-bv10002"),
    ROBOT_TAB_TS60BSC("tab-ts60bsc"),
    ROBOT_TAB_QS60S("tab-qs60s"),
    ROBOT_TAB_TS60H("tab-ts60h"),

    ;
    public final String modelName;

    RobotModel(String name) { modelName = name;}

}
