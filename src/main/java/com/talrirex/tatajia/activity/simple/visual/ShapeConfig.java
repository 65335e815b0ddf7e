/*
 * Shared constants for the shape editor: the operating modes (MODE_IDLE makes the touch listener
 * ignore gestures), the shape type names, the add and delete wall command strings, and the
 * callback that reports edits.
 */
package com.talrirex.tatajia.activity.simple.visual;

import java.util.ArrayList;

public class ShapeConfig {
    public static final int MODE_IDLE = 0;
    public static final int MODE_EDIT = 1;

    public static final String TYPE_LINE = "Line";
    public static final String TYPE_RECT = "Rect";

    public static final String CMD_ADD_VIRTUAL_WALL = "add_virtual_wall";
    public static final String CMD_DEL_VIRTUAL_WALL = "del_virtual_wall";

    public interface ShapeListener {
        void onItemAdded(int mode, LaserShape shape, ArrayList<LaserShape> deletedShapeList);

        void onItemRemoved(int mode, LaserShape shape, ArrayList<LaserShape> deletedShapeList);

        void onReset();
    }
}
