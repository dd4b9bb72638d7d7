/*
 * Stand-in for the banner library's ImageLoader (banner 1.4.x, com.youth.banner), which is not
 * served here: pages are new ImageViews, and subclasses show the image. The interface is bound to
 * View, so the page view comes to displayImage typed as View; the app's loader overrides
 * displayImage(Context, Object, View).
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<View> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
