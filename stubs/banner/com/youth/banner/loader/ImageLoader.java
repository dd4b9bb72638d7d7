/*
 * Stand-in for the banner library's ImageLoader (banner 1.4.x is not served): an image loader
 * whose views are ImageViews. Subclasses display an image in a banner view.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<View> {

    @Override
    public View createImageView(Context context) {
        return new ImageView(context);
    }
}
