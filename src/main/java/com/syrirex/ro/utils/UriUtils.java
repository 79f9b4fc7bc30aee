package com.syrirex.ro.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.syrirex.ro.config.ConfigParam;

import java.io.File;

public final class UriUtils {
    private UriUtils() {
    }

    /**
     * From Android N on, a content uri of the SDK's FileProvider (AEyeProvider).
     */
    public static Uri file2Uri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths.
            return FileProvider.getUriForFile(Utils.getApp(), ConfigParam.getFileProvider(), file);
        }
        return Uri.fromFile(file);
    }

    /**
     * A file uri gives its path; a content uri the file of its data column, or null when it has none.
     */
    public static File uri2File(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // Any other scheme goes to the resolver, and only the first row's DATA column is read.
        Cursor cursor = Utils.getApp().getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        // query returns null when no provider answers, and that also maps to null.
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return new File(cursor.getString(0));
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
