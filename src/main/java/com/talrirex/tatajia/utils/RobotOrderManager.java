package com.talrirex.tatajia.utils;

import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.model.RobotInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's own order of the robot cards, kept per account key (robot jids in order) and stored
 * in the robot table of that key.
 */
public class RobotOrderManager {
    private static final RobotOrderManager instance = new RobotOrderManager();
    private final Map<String, List<String>> orders = new HashMap<>();

    public static RobotOrderManager getInstance() {
        return instance;
    }

    public synchronized void setOrder(String key, ArrayList<String> jids) {
        orders.put(key, new ArrayList<>(jids));
    }

    /**
     * Sorts the robots in place by the order kept for key; robots not in it follow in their
     * current order. A null key forgets every kept order (a new session).
     */
    public synchronized void applyOrder(String key, List<RobotInfo> robots) {
        if (key == null) {
            orders.clear();
            return;
        }
        final List<String> order = orders.get(key);
        if (robots == null || order == null) return;
        Collections.sort(robots, new Comparator<RobotInfo>() {
            @Override
            public int compare(RobotInfo a, RobotInfo b) {
                return rank(order, a) - rank(order, b);
            }
        });
    }

    /** Keeps the robots' current order for key and writes it to the database off the main thread. */
    public synchronized void saveOrder(String key, List<RobotInfo> robots) {
        ArrayList<String> jids = new ArrayList<>();
        for (RobotInfo robot : robots) jids.add(idOf(robot));
        orders.put(key, jids);
        ThreadPool.execute(new SyncTask(this, key, new ArrayList<>(jids)));
    }

    private static int rank(List<String> order, RobotInfo robot) {
        int i = order.indexOf(idOf(robot));
        return i < 0 ? Integer.MAX_VALUE / 2 : i;
    }

    private static String idOf(RobotInfo robot) {
        return robot.getContact() != null ? robot.getContact().getJID() : robot.getThing_Name();
    }
}
