/*
 * Click listener that opens its stored URL by starting an ACTION_VIEW intent for the parsed URI
 * from the stored context.
 */
package com.talrirex.tatajia.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class UrlClickListener implements View.OnClickListener {
    final Context context;
    final String url;

    UrlClickListener(Context context, String url2) {
        this.context = context;
        this.url = url2;
    }

    @Override
    public void onClick(View view) {
        this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
    }
}
