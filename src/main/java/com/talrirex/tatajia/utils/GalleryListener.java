package com.talrirex.tatajia.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class GalleryListener implements View.OnClickListener {
    final Context context;


    GalleryListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // ACTION_VIEW on the external images URI; if no app handles it, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        context.startActivity(intent);
    }
}
