/*
 * Process-wide upgrade status kept in static fields, plus a mapping from a robot's work status to
 * an upgrade type. reset clears all three fields together.
 */
package com.talrirex.tatajia.activity.simple;

import com.talrirex.tatajia.model.RobotInfo;

public class UpgradeState {


    /**
     * Static, so every screen shares and sees the same values.
     */
    public static boolean upgrading = false;
    public static long lastTime = 0;

    public static int upgradeState = 0;

    // 重置
    public static void reset() {
        upgrading = false;
        lastTime = 0;
        upgradeState = 0;
    }

    public static int getUpgradeType(RobotInfo robotInfo) {
        if (robotInfo != null) {
            // Concatenating with "" turns a null status into "null", so the checks below do not
            // throw.
            String status = robotInfo.getWork_status() + "";
            // Checked in order: "upgrading_wifi" gives 1, "upgrading_vendor" 2,
            // "upgrading_chassis" 3, and any other "upgrading_" status 0.
            if (status.startsWith("upgrading_")) {
                if (status.contains("wifi")) {
                    return 1;
                } else if (status.contains("vendor")) {
                    return 2;
                } else if (status.contains("chassis")) {
                    return 3;
                } else {
                    return 0;
                }
            }
        }
        // A null robot or a status without the "upgrading_" prefix also gives 0.
        return 0;
    }

}
