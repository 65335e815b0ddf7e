/*
 * Static helpers for square map grids stored as row-major byte arrays: a colour table keyed by
 * cell flag bits, mapping grid cells to points inside a display rect, and bounding, mirroring and
 * cropping of cells that differ from a background value. applyGyroBounds runs findContentBounds on
 * a 200x200 grid and scales its inclusive bounds to fractions of the grid.
 */
package com.talrirex.tatajia.activity.simple.gyro;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import com.github.chrisbanes.photoview.q;
import com.talrirex.tatajia.model.GyroBean;

public class GyroImageUtils {

    /**
     * Five fill constants share one value, and both clear constants are 0, which as an ARGB colour
     * is fully transparent.
     */
    private static final int FILL_COLOR_1  = -83092;
    private static final int FILL_COLOR_2  = -83092;
    private static final int FILL_COLOR_3  = -83092;
    private static final int CLEAR_COLOR_1 = 0;
    private static final int FILL_COLOR_4  = -83092;
    private static final int EDGE_COLOR    = -729384;
    private static final int FILL_COLOR_5  = -83092;
    private static final int CLEAR_COLOR_2 = 0;

    private GyroImageUtils() {
    }

    // Colour table indexed by the map cell flag bits
    public static int[] createColorLookup() {
        // Covers flag values 0 to 0x7F. Branch order sets priority: 0x22 gets CLEAR_COLOR_1
        // because 0x20 is tested before 0x02, and both low bits together take FILL_COLOR_4 before
        // 0x02 or 0x01 alone is tested.
        int[] lookup = new int[128];
        for (int i = 0; i < lookup.length; i++) {
            if ((i & 0x40) == 0x40) {
                lookup[i] = FILL_COLOR_1;
            } else if ((i & 0x08) == 0x08) {
                lookup[i] = FILL_COLOR_2;
            } else if ((i & 0x04) == 0x04) {
                lookup[i] = FILL_COLOR_3;
            } else if ((i & 0x20) == 0x20) {
                lookup[i] = CLEAR_COLOR_1;
            } else if ((i & 0x03) == 0x03) {
                lookup[i] = FILL_COLOR_4;
            } else if ((i & 0x02) == 0x02) {
                lookup[i] = EDGE_COLOR;
            } else if ((i & 0x01) == 0x01) {
                lookup[i] = FILL_COLOR_5;
            } else {
                lookup[i] = CLEAR_COLOR_2;
            }
        }
        return lookup;
    }

    public static void mapPointToRect(RectF rect, int cols, int rows, Point point, PointF result, float factor) {
        // Half a cell is added to reach the cell centre; e.g. cols 4, point.x 1 and a rect of
        // width 100 at left 0 give (0.25 + 0.125) * 100 = 37.5 before dividing by factor.
        float baseX = ((float) point.x / cols) + (0.5f / cols);
        float baseY = ((float) point.y / rows) + (0.5f / rows);
        result.set((rect.left + (baseX * rect.width())) / factor, (rect.top + (baseY * rect.height())) / factor);
    }

    public static void mapPointToRectOffset(RectF rect, int cols, int rows, Point point, PointF result, float offsetX, float offsetY) {
        // Offsets are fractions of a cell: 0.5 gives the centre, 0 the top-left corner.
        float baseX = ((float) point.x / cols) + (offsetX / cols);
        float baseY = ((float) point.y / rows) + (offsetY / rows);
        result.set(rect.left + (baseX * rect.width()), rect.top + (baseY * rect.height()));
    }

    // Bounding box of all cells that differ from the background value; null when there is none
    @Nullable
    public static Rect findContentBounds(byte[] data, int width, byte background) {
        // -1 marks unset edges; width must be positive and data.length a multiple of it.
        Rect bounds = new Rect(-1, -1, -1, -1);
        int rows = data.length / width;

        int firstContentIndex = -1;
        for (int i = 0; i < data.length; i++) {
            if (data[i] != background) {
                firstContentIndex = i;
                break;
            }
        }
        if (firstContentIndex == -1) {
            return null;
        }
        bounds.top = firstContentIndex / width;

        // Columns are walked down from the top row; the first hit gives left, and a hit exists
        // because the top row has content.
        for (int col = 0; col < width; col++) {
            int idx = bounds.top * width + col;
            while (idx < data.length) {
                if (data[idx] != background) {
                    bounds.left = idx % width;
                    break;
                }
                idx += width;
            }
            if (bounds.left != -1) {
                break;
            }
        }

        // Rows are searched upward from the bottom, starting at left since nothing lies left of
        // it. Example: width 4 with content at indices 5 and 10 gives top 1, left 1, bottom 2,
        // right 2.
        for (int row = rows - 1; row >= 0; row--) {
            int start = row * width + bounds.left;
            int end = row * width + width;
            boolean found = false;
            for (int idx = start; idx < end; idx++) {
                if (data[idx] != background) {
                    bounds.bottom = idx / width;
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }

        // Rightmost column first, each walked up from the bottom row to the top row; the first hit
        // completes the bounds.
        for (int col = width - 1; col >= 0; col--) {
            int idx = bounds.bottom * width + col;
            while (idx >= bounds.top * width + col) {
                if (data[idx] != background) {
                    bounds.right = idx % width;
                    return bounds;
                }
                idx -= width;
            }
        }

        return bounds;
    }

    // Widens the rect so that it is symmetric about the centre of a width x height area
    public static Rect mirrorRect(Rect rect, int width, int height) {
        // Works on inclusive bounds; e.g. width 10, left 2, right 5: 9 - 2 = 7 > 5, so right
        // becomes 7 and both sides lie two cells from the edge.
        int mirroredRight = width - 1;
        int mirroredBottom = height - 1;
        Rect mirrored = new Rect(rect);

        if (mirroredRight - mirrored.left > mirrored.right) {
            mirrored.right = mirroredRight - mirrored.left;
        } else {
            mirrored.left = mirroredRight - mirrored.right;
        }

        if (mirroredBottom - mirrored.top > mirrored.bottom) {
            mirrored.bottom = mirroredBottom - mirrored.top;
        } else {
            mirrored.top = mirroredBottom - mirrored.bottom;
        }

        return mirrored;
    }

    public static byte[] cropBytes(byte[] source, int width, Rect bounds) {
        // Inclusive bounds, hence the + 1; e.g. width 4 and bounds (1,1)-(2,2) copy two bytes each
        // from indices 5 and 9.
        int rectWidth = bounds.right - bounds.left + 1;
        int rectHeight = bounds.bottom - bounds.top + 1;
        byte[] cropped = new byte[rectWidth * rectHeight];
        for (int y = 0; y < rectHeight; y++) {
            System.arraycopy(source, (bounds.top + y) * width + bounds.left, cropped, y * rectWidth, rectWidth);
        }
        return cropped;
    }

    public static void applyGyroBounds(q attacher, GyroBean bean) {
        if (bean == null) {
            return;
        }
        byte[] mapBytes = bean.getDatas();
        // A null bean or a map that is not exactly 200 x 200 bytes leaves the attacher uncalled.
        if (mapBytes == null || mapBytes.length != 200 * 200) {
            return;
        }
        Rect bounds = findContentBounds(mapBytes, 200, (byte) 0);
        if (bounds != null) {
            // Right and bottom gain one to become exclusive; e.g. left 50 and right 149 give 0.25
            // to 0.75. An all-zero map passes the inverted range 1,1 to 0,0 instead.
            float x1 = bounds.left / 200f;
            float y1 = bounds.top / 200f;
            float x2 = (bounds.right + 1) / 200f;
            float y2 = (bounds.bottom + 1) / 200f;
            attacher.a(x1, y1, x2, y2);
        } else {
            attacher.a(1.0f, 1.0f, 0f, 0f);
        }
    }
}
