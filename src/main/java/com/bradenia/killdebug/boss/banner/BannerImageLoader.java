/*
 * Adapts the banner library's image-loading callback to Glide. displayImage hands each banner item
 * to loadImage, which center-crops it and shows colour placeholders while loading and on error.
 * Images are cached in memory and on disk.
 */
package com.bradenia.killdebug.boss.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bradenia.killdebug.boss.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The cast assumes the banner always supplies an ImageView; any other View type throws
        // ClassCastException here.
        loadImage(context, path, (ImageView) imageView);
    }

    public void loadImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        RequestOptions options = new RequestOptions();
        // DiskCacheStrategy.ALL stores both the source and the transformed image, and dontAnimate
        // shows results without a fade.
        options.placeholder(R.color.color_b2b2b2)
                .error(R.color.color_8a8a8a)
                .centerCrop()
                .skipMemoryCache(false)
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);

        // Images are only loaded when the context is an Activity
        if (context instanceof Activity) {
            Glide.with((Activity) context).load(path).apply(options).into(imageView);
        }
    }
}
