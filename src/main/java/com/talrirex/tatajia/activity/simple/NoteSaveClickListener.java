package com.talrirex.tatajia.activity.simple;

import android.view.View;

class NoteSaveClickListener implements View.OnClickListener {

    SRobotNoteActivity activity;

    NoteSaveClickListener(SRobotNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Saving is handed to the note screen's saveNickname.
        activity.saveNickname();
    }
}
