/*
 * Screen that creates or edits one scheduled on or off appointment for a robot or one of its lamp
 * lights. initData reads the robot, an optional existing appointment and an optional light key
 * from the intent. It fills the time, repeat-day and mode state, then builds the repeat, time and
 * delete dialogs, which report back through this class's listener methods. Every edit sets the
 * changed flag and rechecks the save button, which stays enabled only while a mode, at least one
 * repeat day and a time are all present. submit turns that state into an add or modify request
 * through buildRequest and runs it on ThreadPool, and finishIfDone closes the screen once the
 * outcome is known.
 */
package com.talrirex.tatajia.activity.robot;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.model.AppointmentBean;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.model.lambda.AddBespokeRequest;
import com.talrirex.tatajia.model.lambda.ModifierBespokeRequest;
import com.talrirex.tatajia.protocol.RobotShadowValue;
import com.talrirex.tatajia.utils.CommonUtils;
import com.talrirex.tatajia.utils.LoadingDialog;
import com.talrirex.tatajia.utils.Logger;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.TimeUtils;
import com.talrirex.tatajia.utils.ToastUtils;
import com.talrirex.tatajia.view.color.ColorPicker;
import com.talrirex.tatajia.view.dialog.ConfirmDialog;
import com.talrirex.tatajia.view.dialog.RepeatDialog;
import com.talrirex.tatajia.view.dialog.TimePickerDialog;
import com.talrirex.tatajia.view.popup.BespokeDeletePopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity is the listener for clicks, repeat changes, time changes and delete confirmations,
 * so each dialog built in initData calls straight back into these fields.
 */
public class DeviceBespokeAddActivity extends BaseActivity implements View.OnClickListener, RepeatDialog.OnRepeatChangeListener, TimePickerDialog.OnTimeChangeListener, BespokeDeletePopup.OnDeleteListener {

    //是否已选择时间
    private boolean timeSet;
    //预约开机或关机
    boolean openEnabled, closeEnabled;
    //有无重复天数
    boolean hasRepeatDays;
    /**
     * Picked time as shown on screen; buildRequest converts it with TimeUtils.convertTime before
     * sending, and onDeleteConfirmed resets it to 0:0 when the time is cleared.
     */
    private int hour;
    private int minute;
    private int lastHour;
    private int lastMinute;
    /**
     * Built in initData and shown by onKeyDown when back is pressed with unsaved edits; its
     * buttons go to FinishClickListener and ConfirmClickListener.
     */
    ConfirmDialog saveDialog;
    private RepeatDialog repeatDialog;
    private TimePickerDialog timePicker;
    private RelativeLayout openLayout;


    /**
     * 开/关状态
     */
    private TextView stateText;

    /**
     * Row
     */
    private View openRow, repeatRow, lineView;
    View openTimeRow, closeTimeRow;

    /**
     * Color
     */
    private View colorRow, colorView;

    /**
     * datas
     */
    private RobotInfo robotInfo;
    /**
     * Light the appointment drives. It comes from the intent and is replaced by a loaded
     * appointment's key. setLightStatus matches it against the three light status names, and any
     * non-empty value makes buildRequest use the lamp body.
     */
    private String bedLampKey;
    /**
     * Sent as Auto_Id when modifying. If a loaded appointment has both an on part and an off part,
     * the off id is kept because it is read last.
     */
    private String appointmentId;
    /**
     * TextView
     */
    TextView openTimeText, closeTimeText;
    private TextView openTimeText2, closeTimeText2;

    private TextView repeatText;

    /**
     * robot appointments
     */
    private AppointmentBean appointment;

    /**
     * Defaults to all seven values from 1 to 7. The same list object is handed to RepeatDialog and
     * is only ever cleared and refilled here, never reassigned.
     */
    private List<Integer> repeatDays = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
    private BespokeDeletePopup timePopup = new BespokeDeletePopup();

    /**
     * Starts at 2, the same value initData passes literally to formatSchedule for a new
     * appointment. A loaded appointment or the repeat dialog replaces it.
     */
    private int repeatTimes = 2;
    /**
     * Set by every edit callback and by a colour result; onKeyDown offers the save dialog only
     * while it is true.
     */
    boolean changed = false;

    //取色器
    private ColorPicker colorPicker = new ColorPicker();
    /**
     * Index 0 is the brightness level and indexes 1 to 3 are red, green and blue, as
     * adjustLampColor and updateColorPreview read them; onActivityResult replaces the whole array.
     */
    private int[] colors = {255, 255, 255, 255};
    //默认颜色值
    private int[] defaultColors = new int[]{Color.WHITE, Color.RED, Color.GREEN, Color.BLUE};


    @Override
    protected int getLayoutId() {
        return R.layout.a_device_bespoke_add;
    }

    @Override
    protected void initViews() {
        openRow = findViewById(R.id.bespoke_rl_open);

        repeatRow = findViewById(R.id.bespoke_rl_repeat);

        lineView = findViewById(R.id.bespoke_view_line);

        openTimeRow = findViewById(R.id.bespoke_rl_openTime);
        closeTimeRow = findViewById(R.id.bespoke_rl_closeTime);

        colorRow = findViewById(R.id.bespoke_rl_color);
        colorView = findViewById(R.id.bespoke_view_color);

        openTimeText = (TextView) findViewById(R.id.bespoke_txt_openTime);
        openTimeText2 = (TextView) findViewById(R.id.bespoke_txt_openTime2);

        closeTimeText = (TextView) findViewById(R.id.bespoke_txt_closeTime);
        closeTimeText2 = (TextView) findViewById(R.id.bespoke_txt_closeTime2);

        repeatText = (TextView) findViewById(R.id.bespoke_txt_repeatTime);

        openLayout = (RelativeLayout) findViewById(R.id.bespoke_rl_open0);

        stateText = (TextView) findViewById(R.id.bespoke_txt_openTime02);

    }


    @Override
    protected void initData() {
        // Without extras there is no robot to schedule for, so the screen closes before any field
        // is read.
        if (getIntent() == null || getIntent().getExtras() == null) {
            closeActivity();
            return;
        }

        robotInfo = getIntent().getExtras().getParcelable("intent_bean");
        appointment = getIntent().getExtras().getParcelable("intent_bean2");
        // A missing key defaults to the empty string, which buildRequest treats as no light
        // chosen.
        bedLampKey = getIntent().getExtras().getString("intent_str", "");

        titleView.setTitle(R.string.bespoke_add);
        titleView.setLeftBtn(new BackClickListener(this));
        titleView.setRightBtnText(getString(R.string.save), new SaveClickListener(this));

        // For a new appointment the defaults stand: all seven days and a repeat count of 2.
        hasRepeatDays = !repeatDays.isEmpty();
        repeatText.setText(RobotUtils.formatSchedule(repeatDays, activity, 2));

        if (appointment != null) {
            // An existing appointment already has a time, so the save button can be enabled
            // without picking one.
            timeSet = true;


            // The seven default days are dropped and replaced by the days parsed from show_flag.
            // These come from the on part when it is present, otherwise from the off part.
            repeatDays.clear();
            repeatTimes = appointment.getRepeat_times();

            if (appointment.getOn() != null) {
                repeatDays.addAll(RobotUtils.parseScheduleDays(appointment.getOn().getShow_flag()));
                bedLampKey = appointment.getOn().getBed_lamp_key();
            } else if (appointment.getOff() != null) {
                repeatDays.addAll(RobotUtils.parseScheduleDays(appointment.getOff().getShow_flag()));
                bedLampKey = appointment.getOff().getBed_lamp_key();
            }


            hasRepeatDays = !repeatDays.isEmpty();
            repeatText.setText(RobotUtils.formatSchedule(repeatDays, activity, repeatTimes));

            if (appointment.getOn() != null) {
                // The assignments inside the call set openEnabled, hour and minute before showTime
                // runs. The off branch below uses the same open-time views, so the time always
                // appears in this one row.
                showTime(openTimeText, openTimeText2, openTimeRow, openEnabled = true, hour = appointment.getOn().getShow_hour(), minute = appointment.getOn().getShow_minute());
                setOpenMode(true);
                appointmentId = appointment.getOn().getAppointment_id();
            }

            if (appointment.getOff() != null) {
                // When both parts exist this branch runs second, so the off time, off mode and off
                // id overwrite the on values.
                showTime(openTimeText, openTimeText2, openTimeRow, closeEnabled = true, hour = appointment.getOff().getShow_hour(), minute = appointment.getOff().getShow_minute());
                setOpenMode(false);
                appointmentId = appointment.getOff().getAppointment_id();
            }

            titleView.setTitle(R.string.bespoke_update);


        }

        // A loaded off appointment stays in off mode; every other start leaves initData in on mode.
        if (!closeEnabled) setOpenMode(true);
        // The dialogs are created after the loaded values are set, so RepeatDialog starts from the
        // appointment's days and count.
        repeatDialog = new RepeatDialog(activity, this, repeatDays, repeatTimes);
        timePicker = new TimePickerDialog(activity, this);
        timePopup.init(activity, this);

        saveDialog = new ConfirmDialog(activity)
                .setTitle(R.string.dialog_title_save)
                .setNegativeButton(getString(R.string.noSave), new FinishClickListener(this))
                .setPositiveButton(getString(R.string.save), new ConfirmClickListener(this));

        // For a new appointment timeSet is still false, so saving stays disabled until a time is
        // picked.
        updateSaveButton();
    }


    /**
     * Every state change below ends by calling this, so the button tracks mode, days and time
     * together.
     */
    private void updateSaveButton() {
        titleView.setRightBtnEnable((openEnabled || closeEnabled) && hasRepeatDays && timeSet);
    }

    @Override
    protected void initListeners() {
        openRow.setOnClickListener(this);
        repeatRow.setOnClickListener(this);
        openTimeRow.setOnClickListener(this);
        closeTimeRow.setOnClickListener(this);
        colorRow.setOnClickListener(this);
        // onClick disables the time text and row before showing the popup, and no code in this
        // class enables them again; dismissal is handled by PopupDismissListener.
        timePopup.setOnDismissListener(new PopupDismissListener(this));
    }

    @Override
    public void onUpdateCheck() {
    }

    @Override
    public void onRefresh() {
    }

    /**
     * 切换预约开机/关机模式
     */
    private void setOpenMode(boolean open) {
        if (open) {
            openEnabled = true;
            closeEnabled = false;
            stateText.setText(R.string.open);
        } else {
            openEnabled = false;
            closeEnabled = true;
            stateText.setText(R.string.close);
        }

        updateSaveButton();
    }

    /**
     * 选择时间点
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bespoke_rl_open:
                // The picker opens at the current hour and minute with position 0, the only
                // position onTimeChanged acts on.
                timePicker.setTime(0, hour, minute);
                if (!timePicker.isShowing()) timePicker.show();
                break;
            case R.id.bespoke_rl_repeat:
                if (!repeatDialog.isShowing()) repeatDialog.show();
                break;

            case R.id.bespoke_rl_closeTime:
                // Disabling the tapped text and row blocks a second tap while the popup is up.
                // Positions 1 here and 0 below match the cases onDeleteConfirmed switches on.
                closeTimeText.setEnabled(false);
                closeTimeRow.setEnabled(false);
                timePopup.setPosition(1);
                // showAsDropDown places the popup's top at the anchor's bottom plus the y offset.
                // Subtracting the text's height and 45 dp puts it 45 dp above the text's top,
                // shifted 2.5 dp left.
                timePopup.showAsDropDown(closeTimeText, -CommonUtils.dpToPx(activity, 2.5f),
                        -closeTimeText.getHeight() - CommonUtils.dpToPx(activity, 45.0f));
                break;
            case R.id.bespoke_rl_openTime:
                openTimeText.setEnabled(false);
                openTimeRow.setEnabled(false);
                timePopup.setPosition(0);
                timePopup.showAsDropDown(openTimeText, -CommonUtils.dpToPx(activity, 2.5f),
                        -openTimeText.getHeight() - CommonUtils.dpToPx(activity, 45.0f));
                break;


            default:
                break;
        }
    }

    /**
     * 是否显示选择的时间
     */
    private void showTime(TextView textView, TextView secondTextView, View secondRow, boolean b, int hour, int minute) {
        // The time_semicolon resource formats hour and minute. b true shows the time row and hides
        // the second text; false shows the second text and hides the row.
        textView.setText(getString(R.string.time_semicolon, hour, minute));
        secondRow.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        secondTextView.setVisibility(b ? View.INVISIBLE : View.VISIBLE);

        updateSaveButton();
    }

    /**
     * Once initData has finished normally, exactly one of openEnabled and closeEnabled is true, so
     * exactly one branch sends. When editing, the cast to ModifierBespokeRequest holds because
     * buildRequest always constructs that type; the appointment id is then added.
     */
    final void submit() {
        LoadingDialog.showLoading(activity, R.string.process_loading, true);
        if (appointment != null) {
            if (openEnabled) {
                ModifierBespokeRequest modifierBespokeRequest = (ModifierBespokeRequest) buildRequest(hour, minute, openEnabled, false);
                modifierBespokeRequest.setAuto_Id(appointmentId);
                sendModify(modifierBespokeRequest);
            } else if (closeEnabled) {
                ModifierBespokeRequest modifierBespokeRequest = (ModifierBespokeRequest) buildRequest(hour, minute, false, closeEnabled);
                modifierBespokeRequest.setAuto_Id(appointmentId);
                sendModify(modifierBespokeRequest);

            }

        } else {
            if (openEnabled) {
                sendAdd(buildRequest(hour, minute, openEnabled, false));
            } else if (closeEnabled) {
                sendAdd(buildRequest(hour, minute, false, closeEnabled));
            }
        }

    }

    /**
     * Send Modify
     */
    private void sendModify(ModifierBespokeRequest request) {
        // The request runs off the main thread on ThreadPool; ModifyBespokeAddCallback receives
        // both this activity and the request.
        ThreadPool.execute(new ModifyBespokeAddCallback(this, request));
    }

    /**
     * Send add
     */
    private void sendAdd(AddBespokeRequest request) {
        ThreadPool.execute(new AddBespokeCallback(this, request));
    }

    /**
     * The openEnabled and closeEnabled parameters shadow the fields, and submit passes exactly one
     * of them as true to choose the working_status. A ModifierBespokeRequest is built in every
     * case, so submit can cast the result when editing.
     */
    @NonNull
    private AddBespokeRequest buildRequest(int hour, int minute, boolean openEnabled, boolean closeEnabled) {
        AddBespokeRequest rq = new ModifierBespokeRequest();
        rq.setRoom_Id(robotInfo.getRoom_id());
        rq.setFamily_Id(robotInfo.getFamily_id());
        rq.setIdentity_Id(robotInfo.getIdentity_Id());
        rq.setThing_Name(robotInfo.getThing_Name());
        // Any exception in this block is logged and swallowed, and rq is still returned with only
        // the fields set before the failure.
        try {
            // newTime[0] and newTime[1] become the sent hour and minute, and newTime[2] is the
            // shift passed to shiftWeekdays along with the joined repeat days.
            int[] newTime = TimeUtils.convertTime(hour, minute);
            rq.setAuto_Hour(newTime[0]);
            rq.setAuto_Minute(newTime[1]);
            rq.setAuto_OnOff("on");
            rq.setRepeat_Flag(TimeUtils.shiftWeekdays(RobotUtils.joinIntList(repeatDays), newTime[2]));
            rq.setRepeat_Times(repeatTimes);

            AddBespokeRequest.ThingShadowBean shadow = new AddBespokeRequest.ThingShadowBean();
            AddBespokeRequest.ThingShadowBean.StateBean state = new AddBespokeRequest.ThingShadowBean.StateBean();
            AddBespokeRequest.ThingShadowBean.StateBean.DesiredBean desired;
            // Lamp models, and a light chosen on BedLampBespokeActivity, need LampDesiredBean so a
            // colour and the light's status can be attached.
            boolean lamp = RobotUtils.isUnsupportedModel(robotInfo.getThing_Name()) || !TextUtils.isEmpty(bedLampKey);
            if (lamp) {
                desired = new AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean();
            } else {
                desired = new AddBespokeRequest.ThingShadowBean.StateBean.DesiredBean();
            }
            // Legacy models get plain on or off. Lamps get the adjusted colour plus on or off.
            // Other robots get the auto-mode command, and the close branch below mirrors this with
            // the stop command.
            if (openEnabled) {
                if (RobotUtils.isLegacyModel(robotInfo.getThing_Name())) {
                    desired.setWorking_status("on");
                } else if (lamp) {
                    // The cast holds because desired was created as LampDesiredBean under the same
                    // lamp check.
                    adjustLampColor((AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean) desired);
                    desired.setWorking_status("on");
                } else {
                    desired.setWorking_status(RobotShadowValue.ROBOT_CTRL_MODE_AUTO.command);
                }
            }
            if (closeEnabled) {
                if (RobotUtils.isLegacyModel(robotInfo.getThing_Name())) {
                    desired.setWorking_status("off");
                } else if (lamp) {
                    adjustLampColor((AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean) desired);
                    desired.setWorking_status("off");
                } else {
                    desired.setWorking_status(RobotShadowValue.ROBOT_CTRL_CLEAN_STOP.command);
                }
            }
            // This runs after working_status is set, so the chosen light receives the same on or
            // off value.
            if (lamp) setLightStatus((AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean) desired, desired.getWorking_status());
            state.setDesired(desired);
            shadow.setState(state);
            rq.setThing_Shadow(shadow);

        } catch (Exception e) {
            Logger.logInfo("添加预约，操作数据时异常", "");
            e.printStackTrace();
        }
        return rq;
    }

    /**
     * The light chosen on BedLampBespokeActivity (bedLampKey) takes the schedule's on/off status.
     */
    private void setLightStatus(AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean desired, String status) {
        // Any other key, including the empty default, sets no light field.
        if ("main_light_status".equals(bedLampKey)) desired.setMain_light_status(status);
        else if ("rgb_light_status".equals(bedLampKey)) desired.setRgb_light_status(status);
        else if ("night_light_status".equals(bedLampKey)) desired.setNight_light_status(status);
    }

    /**
     * Copies colors[1], colors[2] and colors[3] into the lamp body as red, green and blue;
     * colors[0] is not sent.
     */
    private void adjustLampColor(AddBespokeRequest.ThingShadowBean.StateBean.LampDesiredBean desired) {
        int red = colors[1];
        int green = colors[2];
        int blue = colors[3];
        //rgb同时小于10时，把取最大值的分量提升到10
        if (red < 10 && green < 10 && blue < 10) {
            int maxC;
            maxC = blue > green ? blue : green;
            maxC = maxC > red ? maxC : red;
            // offset + c equals 10 only when c is the maximum, so tied maxima are all raised. For
            // example, (3, 7, 2) has offset 3 and becomes (3, 10, 2), (5, 5, 0) becomes (10, 10,
            // 0), and (0, 0, 0) has offset 10 and becomes (10, 10, 10).
            int offset = 10 - maxC;

            if (offset + blue == 10) blue = 10;
            if (offset + red == 10) red = 10;
            if (offset + green == 10) green = 10;
        }
        desired.setColor_blue_value(blue);
        desired.setColor_green_value(green);
        desired.setColor_red_value(red);
    }

    /**
     * Nothing happens until progress[0] reaches i. Then progress[1] above zero sets RESULT_OK and
     * finishes, while zero or less shows the error toast and keeps the screen open. For example,
     * progress {1, 0} with i = 1 shows the toast.
     */
    void finishIfDone(int[] progress, int i) {
        if (progress[0] >= i) {
            if (progress[1] > 0) {
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToastRes(activity, R.string.toast_hand_error);
            }
        }
    }


    /**
     * The list is cleared and refilled rather than replaced, keeping the object shared with
     * RepeatDialog current. An empty selection disables saving.
     */
    @Override
    public void onRepeatChanged(List<Integer> repeatDays, int repeatTimes) {
        changed = true;
        this.repeatTimes = repeatTimes;
        this.repeatDays.clear();
        this.repeatDays.addAll(repeatDays);
        hasRepeatDays = !this.repeatDays.isEmpty();
        repeatText.setText(RobotUtils.formatSchedule(this.repeatDays, activity, repeatTimes));
        updateSaveButton();
    }

    @Override
    public void onTimeChanged(int position, int hour, int minute) {
        changed = true;
        if (position == 0) {
            // Picking 00:00 again when 00:00 is already set returns early, leaving timeSet
            // unchanged. Other positions are ignored.
            if (timeSet && this.hour == 0 && this.minute == 0 && hour == 0 && minute == 0) {
                return;
            }
            // The assignments inside the call store the picked time before showTime reveals the
            // time row and rechecks the save button.
            timeSet = true;
            showTime(openTimeText, openTimeText2, openTimeRow, true, this.hour = hour, this.minute = minute);

        }
    }

    @Override
    public void onDeleteConfirmed(int position) {
        changed = true;
        switch (position) {

            case 0:
                // Clearing resets the time to 00:00, hides the time row and shows the second text.
                // Because timeSet is now false, the showTime call also disables saving.
                timeSet = false;
                showTime(openTimeText, openTimeText2, openTimeRow, false, this.hour = 0, this.minute = 0);
                break;
            // Position 1 only marks the screen as changed.
            case 1:

                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only when there are unsaved edits with a mode and at least one day.
        // Returning true consumes the key, so the activity stays open behind the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && (openEnabled || closeEnabled) && hasRepeatDays && changed) {
            if (!saveDialog.isShowing()) saveDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1000 carrying exactly four ints is taken;
        // anything else keeps the current colours.
        if (RESULT_OK == resultCode && 1000 == requestCode) {
            int[] colors = data.getIntArrayExtra("colors");
            if (colors != null && colors.length == 4) {
                changed = true;
                this.colors = colors;
                updateColorPreview();
            }
        }
    }

    /**
     * 更新取色预览
     */
    private void updateColorPreview() {
        //如果三种颜色值相等
        if (colors[1] == colors[2] && colors[2] == colors[3]) {
            // Equal red, green and blue show white at brightness colors[0]. The next three cases
            // show pure red, green or blue, using that channel's own value as brightness. For
            // example, {200, 0, 0, 0} gives white at 200/255, and {255, 90, 0, 0} gives red at
            // 90/255.
            setColorValue(defaultColors[0], colors[0]);
        } else if (colors[2] == 0 && colors[3] == 0) {
            //如果绿色和蓝色都为0，取红色
            setColorValue(defaultColors[1], colors[1]);
        } else if (colors[1] == 0 && colors[3] == 0) {
            //红色和蓝色都为0，取绿色
            setColorValue(defaultColors[2], colors[2]);
        } else if (colors[1] == 0 && colors[2] == 0) {
            //红色和绿色都为0，取蓝色
            setColorValue(defaultColors[3], colors[3]);
        } else {
            // A mixed colour goes into the picker directly as an opaque ARGB value, with no
            // separate brightness step.
            colorPicker.setColor(Color.argb(255, colors[1], colors[2], colors[3]), null);

            // setBackground exists from API 16 (Jelly Bean); older versions use the deprecated
            // setBackgroundDrawable with the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // The preview is an oval filled with the picker's current colour and drawn with a
                // 1.5 dp stroke.
                colorView.setBackground(CommonUtils.createOvalDrawableWithStroke(colorPicker.getColor(),
                        CommonUtils.dpToPx(activity, 1.5f), 0xFFE0E0E0));
            } else {
                //noinspection deprecation
                colorView.setBackgroundDrawable(CommonUtils.createOvalDrawableWithStroke(colorPicker.getColor(),
                        CommonUtils.dpToPx(activity, 1.5f), 0xFFE0E0E0));
            }
        }
    }

    /**
     * 设置取色统一值
     */
    private void setColorValue(int color, int light) {
        // The base colour is set first and then scaled by light / 255; for example, 128 gives
        // about 0.502.
        colorPicker.setColor(color, null);
        colorPicker.setBrightness((float) light / 255f, null, -1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            colorView.setBackground(CommonUtils.createOvalDrawableWithStroke(colorPicker.getColor(),
                    CommonUtils.dpToPx(activity, 1.5f), 0xFFE0E0E0));
        } else {
            //noinspection deprecation
            colorView.setBackgroundDrawable(CommonUtils.createOvalDrawableWithStroke(colorPicker.getColor(),
                    CommonUtils.dpToPx(activity, 1.5f), 0xFFE0E0E0));
        }
    }
}
