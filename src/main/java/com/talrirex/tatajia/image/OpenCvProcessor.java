/*
 * Image helpers built on OpenCV: the constructors start OpenCV loading, after which callers can
 * outline the shapes in a bitmap, estimate the white area of an image, or measure the tilt of its
 * longest straight line. Outlining thresholds a grayscale copy, finds contours and draws them back
 * into the same bitmap, which getBitmap then returns. Area work converts and thresholds on the
 * calling thread, counts pixels on a separate thread and posts the result through the handler
 * given to the constructor. Angle detection reports through the listener given to its constructor.
 */
package com.talrirex.tatajia.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.talrirex.tatajia.activity.simple.visual.GeometryUtils;
import com.talrirex.tatajia.activity.simple.visual.ProgressListener;
import com.talrirex.tatajia.utils.RobotUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.RotatedRect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;


public class OpenCvProcessor {

    private BaseLoaderCallback loaderCallback;
    private Context context;
    private Handler handler;
    private Message message;
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * initDebug tries the libraries packaged with the app; only if that fails does initAsync turn
     * to the OpenCV Manager service, which reports to loaderCallback later.
     */
    public OpenCvProcessor(Context context) {
        loaderCallback = new OpenCvLoaderCallback(this, context);
        this.context = context;

        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_2_0, this.context, loaderCallback);
        } else {
            // Calling the callback directly makes both paths end in onManagerConnected.
            loaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    private Bitmap cachedBitmap;

    // Counts white pixels of a thresholded image on a worker thread and posts the resulting area.
    private class AreaCalculator extends Thread {
        private Mat image;
        int mode;
        int row, col;
        double[] pixel;
        int whiteCount = 0;
        /**
         * Stays 0.0 for any mode other than 0, 1 and 2.
         */
        double area = 0.0;

        public AreaCalculator(Mat image, int mode) {
            this.image = image;
            this.mode = mode;
        }

        /**
         * Grows each bright pixel by one pixel down and to the right. Scanning backwards from the
         * last column and row means the pixels it paints were already visited, so new white pixels
         * do not spread further in the same pass.
         */
        private Mat dilate(Mat src) {
            double whiteValue[] = {255};
            for (int col = src.cols() - 1; col >= 0; col--) {
                for (int row = src.rows() - 1; row >= 0; row--) {
                    double[] realValue = src.get(row, col);
                    if (row == src.rows() || col == src.cols()) {
                        continue;
                    }
                    // After thresholding, pixels are 0 or 255, so above 200 simply means white.
                    if (realValue[0] > 200) {
                        src.put(row + 1, col, whiteValue);
                        src.put(row, col + 1, whiteValue);
                        src.put(row + 1, col + 1, whiteValue);
                    }
                }
            }
            return src;
        }

        private void countWhitePixels() {
            // Both branches visit every pixel once; the second swaps loop roles, using row as the
            // column index and col as the row index, so the count is the same.
            if (image.rows() < image.cols()) {
                for (row = 0; row < image.rows(); row++) {
                    for (col = 0; col < image.cols(); col++) {
                        pixel = image.get(row, col);
                        if (pixel[0] > 200) {
                            whiteCount++;
                        }
                    }
                }
            } else {
                for (row = 0; row < image.cols(); row++) {
                    for (col = 0; col < image.rows(); col++) {
                        pixel = image.get(col, row);
                        if (pixel[0] > 200) {
                            whiteCount++;
                        }
                    }
                }
            }
        }

        @Override
        public void run() {
            // An exception here is only printed; the area is then computed from whatever count had
            // been reached.
            try {
                image = dilate(image);
                countWhitePixels();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Scale factor per pixel depends on the map mode
            switch (mode) {
                case 0:
                    // For example, 1000 white pixels in mode 0 give 40.0.
                    area = whiteCount * 0.04;
                    break;
                case 1:
                    area = whiteCount * 0.0256;
                    break;
                case 2:
                    area = whiteCount * 0.0289;
                    break;
                default:
                    break;
            }
            BigDecimal bigDecimal = new BigDecimal(area);
            // Rounds half up to two places: 123 white pixels in mode 1 give 3.1488, stored as 3.15
            // before unit conversion.
            area = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            area = RobotUtils.convertAreaUnit(context, area);
            Bundle data = new Bundle();
            data.putDouble("area", area);
            // handler is set only by the (Context, Handler) constructor; the result arrives on
            // that handler's thread as a double under the key area.
            Message message = handler.obtainMessage();
            message.setData(data);
            handler.sendMessage(message);
        }
    }

    /**
     * Returns at once; the result is delivered later as a Message.
     */
    public void calculateArea(Bitmap bitmap, int mode) {
        startAreaCalculation(bitmap, mode);
    }

    public OpenCvProcessor(Context context, Handler handler) {
        loaderCallback = new OpenCvLoaderCallback(this, context);
        this.context = context;
        this.handler = handler;

        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_2_0, this.context, loaderCallback);
        } else {
            loaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    /**
     * Path images get a translucent gray outline at alpha 50; others get black at alpha 75, the
     * same as drawContours' default.
     */
    public void outlineBitmap(Bitmap bitmap, boolean isPathImage) {
        if (bitmap != null) {
            if (isPathImage) {
                drawContoursWithColor(bitmap, 125, 125, 125, 50);
            } else {
                drawContoursWithColor(bitmap, 0, 0, 0, 75);
            }
        }
    }

    /**
     * Also stores sourceBitmap in bitmap, so getBitmap returns that same object, now outlined.
     */
    public void drawContours(Bitmap sourceBitmap, Scalar color) {
        if (sourceBitmap != null) {
            Mat originImage = new Mat();
            Mat grayImage = new Mat();
            Mat result = new Mat();
            bitmap = sourceBitmap;
            // result keeps the original colours to draw on, while originImage is reduced to a
            // binary mask for the contour search.
            Utils.bitmapToMat(bitmap, result);
            Utils.bitmapToMat(sourceBitmap, originImage);
            Imgproc.cvtColor(originImage, grayImage, Imgproc.COLOR_RGB2GRAY);
            // Pixels above 150 become 255 and the rest become 0, so contours follow the edges of
            // bright regions.
            Imgproc.threshold(grayImage, grayImage, 150, 255, Imgproc.THRESH_BINARY);
            List<MatOfPoint> contourList = new ArrayList<>();
            Imgproc.findContours(grayImage, contourList, new Mat(), 1, Imgproc.CHAIN_APPROX_NONE);
            // Index -1 draws every contour found, one pixel thick, into result.
            Imgproc.drawContours(result, contourList, -1, (color == null) ?
                    new Scalar(0, 0, 0, 75) : color, 1);
            // Writes back into the caller's bitmap, so the outline replaces its pixels in place.
            Utils.matToBitmap(result, bitmap);
        }
    }


    /**
     * Same steps as drawContours, with the colour given as separate values in the RGBA channel
     * order of the Mat that bitmapToMat produces.
     */
    public void drawContoursWithColor(Bitmap sourceBitmap, int red, int green, int blue, int alpha) {
        if (sourceBitmap != null) {
            Mat originImage = new Mat();
            Mat grayImage = new Mat();
            Mat result = new Mat();
            bitmap = sourceBitmap;
            Utils.bitmapToMat(bitmap, result);
            Utils.bitmapToMat(sourceBitmap, originImage);
            Imgproc.cvtColor(originImage, grayImage, Imgproc.COLOR_RGB2GRAY);
            Imgproc.threshold(grayImage, grayImage, 150, 255, Imgproc.THRESH_BINARY);
            List<MatOfPoint> contourList = new ArrayList<>();
            Imgproc.findContours(grayImage, contourList, new Mat(), 1, Imgproc.CHAIN_APPROX_NONE);
            Imgproc.drawContours(result, contourList, -1, new Scalar(red, green, blue, alpha), 1);
            Utils.matToBitmap(result, bitmap);
        }
    }

    /**
     * Conversion and thresholding run on the caller's thread; only dilation and counting move to
     * the new thread, which owns grayImage from then on.
     */
    private void startAreaCalculation(Bitmap sourceImage, int mode) {
        Mat originImage = new Mat();
        Mat grayImage = new Mat();
        Utils.bitmapToMat(sourceImage, originImage);
        Imgproc.cvtColor(originImage, grayImage, Imgproc.COLOR_RGB2GRAY);
        Imgproc.threshold(grayImage, grayImage, 150, 255, Imgproc.THRESH_BINARY);
        new AreaCalculator(grayImage, mode).start();
    }

    private ProgressListener listener;

    /**
     * Only this constructor sets listener, which detectAngle needs in order to report anything;
     * handler stays null here.
     */
    public OpenCvProcessor(Context context, ProgressListener listener) {
        this(context);
        this.listener = listener;
    }

    // Finds the longest Hough line and reports the angle of its bounding rectangle.
    public void detectAngle(Bitmap sourceImage) {
        if (sourceImage != null) {
            Mat originImage = new Mat();
            Mat grayImage = new Mat();
            Utils.bitmapToMat(sourceImage, originImage);
            Imgproc.cvtColor(originImage, grayImage, Imgproc.COLOR_RGB2GRAY);
            // A higher cut than the outline code keeps only near-white pixels; the median blur and
            // one erosion then remove specks and thin noise before the line search.
            Imgproc.threshold(grayImage, grayImage, 200, 255, Imgproc.THRESH_BINARY);
            int kernalSize = 3;
            Imgproc.medianBlur(grayImage, grayImage, kernalSize);
            Mat element = Imgproc.getStructuringElement(Imgproc.MORPH_RECT,
                    new org.opencv.core.Size(kernalSize, kernalSize));
            Imgproc.erode(grayImage, grayImage, element, new Point(-1, -1), 1);
            Mat outImage = new Mat();
            Mat lines = new Mat();

            int threshold = 50;
            int lineLength = 25;
            int lineGap = 25;
            Imgproc.Canny(grayImage, outImage, threshold, threshold * 4);
            // The Hough search runs on the cleaned binary image in 1 pixel and 1 degree steps; it
            // needs 50 votes and lines at least 25 pixels long, and it joins gaps of up to 25
            // pixels.
            Imgproc.HoughLinesP(grayImage, lines, 1, Math.PI / 180, threshold, lineLength, lineGap);
            List<Point> points = new ArrayList<>();
            // Each detected line is four ints, x1, y1, x2, y2, so the flat array holds four values
            // per line; it stays empty when no line is found.
            int[] lineArray = new int[(int) lines.total() * lines.channels()];
            if (!lines.empty()) {
                lines.get(0, 0, lineArray);
            }
            // Needs at least one full line; with none, nothing is reported.
            if (lineArray.length > 3) {
                // Caps the scan at 4000 values, which is the first 1000 lines.
                int length = (lineArray.length > 4000) ? 4000 : lineArray.length;
                double maxDistance = GeometryUtils.distance(lineArray[0], lineArray[1], lineArray[2], lineArray[3]);
                for (int i = 0; i < length; i += 4) {
                    double lineLen = GeometryUtils.distance(lineArray[i], lineArray[i + 1],
                            lineArray[i + 2], lineArray[i + 3]);
                    // The first line always matches, since maxDistance starts at its length;
                    // because of >=, a later line of equal length replaces an earlier one.
                    if (lineLen >= maxDistance) {
                        points.clear();
                        points.add(new Point(lineArray[i], lineArray[i + 1]));
                        points.add(new Point(lineArray[i + 2], lineArray[i + 3]));
                        maxDistance = lineLen;
                    }
                }
                MatOfPoint2f mop = new MatOfPoint2f();
                mop.fromList(points);
                // The rectangle around the two end points of the longest line is the line itself,
                // so its angle is the line's tilt as minAreaRect measures it.
                RotatedRect rects = Imgproc.minAreaRect(mop);
                if (listener != null) {
                    listener.onProgress((float) rects.angle);
                }
            }
        }
    }

}
