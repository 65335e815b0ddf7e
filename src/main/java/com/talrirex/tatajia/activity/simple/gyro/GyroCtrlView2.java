/*
 * Maps each touch onto a hidden bitmap to find which of four direction keys is under the finger.
 * It reports a start value on press and a stop value when the finger leaves the key, lifts or is
 * cancelled. awsMode, set through setIsAwsRobot, chooses the listener and the value set used for
 * every event. In awsMode a quick tap does not stop at once: the stop is deferred through handler.
 * lastIndex and pressTime are the state carried between events.
 */
package com.talrirex.tatajia.activity.simple.gyro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.protocol.RobotShadowValue;
import com.talrirex.tatajia.protocol.RobotWorkStatus;

/**
 * Direction pad like GyroCtrlView. It reports RobotWorkStatus to ctrlListener, or RobotShadowValue to
 * awsListener in aws mode.
 */
public class GyroCtrlView2 extends ImageView implements View.OnTouchListener {

    /**
     * A matched color's position here is the key index. Indices 1 to 4 select entries in
     * ctrlDirections and awsDirections, and entries in directionImgResId at the index less one,
     * while 0 means no key.
     */
    private int[] pixelColors = {0, 0xFF000000, 0xFF181818, 0xFF303030, 0xFF2E2E2E};
    private RobotWorkStatus[] ctrlDirections = {null, RobotWorkStatus.ROBOT_CTRL_FRONT, RobotWorkStatus.ROBOT_CTRL_BACK, RobotWorkStatus.ROBOT_CTRL_LEFT, RobotWorkStatus.ROBOT_CTRL_RIGHT};
    private RobotShadowValue[] awsDirections = {null, RobotShadowValue.ROBOT_CTRL_FRONT, RobotShadowValue.ROBOT_CTRL_BACK, RobotShadowValue.ROBOT_CTRL_LEFT, RobotShadowValue.ROBOT_CTRL_RIGHT};
    private RobotWorkStatus stopCtrl = RobotWorkStatus.ROBOT_CTRL_STOP;
    RobotShadowValue stopDirection = RobotShadowValue.ROBOT_CTRL_STOP;
    private boolean enable = true;
    private int defaultImgResId = R.drawable.img_def_direction;
    private int[] directionImgResId = {
            R.drawable.img_direction_up, R.drawable.img_direction_down, R.drawable.img_direction_left, R.drawable.img_direction_right,};
    private boolean awsMode = false;
    private Bitmap bitmap;
    private int lastIndex = 0;
    private RobotShadowValue lastDirection = null;
    private OnCtrlListener ctrlListener;
    OnAwsDirectionListener awsListener;
    /**
     * Built with the no-argument constructor, this Handler posts to the looper of the thread that
     * creates the view.
     */
    Handler handler = new Handler();
    /**
     * Calls awsListener without a null check. It is posted only in awsMode, after the listener
     * test in onTouch has passed.
     */
    Runnable delayedRelease = new Runnable() {
        @Override
        public void run() {
            awsListener.onAwsDirection(stopDirection);//发送机器人停止
        }
    };
    private long pressTime;

    public GyroCtrlView2(Context context) {
        super(context);
        init();
    }

    public GyroCtrlView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_sw_ctrl2_get);
        setImageResource(defaultImgResId);
        setOnTouchListener(this);
    }

    public void setStopCtrl(RobotWorkStatus stopCtrl) {
        this.stopCtrl = stopCtrl;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The test follows the mode: in awsMode only awsListener must be set, otherwise only
        // ctrlListener. If the required one is missing, the event is left unconsumed.
        if (awsMode ? awsListener == null : ctrlListener == null) {
            return false;
        }
        int currentIndex = getColorIndex(event.getX(), event.getY(), v.getWidth(), v.getHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastIndex = currentIndex;
                if (lastIndex != 0) {
                    setImageResource(directionImgResId[lastIndex - 1]);
                    if (awsMode) {
                        // Recording the press time lets ACTION_UP measure the hold. Removing
                        // delayedRelease keeps a stop queued by an earlier tap from cutting this
                        // new press short.
                        pressTime = System.currentTimeMillis();
                        handler.removeCallbacks(delayedRelease);
                        awsListener.onAwsDirection(awsDirections[lastIndex]);
                    } else {
                        ctrlListener.onCtrl(ctrlDirections[lastIndex]);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastIndex != 0 && lastIndex == currentIndex) {//手指在同一个按键上
                    setImageResource(directionImgResId[lastIndex - 1]);
                } else if (lastIndex != 0 && lastIndex != currentIndex) {
                    // Leaving the key sends the stop at once in either mode, with no delay, and
                    // zeroes lastIndex so the lift sends nothing more.
                    lastIndex = 0;
                    setImageResource(defaultImgResId);
                    if (awsMode) {
                        awsListener.onAwsDirection(stopDirection);
                    } else {
                        ctrlListener.onCtrl(stopCtrl);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (lastIndex != 0 && lastIndex == currentIndex) {
                    setImageResource(defaultImgResId);
                    if (awsMode) {
                        // A hold longer than 500 ms stops at once, and a shorter tap posts the
                        // stop 500 ms after release. Example: pressed at 0 ms and released at 200
                        // ms, the stop goes out near 700 ms. Released at 800 ms, it goes out at
                        // 800 ms.
                        if (System.currentTimeMillis() - pressTime > 500) {
                            awsListener.onAwsDirection(stopDirection);
                        } else {
                            handler.postDelayed(delayedRelease, 500);
                        }
                    } else {
                        ctrlListener.onCtrl(stopCtrl);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel resets the image and key state, and stops a key that is still held.
                if (lastIndex != 0) {
                    if (awsMode) {
                        awsListener.onAwsDirection(stopDirection);
                    } else {
                        ctrlListener.onCtrl(stopCtrl);
                    }
                }
                lastIndex = 0;
                setImageResource(defaultImgResId);
                break;
        }
        return true;
    }

    private int getColorIndex(float x, float y, int viewWidth, int viewHeight) {
        // With a 300-pixel-tall view and a 150-pixel bitmap, y = 60 maps to row 30. A move above
        // the view with y = -10 gives -5, which the clamp below raises to 0.
        int pixelX = (int) ((x / viewWidth) * bitmap.getWidth());
        int pixelY = (int) ((y / viewHeight) * bitmap.getHeight());

        // 确保像素坐标在有效范围内
        pixelX = Math.max(0, Math.min(pixelX, bitmap.getWidth() - 1));
        pixelY = Math.max(0, Math.min(pixelY, bitmap.getHeight() - 1));

        int pixelColor = bitmap.getPixel(pixelX, pixelY);

        // 遍历预定义的颜色列表，找出匹配的颜色索引
        for (int i = 0; i < pixelColors.length; i++) {
            if (pixelColors[i] == pixelColor) {
                return i;
            }
        }
        return 0; // 不是预定义颜色中的任何一种
    }

    public void setOnCtrlListener(OnCtrlListener listener) {
        ctrlListener = listener;
    }

    public void setOnAwsCtrlListener(OnAwsDirectionListener listener) {
        awsListener = listener;
    }

    public interface OnAwsDirectionListener {
        void onAwsDirection(RobotShadowValue robotWorkStatus);
    }

    /**
     * Changing the mode while a key is held sends the stop to the other listener than the one that
     * got the start. If that listener is missing, the event is not consumed.
     */
    public void setIsAwsRobot(boolean b) {
        this.awsMode = b;
    }

    public interface OnCtrlListener {
        void onCtrl(RobotWorkStatus robotWorkStatus);
    }
}
