/*
 * Sorts lists in place with this package's comparators: phones by sort letter, places by head
 * character, Wi-Fi results by signal then SSID, robots online first then by JID, and integers
 * ascending. Each method makes a fresh comparator and swallows any exception from sorting, so
 * callers get no signal that a sort failed.
 */
package com.talrirex.tatajia.utils;

import android.net.wifi.ScanResult;

import com.talrirex.tatajia.model.Phone;
import com.talrirex.tatajia.model.PlaceBean;
import com.talrirex.tatajia.model.RobotInfo;

import java.util.Collections;
import java.util.List;

public class SortUtils {
    //按照排序字母
    public static void sortPhones(List<? extends Phone> lis) {
        PhoneComparator pinyinComparator = new PhoneComparator();
        try {
            // Collections.sort is stable, so phones with equal sort letters keep their incoming
            // order.
            Collections.sort(lis, pinyinComparator);
        } catch (Exception e) {}
    }

    //按照headChar
    public static void sortPlaces(List<? extends PlaceBean> lis) {
        PlaceBeanComparator PlaceBeanComparator = new PlaceBeanComparator();
        try {
            Collections.sort(lis, PlaceBeanComparator);
        } catch (Exception e) {}
    }

    //按信号强度，再按SSID
    public static void sortScanResults(List<? extends ScanResult> lis) {
        ScanResultComparator comparator = new ScanResultComparator();
        try {
            Collections.sort(lis, comparator);
        } catch (Exception e) {}
    }

    //先在线后离线，再按JID
    public static void sortRobots(List<? extends RobotInfo> lis) {
        RobotInfoComparator comparator = new RobotInfoComparator();
        try {
            Collections.sort(lis, comparator);
        } catch (Exception e) {}
    }

    public static void sortIntegers(List<? extends Integer> list) {
        IntegerComparator integerComparator = new IntegerComparator();
        try {
            Collections.sort(list, integerComparator);
        } catch (Exception e) {}
    }
}
