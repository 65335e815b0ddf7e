/*
 * Opens XmlActivity on the Alexa page when clicked, passing the ALEXA ordinal under "intent_type"
 * so XmlActivity can pick that page's layout and title.
 */
package com.talrirex.tatajia.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.talrirex.tatajia.utils.IntentUtils;

class AlexaClickListener implements View.OnClickListener {
    final ThreeActivity activity;

    AlexaClickListener(ThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_type", XmlActivity.XmlType.ALEXA.ordinal());
        IntentUtils.startActivity(activity.activity, XmlActivity.class, bundle);
    }
}
