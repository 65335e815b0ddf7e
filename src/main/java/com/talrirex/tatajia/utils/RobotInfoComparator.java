/*
 * Orders RobotInfo entries so that a robot whose contact RobotUtils reports online comes before
 * one it reports offline.
 */
package com.talrirex.tatajia.utils;

import com.talrirex.tatajia.model.RobotInfo;

import java.util.Comparator;

final class RobotInfoComparator implements Comparator {
    RobotInfoComparator() {
    }

    @Override
    public int compare(Object o, Object o2) {
        return compareRobots((RobotInfo) o, (RobotInfo) o2);
    }

    public int compareRobots(RobotInfo bean, RobotInfo bean2) {
        if (RobotUtils.isOnline(bean.getContact()) && RobotUtils.isOffline(bean2.getContact())) {
            return -1;
        }
        if (RobotUtils.isOnline(bean2.getContact()) && RobotUtils.isOffline(bean.getContact())) {
            return 1;
        }
        // Any other pairing, including two robots in the same state, falls back to comparing the
        // contacts' JID strings.
        return bean.getContact().getJID().compareTo(bean2.getContact().getJID());
    }
}
