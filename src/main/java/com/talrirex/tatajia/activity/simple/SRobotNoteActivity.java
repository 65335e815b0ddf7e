/*
 * Edits a robot's nickname. initData fills the field with the current display name of the robot
 * passed under "intent_bean" and adds a save button to the title bar, whose NoteSaveClickListener
 * holds this activity. saveNickname turns down an empty name with a toast, and otherwise runs an
 * UpdateThingNickTask with the entered text on ThreadPool.
 */
package com.talrirex.tatajia.activity.simple;

import android.os.Bundle;
import android.widget.EditText;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.activity.BaseActivity;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.utils.RobotUtils;
import com.talrirex.tatajia.utils.ToastUtils;

public class SRobotNoteActivity extends BaseActivity {

    private EditText nameEdit;
    RobotInfo robotInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.a_robot_note;
    }

    @Override
    protected void initViews() {
        nameEdit = (EditText) findViewById(R.id.robotNote_edit_name);
    }

    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle intentBundle = getIntent().getExtras();
            robotInfo = intentBundle.getParcelable("intent_bean");
            // The field starts with the display name, so saving without edits sends that same
            // name.
            nameEdit.setText(RobotUtils.getRobotDisplayName(robotInfo));
        } else {
            closeActivity();
        }
        titleView.setBackBtn(getString(R.string.back));
        titleView.setTitle(R.string.title_robotNote);
        titleView.setRightBtnText(getString(R.string.save), new NoteSaveClickListener(this));
    }

    final void saveNickname() {
        final String name = nameEdit.getText().toString();
        // Only a zero-length name is turned down. A name of just spaces has a non-zero length and
        // is sent.
        if (name.length() == 0) {
            ToastUtils.showToastRes(activity, R.string.toast_nick_null);
        } else {
            ThreadPool.execute(new UpdateThingNickTask(this, name));
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onUpdateCheck() {
    }

    @Override
    public void onRefresh() {
    }
}
