/*
 * Starts the camera or the image picker and turns the picked image's Uri into a file-system path.
 * takePhoto prepares a fixed file in the external cache directory and asks the camera to write
 * into it under request code TAKE_PHOTO. openAlbum starts a picker under the caller's request
 * code. handleCameraAlbum takes the result Intent's data Uri and resolves it: for KitKat or newer
 * it checks document, content and file Uris; for older versions it goes straight to the content
 * query. getImagePath runs the shared MediaStore lookup.
 */
package com.syrirex.ro.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

public class TakePhotoUtils {
    /**
     * Built once, when the class is first loaded, so Utils.getApp() must already return the
     * application by then.
     */
    public static final String PHOTO_PATH = Utils.getApp().getExternalCacheDir() + File.separator + "manual_original_photo.png";
    /**
     * Request code the calling Activity must compare against in onActivityResult to know the
     * result came from takePhoto.
     */
    public static final int TAKE_PHOTO = 16;

    /*
     *调用拍照
     */
    public static Uri takePhoto(Activity activity) {
        // Stays null if preparing the file or building the Uri throws; if only
        // startActivityForResult fails, the Uri built so far is still returned.
        Uri imageUri = null;
        try {
            File outputImage = new File(PHOTO_PATH);
            FileUtils.createFileByDeleteOldFile(outputImage);
            imageUri = UriUtils.file2Uri(outputImage);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // With EXTRA_OUTPUT set, the camera writes the full image to this Uri, so the caller
            // reads PHOTO_PATH rather than the result Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(intent, TAKE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imageUri;
    }

    /*
     * 从相册选择
     */
    public static void openAlbum(Activity activity, int REQUEST_CODE_CHOOSE) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String handleCameraAlbum(Intent data) {
        String imagePath = null;
        // API 19 is KitKat, where picker results may come back as document Uris.
        if (Build.VERSION.SDK_INT >= 19) {   // 4.4以上系统使用这个方法处理图片
            imagePath = handleImageOnKitKat(data);
        } else {   // 4.4以下系统使用这个方法
            imagePath = handleImageBeforeKitkat(data);
        }
        return imagePath;
    }

    /*
     * 4.4以上系统使用这个方法处理图片
     */

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();

        if (DocumentsContract.isDocumentUri(Utils.getApp(), uri)) {    // 要使用Document类型Uri进行处理（多媒体文件使用这个去处理）
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {   // 如果Document类型的Uri, 则通过document id处理
                // A media document id looks like "image:1234", so the split gives "1234" and the
                // selection becomes "_id=1234".
                String id = docId.split(":")[1] ;                 // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                if (docId.startsWith("raw:")) {
                    // A "raw:/storage/emulated/0/Download/a.png" id already holds the path, so
                    // dropping the 4-character prefix returns it directly.
                    imagePath = docId.substring(4);
                } else if (docId.startsWith("msf:")) {
                    // "msf:42" becomes images content Uri plus id 42; a non-numeric tail makes
                    // Long.valueOf throw.
                    imagePath = getImagePath(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.valueOf(docId.substring(4))), null);
                } else if (docId.matches("\\d+")) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                }
            }

        } else if ("content".equalsIgnoreCase(uri.getScheme())) {    // 如果是 content 类型的Uri
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {         // 如果是file类型的Uri, 直接获取图片对应的路径
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    /*
     * 4.4以下系统使用这个方法处理图片
     */

    private static String handleImageBeforeKitkat(Intent data) {
        Uri uri = data.getData();
        String imagePath = getImagePath(uri, null);
        return imagePath;
    }

    /*
     * 获取图片路径
     */
    public static String getImagePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = Utils.getApp().getContentResolver().query(uri, null, selection, null,null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first row's _data column is read; with no rows, null is returned.
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }


}
