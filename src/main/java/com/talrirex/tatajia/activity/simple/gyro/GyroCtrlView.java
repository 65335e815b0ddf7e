/*
 * Turns touches on a direction-pad image into direction values for a listener. init decodes a
 * hit-test bitmap and shows the idle image. Each touch is scaled onto that bitmap, and the pixel
 * color picks a key index from 0 to 4, where 0 means no key. Pressing a key shows its highlighted
 * image and reports its direction, while leaving the key, lifting on it or a cancel restores the
 * idle image and reports stopDirection. lastIndex carries the pressed key from one touch event to
 * the next.
 */
package com.talrirex.tatajia.activity.simple.gyro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.protocol.RobotShadowValue;
import com.talrirex.tatajia.protocol.RobotWorkStatus;

public class GyroCtrlView extends ImageView implements View.OnTouchListener {

    /**
     * A matched color's position in this array is the key index. Indices 1 to 4 pick directions[i]
     * and directionImgResId[i - 1], and index 0 is the no-key value.
     */
    private int[] pixelColors = {0, 0xFF000000, 0xFF181818, 0xFF303030, 0xFF2E2E2E};
    private RobotShadowValue[] directions = {null, RobotShadowValue.ROBOT_CTRL_FRONT, RobotShadowValue.ROBOT_CTRL_BACK, RobotShadowValue.ROBOT_CTRL_LEFT, RobotShadowValue.ROBOT_CTRL_RIGHT};
    private RobotWorkStatus stopCommand = RobotWorkStatus.ROBOT_CTRL_STOP;
    private RobotShadowValue stopDirection = RobotShadowValue.ROBOT_CTRL_STOP;
    private boolean enable = true;
    private int defaultImgResId = R.drawable.img_def_direction;
    private int[] directionImgResId = {
            R.drawable.img_direction_up, R.drawable.img_direction_down, R.drawable.img_direction_left, R.drawable.img_direction_right};
    private int lastIndex = 0;
    private RobotShadowValue lastDirection = null;
    private Bitmap bitmap;

    public GyroCtrlView(Context context) {
        super(context);
        init();
    }

    public GyroCtrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_sw_ctrl2_get);
        setImageResource(defaultImgResId);
        setOnTouchListener(this);
    }

    public void setStopCtrl(RobotWorkStatus stopCommand) {
        this.stopCommand = stopCommand;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a listener the touch is not consumed and onTouch returns false. With one, every
        // event returns true.
        if (listener != null) {
            int currentIndex = getColorIndex(event.getX(), event.getY(), v.getWidth(), v.getHeight());
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastIndex = currentIndex;
                    if (lastIndex != 0) {
                        // The image array has no slot for index 0, hence the minus one.
                        // directions[0] is null but is never reached, because of the guard above.
                        setImageResource(directionImgResId[lastIndex - 1]);
                        listener.onDirection(directions[lastIndex]);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (lastIndex != 0 && lastIndex == currentIndex) {//手指在同一个按键上
                        setImageResource(directionImgResId[lastIndex - 1]);
                    } else if (lastIndex != 0 && lastIndex != currentIndex) {
                        // Sliding off the pressed key stops the robot at once and zeroes
                        // lastIndex, so later moves and the lift send nothing more.
                        lastIndex = 0;
                        setImageResource(defaultImgResId);
                        listener.onDirection(stopDirection);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A stop is sent only when the lift lands on the pressed key. lastIndex is
                    // left as it is, and the next ACTION_DOWN overwrites it.
                    if (lastIndex != 0 && lastIndex == currentIndex) {
                        setImageResource(defaultImgResId);
                        listener.onDirection(stopDirection);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (lastIndex != 0) {
                        listener.onDirection(stopDirection);
                    }
                    lastIndex = 0;
                    setImageResource(defaultImgResId);
                    break;
            }
            return true;
        }
        return false;
    }


    private int getColorIndex(float x, float y, int viewWidth, int viewHeight) {
        // View coordinates are scaled to bitmap pixels. With a 400-pixel-wide view and a 200-pixel
        // bitmap, x = 300 gives pixel 150, and x = 400 gives 200, which the clamp below turns into
        // 199.
        int pixelX = (int) ((x / viewWidth) * bitmap.getWidth());
        int pixelY = (int) ((y / viewHeight) * bitmap.getHeight());

        // 确保像素坐标在有效范围内
        pixelX = Math.max(0, Math.min(pixelX, bitmap.getWidth() - 1));
        pixelY = Math.max(0, Math.min(pixelY, bitmap.getHeight() - 1));

        int pixelColor = bitmap.getPixel(pixelX, pixelY);

        // 遍历预定义的颜色列表，找出匹配的颜色索引
        for (int i = 0; i < pixelColors.length; i++) {
            // Entry 0 is compared too, and matching it returns 0, the same as a miss.
            if (pixelColors[i] == pixelColor) {
                return i;
            }
        }
        return 0; // 不是预定义颜色中的任何一种
    }

    private OnDirectionListener listener;

    /**
     * Setting a listener is what turns touch handling on. Until then onTouch returns false.
     */
    public void setOnAwsCtrlListener(OnDirectionListener listener) {
        this.listener = listener;
    }

    public interface OnDirectionListener {
        void onDirection(RobotShadowValue robotWorkStatus);
    }
}
