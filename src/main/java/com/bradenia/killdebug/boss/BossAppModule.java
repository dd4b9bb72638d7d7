package com.bradenia.killdebug.boss;

import com.bradenia.killdebug.baselib.AppModule;
import com.bradenia.killdebug.boss.banner.BannerImageLoader;
import com.youth.banner.loader.ImageLoader;

/**
 * The boss app's module: images are loaded through BannerImageLoader.
 */
public class BossAppModule extends AppModule {
    private final ImageLoader imageLoader = new BannerImageLoader();

    @Override
    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
