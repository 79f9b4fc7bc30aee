/*
 * Thin wrappers that start a Glide load of a URL or local file into an ImageView, with an optional
 * placeholder, fit-center or circular crop. Each load follows the lifecycle of the given context.
 */
package com.dorleren.baseandroiddevlibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Glide图片加载
 */
public class GlideUtil {

    public static void show(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void show(Context context, String url, ImageView imageView, int placeholder) {
        // The same drawable stands in while loading and when the load fails.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public static void showFitCenter(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).apply(new RequestOptions().fitCenter().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public static void showCircle(Context context, String url, ImageView imageView) {
        // Crops the image to a circle that fills the view.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 加载本地图片
     */
    public static void showLocal(Context context, String path, ImageView imageView) {
        // The path is read as a file on the device, not as a URL.
        Glide.with(context).load(new File(path)).into(imageView);
    }
}
