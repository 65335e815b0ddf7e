/*
 * Resolves a picked URI to a file path case by case. File URIs give their path directly.
 * Media-store document URIs are looked up in the external images table by the id after the colon.
 * Other content URIs are queried for their data column. Anything else gives null.
 */
package com.talrirex.tatajia.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * File path of a picked image URI (file:, content: of the media store, media documents).
 */
public class UriPathHelper {

    /** The file path, or null when the URI names no local file. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // A document id such as "image:42" splits into a type and an id; only the id is used,
            // and any other shape returns null.
            String[] parts = DocumentsContract.getDocumentId(uri).split(":");
            if (parts.length == 2) {
                return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{parts[1]});
            }
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) return queryData(context, uri, null, null);
        return null;
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            Logger.logVerbose(e);
        } finally {
            // Closing in finally releases the cursor both on the return path and after a logged
            // error.
            if (cursor != null) cursor.close();
        }
        return null;
    }
}
