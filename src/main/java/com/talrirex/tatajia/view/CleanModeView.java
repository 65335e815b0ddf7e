/*
 * Shows a drop-down list of cleaning modes in which the first row holds the current mode and the
 * other rows show while the list is open. setModes builds one single-line row per entry of
 * modeOrder, whose values are indexes into modeLabels, and it does so only once. A click on a row
 * while the list is open swaps that mode into row 0 and reports it to the listener, and every
 * click then flips open or closed through toggle. toggle sets canToggle to false, records the
 * time, updates the arrow through setOpen and posts message 100 to a handler whose callback is a
 * CleanModeHeightCallback built on this view. The host can call onTouchOutside so that a touch
 * elsewhere closes the list.
 */
package com.talrirex.tatajia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.protocol.ControllerSubCommand;
import com.talrirex.tatajia.utils.CommonUtils;

public class CleanModeView extends RelativeLayout implements View.OnClickListener {
    /**
     * Six protocol sub-commands whose names follow the same order as the six labels in modeLabels:
     * auto, fixed/spot, edge, Z, mop, vacuum.
     */
    public static final ControllerSubCommand[] MODE_COMMANDS = { ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_AUTO_CLEAN,
            ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_FIXED_CLEAN,
            ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_EDGE_CLEAN,
            ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_Z_CLEAN,
            ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOP_MODE,
            ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_VACUUM };

    private final int[] modeLabels = new int[] { R.string.auto_mode, R.string.spot_mode,
            R.string.edge_mode, R.string.z_mode, R.string.mop_mode, R.string.vacuum_mode };
    /**
     * Holds the caller's array itself, not a copy, so the swaps in onClick also reorder the array
     * that was passed to setModes.
     */
    private int[] modeOrder;

    private TableLayout tableLayout;
    private TextView[] modeViews;
    /**
     * Set in setModes. itemHeight is 27 dp. totalWidth is 27 dp times the number of modes.
     * listHeight is totalWidth minus one item, so with six modes it is the pixel value of 162 dp
     * minus the pixel value of 27 dp.
     */
    int itemHeight, totalWidth, listHeight;

    boolean open = false;
    /**
     * toggle sets this to false. Nothing in this class sets it back to true.
     */
    boolean canToggle = true;//可以打开和关闭

    long lastToggleTime;
    private final long animDuration = 300;
    private final int closeDelay = 100;

    Handler handler = new Handler(new CleanModeHeightCallback(this));

    public CleanModeView(Context context) {
        super(context);
        initView(context);
    }

    public CleanModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CleanModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 设置可选模式（元素为 modeLabels 的下标），只在首次设置时生效
     */
    public void setModes(int[] modes) {
        // Only the first call with a non-empty array takes effect. Later calls and empty arrays
        // return without changing anything.
        if (modeViews != null || modes.length == 0)
            return;

        modeOrder = modes;
        modeViews = new TextView[modeOrder.length];
        Context context = getContext();
        itemHeight = CommonUtils.dpToPx(context, 27);
        totalWidth = CommonUtils.dpToPx(context, 27 * modeOrder.length);
        listHeight = totalWidth - itemHeight;
        for (int i = 0; i < modeViews.length; i++) {
            TextView tv = new TextView(context);
            modeViews[i] = tv;

            tv.setSingleLine();
            tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            tv.setTextSize(12);
            tv.setPadding(CommonUtils.dpToPx(context, 12), 0, CommonUtils.dpToPx(context, 10), 0);
            tv.setTextColor(0xFFFFFFFF);

            // Only row 0 gets the arrow drawable, which setOpen later swaps between the up and
            // down images.
            if (i == 0) {
                tv.setCompoundDrawablePadding(CommonUtils.dpToPx(context, 2));
                Drawable drawable = getResources().getDrawable(R.drawable.img_mode_arrow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawables(null, null, drawable, null);
            }

            // Every value in modes must lie between 0 and 5, or indexing modeLabels throws.
            tv.setText(modeLabels[modes[i]]);
            // The tag is the row position, not the mode index. onClick uses it to know which slot
            // of modeOrder to swap.
            tv.setTag(i);
            tv.setOnClickListener(this);

            TableRow row = new TableRow(context);
            row.addView(tv, new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, itemHeight));
            tableLayout.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
                    TableLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @SuppressLint("InflateParams")
    private void initView(Context context) {
        addView(View.inflate(context, R.layout.view_clean_mode, null));

        tableLayout = (TableLayout) findViewById(R.id.cleanMode_table);
    }

    @Override
    public void onClick(View v) {
        //只有打开的时候才可以交换；之后切换打开/关闭状态
        if (open && canToggle && modeSelectListener != null) {
            // Example: modeOrder {0, 2, 4} and a click on row 2 give {4, 2, 0}. Row 0 then shows
            // mop mode, row 2 shows auto mode, and the listener receives 4.
            int index = (int) v.getTag();
            int temp = modeOrder[0];
            modeOrder[0] = modeOrder[index];
            modeOrder[index] = temp;
            modeViews[0].setText(getResources().getString(modeLabels[modeOrder[0]]));
            modeViews[index].setText(getResources().getString(modeLabels[modeOrder[index]]));
            modeSelectListener.onModeSelected(modeOrder[0]);

        }
        // Runs on every click, even when no swap happened. A click while closed therefore opens
        // the list, and a click while open closes it.
        toggle(!open);
    }

    public boolean onTouchOutside(MotionEvent e) {
        // Acts only while the list is open or canToggle is false, and only for ACTION_DOWN while
        // the view is shown. A touch outside the view's on-screen rectangle closes the list and
        // returns true so the caller can treat the touch as consumed.
        if (open || canToggle == false) {
            if (e.getAction() == MotionEvent.ACTION_DOWN && isShown()) {
                Rect rect = new Rect();
                getGlobalVisibleRect(rect);
                if (!rect.contains((int) e.getRawX(), (int) e.getRawY())) {
                    toggle(false);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Closes the list whenever this view or an ancestor stops being visible. The modeViews
        // check skips this before setModes has built any rows.
        if (visibility != VISIBLE && modeViews != null)
            toggle(false);
    }

    /**
     * 改变一下状态
     */
    private void toggle(boolean open) {
        canToggle = false;
        lastToggleTime = System.currentTimeMillis();
        this.setOpen(open);
        // Removing message 100 before sending it again leaves at most one pending, even when
        // toggles come quickly.
        handler.removeMessages(100);
        handler.sendEmptyMessage(100);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending message 100 so the callback does not run after detach.
        handler.removeMessages(100);
        super.onDetachedFromWindow();
    }

    public void setOpen(boolean open) {
        // Does nothing until setModes has built the rows.
        if (modeViews == null || modeViews.length == 0)
            return;

        this.open = open;
        Drawable drawable;
        // Row 0 shows an up arrow while open and a down arrow while closed.
        if (this.open) {
            drawable = getResources().getDrawable(R.drawable.img_mode_arrow_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.img_mode_arrow);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        modeViews[0].setCompoundDrawables(null, null, drawable, null);
    }

    private OnModeSelectListener modeSelectListener;

    public void setOnModeSelect(OnModeSelectListener listener) {
        this.modeSelectListener = listener;
    }

    public interface OnModeSelectListener {
        /**
         * Receives the mode index into modeLabels that is now in row 0, not the row that was
         * clicked.
         */
        void onModeSelected(int index);
    }
}
