package com.bradenia.killdebug.baselib;

import com.youth.banner.loader.ImageLoader;

/**
 * The module an app built on the base library creates in MApplication.createAppModule(): it
 * gives the app's image loader.
 */
public abstract class AppModule {

    public abstract ImageLoader getImageLoader();
}
