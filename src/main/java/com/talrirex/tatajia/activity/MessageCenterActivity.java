package com.talrirex.tatajia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.talrirex.tatajia.R;
import com.talrirex.tatajia.view.TitleView;

public class MessageCenterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);

        initTitle();
    }

    /**
     * Gives the title bar a back button with empty text; the null check lets the layout omit the
     * title view.
     */
    private void initTitle() {
        TitleView titleView = (TitleView) findViewById(R.id.view_title);
        if (titleView != null) {
            titleView.setBackBtn("");
        }
    }
}
