/*
 * Builds and shows the app's dialogs. Most of them use LoadingDialog and wire its buttons to the
 * small listener classes in this package, which dismiss the dialog, close the activity or launch
 * another screen. The bottom menu and center dialogs instead inflate a layout into a plain Dialog
 * with the MyDialog style. Each call creates a new dialog and shows it at once without keeping a
 * reference, so callers can't dismiss it later.
 */
package com.talrirex.tatajia.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;

public class DialogUtils {

    /**
     * Message box with one OK button; no title when title is null.
     */
    public static void showDialog(Context context, String title, String message) {
        LoadingDialog dialog = new LoadingDialog(context).setMessageText(message);
        if (title != null) {
            dialog.setTitleText(title);
        }
        dialog.useDefaultButton();
        dialog.show();
    }

    /**
     * 离线弹窗
     */
    public static void showLoginConflictDialog(BaseActivity activity) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setTitleText(activity.getString(R.string.dialog_title_offline));
        dialog.setMessageText(activity.getString(R.string.dialog_login_conflict_msg));
        dialog.setNegativeButton(activity.getString(R.string.dialog_login_conflict_exit), new ConflictExitListener(dialog, activity));
        dialog.setPositiveButton(activity.getString(R.string.dialog_login_conflict_reLogin), new ReLoginListener(dialog, activity));
        // Not cancelable, so the back key can't dismiss this dialog and the user has to choose
        // exit or re-login.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 添加机器人弹窗
     *
     * @param activity
     * @param deviceName
     */
    public static void showAddRobotDialog(BaseActivity activity, String deviceName, String modelNumber) {
        LoadingDialog dialog = new LoadingDialog(activity)
                .setMessageText(activity.getString(R.string.dialog_add_robot_title, deviceName))
                .setTitleText(activity.getString(R.string.dialog_title_hint));
        // A known model gets only the default button. Any other model gets a "know" button with no
        // listener and a confirm button that opens the deployment instructions.
        if (RobotUtils.isKnownRobotName(modelNumber)) {
            dialog.useDefaultButton();
        } else {
            dialog.setCancelButton(activity.getString(R.string.dialog_know), null)
                    .setConfirmButton(activity.getString(R.string.title_deployInstruct), new DeployInstructListener(activity));
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 删除机器人弹窗
     *
     * @param deviceName
     */
    public static void showDeleteRobotDialog(BaseActivity activity, String deviceName, String serialNumber) {

        LoadingDialog dialog = new LoadingDialog(activity).setMessageText(activity.getString(R.string.infoDetail_delRobot_hint, deviceName))
                .setTitleText(activity.getString(R.string.dialog_title_hint));
        dialog.useDefaultButton();
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * 拍照成功提示弹窗
     */
    public static void showCameraDialog(Context context) {

        LoadingDialog mDialog = new LoadingDialog(context);
        mDialog.setTitleText(context.getString(R.string.toast_camera_ok));
        // GalleryListener only starts the system viewer for external images.
        mDialog.setPositiveButton(context.getString(R.string.view_content), new GalleryListener(context));
        mDialog.setNegativeButton(context.getString(R.string.cancel), new DismissListener(mDialog));
        mDialog.show();
    }

    /**
     * 底部确认/取消菜单弹窗
     */
    public static void showMenuDialog(Context context, final DialogCallback callback) {
        // Both menu items dismiss the dialog and then call the callback, which may be null;
        // cancelling with the back key calls neither method.
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        LinearLayout linear = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_menu2, null);
        TextView confirm = (TextView) linear.findViewById(R.id.ensure_del);
        TextView cancel = (TextView) linear.findViewById(R.id.cancel_del);
        confirm.setOnClickListener(new ConfirmDialogListener(dialog, callback));
        cancel.setOnClickListener(new CancelDialogListener(dialog, callback));
        dialog.setContentView(linear);
        Window window = dialog.getWindow();
        // 显示在底部
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Sets the width to the full screen width in pixels, for example 1080 on a 1080-pixel-wide
        // display; setAttributes below applies the changed attributes to the window.
        wl.width = context.getResources().getDisplayMetrics().widthPixels;
        linear.measure(0, 0);
        window.setAttributes(wl);
        dialog.show();
    }

    public static void showCenterDialog(Context context, String str1, String str2){
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_center, null);
        ImageView cancel_view = (ImageView) view.findViewById(R.id.cancel_view);
        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        tv_1.setText(str1);
        tv_2.setText(str2);
        // The close icon is the only exit inside the layout; a Dialog is cancelable by the back
        // key by default.
        cancel_view.setOnClickListener(new CloseDialogListener(dialog));
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * Passed to showMenuDialog: onConfirm runs after the confirm item dismisses the dialog, and
     * onCancel runs after the cancel item does.
     */
    public interface DialogCallback {
        void onConfirm();
        void onCancel();

    }
}
