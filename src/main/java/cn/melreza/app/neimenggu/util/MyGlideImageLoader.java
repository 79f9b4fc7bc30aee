/*
 * Implements GalleryFinal's ImageLoader by passing each display request to Glide, bound to the
 * calling activity.
 */
package cn.melreza.app.neimenggu.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 功能描述：GalleryFinal 用 Glide 加载本地图片
 */
public class MyGlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        // The path is wrapped as a file Uri, so it must be a local path. The default drawable
        // shows while loading and on error, and override decodes at width by height.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
