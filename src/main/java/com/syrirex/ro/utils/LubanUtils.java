/*
 * Compresses images with Luban through a builder that stores its own progress.
 * compressImageForPath, given a path or a Uri, runs a pass and feeds the output back into itself
 * while fewer than maxCompressNum passes have run and the result is still larger than targetKb
 * kilobytes. The finished path is cached in the builder and isGo turns false, so any later call on
 * the same builder returns that path without compressing; call build() for each new image. The
 * bitmap helpers decode the result, and forwardCameraPhoto rewrites a rotated photo upright in
 * place.
 */
package com.syrirex.ro.utils;

import aeye.luban.Luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.syrirex.ro.config.ConfigParam;

import java.io.File;
import java.util.List;

public class LubanUtils {
    /**
     * Each call returns a fresh builder, because a finished builder no longer compresses.
     */
    public static LubanUtils.Builder build() {
        return new LubanUtils.Builder();
    }

    public static class Builder {
        private int maxCompressNum;
        private int targetKb;
        private int count;
        private boolean isGo;
        private String imagePath;
        /**
         * Defaults are at most 3 passes and a 100 KB target. imagePath stays null until a pass
         * finishes, so null is what an early failure returns.
         */
        private Builder() {
            count = 0;
            maxCompressNum = 3;
            targetKb = 100;
            isGo = true;
            imagePath = null;
        }

        public Builder setMaxCompressNum(int maxCompressNum) {
            this.maxCompressNum = maxCompressNum;
            return this;
        }

        public Builder setTargetKb(int targetKb) {
            this.targetKb = targetKb;
            return this;
        }
        /**
         * Resolves the Uri to a file. If ImageUtils reports a nonzero rotation, it decodes the
         * file, rotates it by that angle about its centre and overwrites the same file as JPEG.
         * Returns the path, or an empty string if any step throws.
         */
        public String forwardCameraPhoto(Context context,Uri uri){
            try {
                String filePath = UriUtils.uri2File(uri).getAbsolutePath();
                // 被旋转的角度
                int degree= ImageUtils.getRotateDegree(filePath);
                if (degree!= 0) {
                    Bitmap tmp = BitmapFactory.decodeFile(filePath);
                    tmp = ImageUtils.rotate(tmp, degree, tmp.getWidth() / 2,tmp.getHeight() / 2);
                    ImageUtils.save(tmp,filePath, Bitmap.CompressFormat.JPEG);
                }
                return filePath;
            }catch (Exception e){
                e.printStackTrace();
            }
            return "";
        }
        public String compressImageForPath(String imagePath) {
            if (!isGo) {
                return this.imagePath;
            }
            try {
                List<File> photoList = Luban.with(Utils.getApp())
                        .load(imagePath)                                   //传人要压缩的图片
                        .ignoreBy(0)
                        .get();
                File file = photoList.get(0);

                // count is incremented before the size test, which caps the passes at
                // maxCompressNum. With the defaults, outputs of 250 KB and then 150 KB trigger a
                // second and a third pass, and the third result is accepted whatever its size.
                // Integer division makes 100.9 KB read as 100, so that size already stops.
                if (++count < maxCompressNum && file != null && ((file.length() / 1024) > targetKb)) {
                    // The nested call's return value is ignored because it sets this.imagePath,
                    // which this call then returns.
                    compressImageForPath(file.getAbsolutePath());
                }else {
                    this.imagePath = photoList.get(0).getAbsolutePath();
                    isGo = false;
                }
            } catch (Exception e) {
                // A failed pass, including an empty result list, leaves isGo true and imagePath
                // unchanged, so a failure on the first pass returns null.
                e.printStackTrace();
            }
            return this.imagePath;
        }
        public String compressImageForPath(Uri uri) {
            if (!isGo) {
                return this.imagePath;
            }
            try {
                List<File> photoList = Luban.with(Utils.getApp())
                        .load(uri)                                   //传人要压缩的图片
                        .ignoreBy(0)
                        .get();
                File file = photoList.get(0);

                if (++count < maxCompressNum && file != null && ((file.length() / 1024) > targetKb)) {
                    // The output file goes back into Luban as a Uri built by fileToUri.
                    compressImageForPath(fileToUri(file));
                }else {
                    this.imagePath = photoList.get(0).getAbsolutePath();
                    isGo = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this.imagePath;
        }
        private Uri fileToUri(File file){
            Uri uriPath = null;
            try {
                // Above API 23 it uses a content Uri under the FileProvider authority from
                // ConfigParam; older versions use a plain file Uri. Returns null if building the
                // Uri throws.
                if (Build.VERSION.SDK_INT> Build.VERSION_CODES.M){
                    uriPath  = FileProvider.getUriForFile(Utils.getApp(),
                            ConfigParam.getFileProvider(),file);
                } else {
                    uriPath = Uri.fromFile(file);
                }

            }catch (Exception e){
               e.printStackTrace();
            }
            return uriPath;
        }
        public Bitmap compressImageForBitmap(Uri uri){
            // This goes through the builder's state, so a builder that has already finished
            // decodes its cached image instead of compressing uri.
            String imageStr = compressImageForPath(uri);
            if (TextUtils.isEmpty(imageStr)){
                return null;
            }else{
               return BitmapFactory.decodeFile(imageStr);
            }
        }
        /**
         * Does not touch the builder's state; a null or empty path gives null.
         */
        public Bitmap stringPathToBitmap(String imagePath){
            if (TextUtils.isEmpty(imagePath)){
                return null;
            }else{
                return BitmapFactory.decodeFile(imagePath);
            }
        }
    }
}
