/*
 * Tests VisualGraphicsView, the layer that holds wall lines, wall rectangles and points over a
 * map. One test feeds packed byte arrays through setData and reads back the decoded shapes. The
 * other first calls updateTransform with the rectangle the map is drawn in, which fixes how pixels
 * scale into map units. It then sets an operating mode before each gesture and records every
 * listener callback, in order, into heard, so one list assertion checks what was added, erased or
 * only reported as a touch.
 */
package com.talrirex.tatajia.activity.simple.visual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.talrirex.tatajia.model.WallBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules of the wall/point layer: shadow bytes → map units, touches → map units, shapes as sent. */
@RunWith(RobolectricTestRunner.class)
public class VisualGraphicsViewTest {
    /**
     * Callback log written by all three listeners; entries are tagged add/del with the shape type,
     * point or touched, so their order across listeners is checked too.
     */
    final List<String> heard = new ArrayList<>();
    /**
     * JUnit makes a new test instance for each test method, so a fresh view is built on the
     * Robolectric application each time and shapes never carry over.
     */
    final VisualGraphicsView view = new VisualGraphicsView(RuntimeEnvironment.getApplication());

    /**
     * Shape as start x, start y, end x, end y, so expected values compare as one string.
     */
    static String coords(LaserShape s) {
        return s.getStartX() + "," + s.getStartY() + "," + s.getEndX() + "," + s.getEndY();
    }

    /**
     * One event at a pixel position with down time equal to event time and no meta state, recycled
     * back to the MotionEvent pool after dispatch.
     */
    void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * A move is sent only when the end point differs, so a tap arrives as down then up; the mode
     * is set before the down so the whole gesture runs under it.
     */
    void drag(int mode, float x1, float y1, float x2, float y2) {
        view.setOperatingMode(mode);
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        if (x2 != x1 || y2 != y1) touch(MotionEvent.ACTION_MOVE, x2, y2);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    @Test
    public void shadowBytesDecodeToMapUnitsInPairsWithAxesSwapped() {
        WallBean walls = new WallBean();
        walls.setWall_line_x(new byte[]{(byte) 155, (byte) 255, 7}); // the odd last byte is no point
        walls.setWall_line_y(new byte[]{(byte) 205, 0x10, 9});
        walls.setWall_rect_x(new byte[]{(byte) 130, 55});
        walls.setWall_rect_y(new byte[]{(byte) 205, 55});
        // Only whole byte pairs become endpoints, so the odd trailing line byte is dropped and
        // exactly one line results.
        view.setData(walls);
        assertEquals(1, view.lines.size());
        assertEquals("400,800,1912,0", coords(view.lines.get(0)));
        assertEquals("400,1000,1600,1600", coords(view.rects.get(0)));
    }

    @Test
    public void touchesBecomeMapUnitsAndShapesAreSentNormalised() {
        view.setWallListener(new ShapeConfig.ShapeListener() {
            public void onItemAdded(int type, LaserShape s, ArrayList<LaserShape> all) { heard.add("add" + type + ":" + coords(s)); }
            public void onItemRemoved(int type, LaserShape s, ArrayList<LaserShape> all) { heard.add("del" + type + ":" + coords(s)); }
            public void onReset() { }
        });
        view.setOnPointListener((x, y) -> heard.add("point:" + x + "," + y));
        view.setOnMapTouchListener(() -> heard.add("touched"));
        // Worked example: pixel (110, 270) minus the rectangle's left and top (10, 20) is (100,
        // 250), and times 4 that gives map (400, 1000).
        view.updateTransform(new RectF(10, 20, 522, 532), null); // 512 px show the 2048 map units: 4 units a pixel

        drag(0, 50, 50, 60, 60);                 // no edit mode: only the map-touched callback
        drag(4, 110, 270, 110, 270);             // point at map (400, 1000)
        // (20, 20) and (30, 40) become (10, 0) and (20, 20) after the offset, then (40, 0) and
        // (80, 80).
        drag(1, 20, 20, 30, 40);                 // line (40,0)-(80,80)
        // Start (110, 270) maps to (400, 1000) and end (60, 120) to (200, 400); the listener still
        // gets the smaller corner first.
        drag(2, 110, 270, 60, 120);              // dragged up-left: sent top-left first
        // This covers the same two map corners along the other diagonal, (200, 1000) to (400,
        // 400), so it normalises to the identical rectangle.
        drag(2, 60, 270, 110, 120);              // dragged up-right
        assertEquals(Arrays.asList("touched", "touched", "point:400,1000", "touched", "add0:40,0,80,80", "touched",
                "add1:200,400,400,1000", "touched", "add1:200,400,400,1000"), heard);
        assertEquals(1, view.rects.size());      // one rectangle is kept

        heard.clear();
        // Mode 3 erases; this tap maps to (120, 40).
        drag(3, 40, 30, 40, 30);                 // 40 units beside the line: not erased
        // Maps to (60, 44), straight below the line's point at x = 60.
        drag(3, 25, 31, 25, 31);                 // 4 units beside the line at (60, 40)
        // Maps to (408, 392), 8 units from that corner on each axis.
        drag(3, 112, 118, 112, 118);             // near the rectangle's top-right corner (400, 400)
        // Every erase tap reports a touch first, and only the two hits remove a shape, in the
        // order tapped.
        assertEquals(Arrays.asList("touched", "touched", "del0:40,0,80,80", "touched", "del1:200,400,400,1000"), heard);
        assertTrue(view.lines.isEmpty() && view.rects.isEmpty());
    }
}
