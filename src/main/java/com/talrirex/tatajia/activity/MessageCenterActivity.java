/*
 * Shows a screen whose NewsFragment, declared in the layout, gets a one-item robot list and an
 * empty contact list.
 */
package com.talrirex.tatajia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.fragment.NewsFragment;
import com.talrirex.tatajia.model.Contact;
import com.talrirex.tatajia.model.RobotInfo;
import com.talrirex.tatajia.view.TitleView;

import java.util.ArrayList;
import java.util.Collections;

public class MessageCenterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);

        initTitle();
        // The robot whose detail screen opened this one: its messages get the popup actions.
        RobotInfo robot = getIntent().getParcelableExtra("intent_bean");
        ((NewsFragment) getSupportFragmentManager().findFragmentById(R.id.message_center_fragment))
                .setContacts(Collections.singletonList(robot), new ArrayList<Contact>());
    }

    private void initTitle() {
        TitleView titleView = (TitleView) findViewById(R.id.view_title);
        // The back button is set only when the layout has a title view.
        if (titleView != null) {
            titleView.setBackBtn("");
        }
    }
}
