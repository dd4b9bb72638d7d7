/*
 * Stand-in for the banner library's ImageLoaderInterface (banner 1.4.x is not served): how a
 * banner shows one image in its view.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
