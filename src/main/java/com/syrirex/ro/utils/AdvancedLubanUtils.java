/*
 * Wraps compression of one image, given as a path or a File, in an Observable. Luban builds it
 * with the app context and fixed settings: max size 200, at most 1920 high and 1080 wide, JPEG
 * output, gear 4.
 */
package com.syrirex.ro.utils;

import aeye.advancedluban.Luban;
import aeye.rxjava.Observable;

import android.graphics.Bitmap;

import java.io.File;

public class AdvancedLubanUtils {
    public static Observable<File> compress(String path){
        return compress(new File(path));
    }
    public static Observable<File> compress(File file){
        return Luban.compress(Utils.getApp(), file)
                .setMaxSize(200)
                .setMaxHeight(1920)
                .setMaxWidth(1080)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .putGear(4)
                .asObservable();
    }
}
