/*
 * Converts edited shapes into robot map coordinates and sends them to the cloud as a wall update.
 * Each public send method picks an encoder, adds the field names for its wall kind, and passes the
 * map with the command to postToServer, which runs a WallRequest on ThreadPool. encodeRectPoints
 * packs coordinates into Base64 byte strings, while buildLinePayload and buildQuadPayload produce
 * int arrays. Every encoder catches all exceptions and returns null, and a null payload sends
 * nothing. The two-argument constructor leaves origin at 0, which only the byte encoders read.
 */
package com.talrirex.tatajia.activity.simple.visual;

import android.graphics.Point;
import android.util.Base64;

import com.talrirex.tatajia.concurrent.RequestTask;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.protocol.RobotShadowValue;
import com.talrirex.tatajia.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WallCommandSender {

    private WallListener listener;

    /**
     * Divisor applied to every view coordinate before the offsets are applied.
     */
    private int scale;
    private int origin;

    public WallCommandSender(WallListener listener, int scale) {
        this.listener = listener;
        this.scale = scale;
    }

    public WallCommandSender(WallListener listener, int origin, int scale) {
        this.listener = listener;
        this.origin = origin;
        this.scale = scale;
    }

    /**
     * Sends both end points of each shape as Base64 byte strings under the virtual_wall_line keys.
     */
    public void sendVirtualWallLines(ArrayList<LaserShape> shapes, String addVirtualWall) {
        PointPayload payload = encodeRectPoints(shapes);

        if (payload != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("virtual_wall_line_point_num", payload.getPointNum());
            params.put("virtual_wall_line_x", payload.getEncodedX());
            params.put("virtual_wall_line_y", payload.getEncodedY());

            postToServer(params, addVirtualWall);
        }
    }

    /**
     * Laser walls go out as plain int arrays of segment end points, two per shape.
     */
    public void sendLaserWall(ArrayList<LaserShape> shapes, String addLaserWall, Point chargerMiddlePoint, List<Integer> defaultArray) {
        PointPayload payload = buildLinePayload(shapes, chargerMiddlePoint, defaultArray);

        if (payload != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("laser_wall_line_point_num", payload.getPointNum());
            params.put("laser_wall_line_x", payload.getXs());
            params.put("laser_wall_line_y", payload.getYs());

            postToServer(params, addLaserWall);
        }
    }

    /**
     * Forbidden zones go out as int arrays with four corners per shape, in the order point1 to
     * point4.
     */
    public void sendForbiddenZone(ArrayList<LaserShape> shapes, String addForbiddenZone, Point chargerMiddlePoint, List<Integer> defaultArray) {
        PointPayload payload = buildQuadPayload(shapes, chargerMiddlePoint, defaultArray);

        if (payload != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("forbidden_zone_point_num", payload.getPointNum());
            params.put("forbidden_zone_x", payload.getXs());
            params.put("forbidden_zone_y", payload.getYs());

            postToServer(params, addForbiddenZone);
        }
    }

    /**
     * Same payload as a forbidden zone, with working_status added from
     * RobotShadowValue.PLANNING_RECT.
     */
    public void sendPlanningRect(ArrayList<LaserShape> shapes, String cmd, Point chargerMiddlePoint, List<Integer>
            defaultArray) {

        PointPayload payload = buildQuadPayload(shapes, chargerMiddlePoint, defaultArray);

        if (payload != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("working_status", RobotShadowValue.PLANNING_RECT.command);
            params.put("planning_rect_point_num", payload.getPointNum());
            params.put("planning_rect_x", payload.getXs());
            params.put("planning_rect_y", payload.getYs());
            postToServer(params, cmd);
        }
    }

    private PointPayload buildQuadPayload(ArrayList<LaserShape> shapes, Point chargerMiddlePoint, List<Integer>
            defaultArray) {

        PointPayload result = null;
        try {

            // A null chargerMiddlePoint, or a defaultArray with fewer than two entries, throws
            // here. The catch below turns that into a null payload, so no request is sent.
            int originY = chargerMiddlePoint.y;
            int originX = chargerMiddlePoint.x;

            int defaultOriginX = defaultArray.get(0);
            int defaultOriginY = defaultArray.get(1);

            Logger.logDebug("look---虚拟墙--", defaultOriginX + "," + defaultOriginY);

            int[] xs = new int[shapes.size() * 4];
            int[] ys = new int[shapes.size() * 4];

            LaserShape shape = null;
            // Index i covers four slots per shape. When i%4 is 0 the loop loads the next shape and
            // writes point1; 1 falls to the else branch and writes point2; 2 writes point3; 3
            // writes point4. Each coordinate is divided by scale, then the charger point and the
            // default origin are subtracted: point1.x 120 with scale 2, charger x 10 and default x
            // 5 gives 60-10-5 = 45.
            for (int i = 0; i < shapes.size() * 4; i++) {
                if (i % 4 == 0) {
                    shape = shapes.get(i / 4);
                    int x1 = (int) Math.rint(shape.getPoint1().x / scale - originX - defaultOriginX);
                    int y1 = (int) Math.rint(shape.getPoint1().y / scale - originY - defaultOriginY);

                    xs[i] = x1;
                    ys[i] = y1;
                } else if (i % 4 == 3) {
                    int x4 = (int) Math.rint(shape.getPoint4().x / scale - originX - defaultOriginX);
                    int y4 = (int) Math.rint(shape.getPoint4().y / scale - originY - defaultOriginY);

                    xs[i] = x4;
                    ys[i] = y4;
                } else if (i % 4 == 2) {
                    int x3 = (int) Math.rint(shape.getPoint3().x / scale - originX - defaultOriginX);
                    int y3 = (int) Math.rint(shape.getPoint3().y / scale - originY - defaultOriginY);

                    xs[i] = x3;
                    ys[i] = y3;
                } else {
                    int x2 = (int) Math.rint(shape.getPoint2().x / scale - originX - defaultOriginX);
                    int y2 = (int) Math.rint(shape.getPoint2().y / scale - originY - defaultOriginY);

                    xs[i] = x2;
                    ys[i] = y2;
                }
            }

            // An empty shape list still yields a payload with empty arrays and pointNum 0, and
            // that payload is sent.
            result = new PointPayload();
            result.setXs(xs);
            result.setYs(ys);
            result.setPointNum(xs.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private PointPayload buildLinePayload(ArrayList<LaserShape> shapes, Point chargerMiddlePoint, List<Integer>
            defaultArray) {
        PointPayload result = null;
        try {

            int originX = chargerMiddlePoint.x;
            int originY = chargerMiddlePoint.y;

            int defaultOriginX = defaultArray.get(0);
            int defaultOriginY = defaultArray.get(1);

            int[] xs = new int[shapes.size() * 2];
            int[] ys = new int[shapes.size() * 2];

            LaserShape shape = null;
            // Even i loads shape i/2 and writes its (X1,Y1); odd i writes (X2,Y2) of the same
            // shape, with the same scale and offsets as the quad encoder.
            for (int i = 0; i < shapes.size() * 2; i++) {
                if (i % 2 == 0) {
                    shape = shapes.get(i / 2);
                    int x1 = (int) Math.rint(shape.getX1() / scale - originX - defaultOriginX);
                    int y1 = (int) Math.rint(shape.getY1() / scale - originY - defaultOriginY);

                    xs[i] = x1;
                    ys[i] = y1;
                } else {
                    int x2 = (int) Math.rint(shape.getX2() / scale - originX - defaultOriginX);
                    int y2 = (int) Math.rint(shape.getY2() / scale - originY - defaultOriginY);

                    xs[i] = x2;
                    ys[i] = y2;
                }
            }

            result = new PointPayload();
            result.setXs(xs);
            result.setYs(ys);
            result.setPointNum(xs.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private PointPayload encodeRectPoints(ArrayList<LaserShape> shapes) {
        PointPayload result = null;
        try {

            List<Byte> dataList_x = new ArrayList<>();
            List<Byte> dataList_y = new ArrayList<>();

            for (int i = 0; i < shapes.size(); i++) {
                // 取出单个矩形数据用于提交
                LaserShape shape = shapes.get(i);

                // Each scaled coordinate is subtracted from origin: origin 100, X1 40 and scale 2
                // give 80. The byte cast keeps only the low 8 bits of the integral value, so
                // results outside -128..127 wrap, and 200 becomes -56.
                byte point1X = (byte) Math.rint(origin - shape.getX1() / scale);
                byte point1Y = (byte) Math.rint(origin - shape.getY1() / scale);

                byte point2X = (byte) Math.rint(origin - shape.getX2() / scale);
                byte point2Y = (byte) Math.rint(origin - shape.getY2() / scale);

                dataList_y.add(point1X);
                dataList_y.add(point2X);

                dataList_x.add(point1Y);
                dataList_x.add(point2Y);
            }

            String base64Str_x = Base64.encodeToString(GeometryUtils.toByteArray(dataList_x), Base64.DEFAULT);

            String base64Str_y = Base64.encodeToString(GeometryUtils.toByteArray(dataList_y), Base64.DEFAULT);

            // Base64.DEFAULT breaks lines every 76 characters and ends with a newline; this strips
            // all whitespace so each field is one unbroken string.
            String format_x = base64Str_x.replaceAll("[\\s*\t\n\r]", "");
            String format_y = base64Str_y.replaceAll("[\\s*\t\n\r]", "");

            result = new PointPayload();
            result.setEncodedX(format_x);
            result.setEncodedY(format_y);
            // Counts entries in one list, which is two per shape.
            result.setPointNum(dataList_x.size());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private PointPayload encodeRectPointsCopy(ArrayList<LaserShape> shapes) {
        PointPayload result = null;
        try {

            List<Byte> dataList_x = new ArrayList<>();
            List<Byte> dataList_y = new ArrayList<>();

            for (int i = 0; i < shapes.size(); i++) {
                // 取出单个矩形数据用于提交
                LaserShape shape = shapes.get(i);

                byte point1X = (byte) Math.rint(origin - shape.getX1() / scale);
                byte point1Y = (byte) Math.rint(origin - shape.getY1() / scale);

                byte point2X = (byte) Math.rint(origin - shape.getX2() / scale);
                byte point2Y = (byte) Math.rint(origin - shape.getY2() / scale);

                dataList_y.add(point1X);
                dataList_y.add(point2X);

                dataList_x.add(point1Y);
                dataList_x.add(point2Y);
            }

            String base64Str_x = Base64.encodeToString(GeometryUtils.toByteArray(dataList_x), Base64.DEFAULT);

            String base64Str_y = Base64.encodeToString(GeometryUtils.toByteArray(dataList_y), Base64.DEFAULT);

            String format_x = base64Str_x.replaceAll("[\\s*\t\n\r]", "");
            String format_y = base64Str_y.replaceAll("[\\s*\t\n\r]", "");

            result = new PointPayload();
            result.setEncodedX(format_x);
            result.setEncodedY(format_y);
            result.setPointNum(dataList_x.size());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /* 虚拟墙添加矩形数据 */
    public void sendVirtualWallRect(ArrayList<LaserShape> shapes, boolean isPlanningRect, String cmd) {
        // Uses the same Base64 encoding as virtual wall lines, sent under the virtual_wall_rect
        // keys; isPlanningRect also adds working_status.
        PointPayload payload = encodeRectPoints(shapes);

        if (payload != null) {
            HashMap<String, Object> params = new HashMap<>();

            if (isPlanningRect) {
                params.put("working_status", RobotShadowValue.PLANNING_RECT.command);
            }
            params.put("virtual_wall_rect_point_num", payload.getPointNum());
            params.put("virtual_wall_rect_x", payload.getEncodedX());
            params.put("virtual_wall_rect_y", payload.getEncodedY());

            postToServer(params, cmd);
        }
    }

    private void postToServer(HashMap<String, Object> params, String cmd) {
        // Wraps the command and field map in a WallRequest, whose sendRequest performs the cloud
        // call, and hands it to ThreadPool.execute.
        RequestTask<String> task = new WallRequest(this, cmd, params);
        ThreadPool.execute(task);
    }
}
