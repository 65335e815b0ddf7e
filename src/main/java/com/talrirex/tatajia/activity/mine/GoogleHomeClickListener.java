package com.talrirex.tatajia.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.talrirex.tatajia.utils.IntentUtils;

/**
 * Opens XmlActivity on the Google Home page when clicked, passing the GOOGLE_HOME ordinal under
 * "intent_type" so XmlActivity can pick that page's layout and title.
 */
class GoogleHomeClickListener implements View.OnClickListener {
    final ThreeActivity activity;

    GoogleHomeClickListener(ThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_type", XmlActivity.XmlType.GOOGLE_HOME.ordinal());
        IntentUtils.startActivity(activity.activity, XmlActivity.class, bundle);
    }
}
