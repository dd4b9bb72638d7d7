/*
 * Sets up Glide's disk cache: when external storage is mounted it uses a "glide" folder in the
 * external cache directory, and otherwise Glide keeps its default cache.
 */
package com.bradenia.killdebug.boss;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyGlideModule extends AppGlideModule {
  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    String sdCard = Environment.getExternalStorageState();
    // 外置存储可用时，把 20MB 磁盘缓存放到外部缓存目录
    if (sdCard.equals(Environment.MEDIA_MOUNTED)) {
      try {
        // 20 * 1024 * 1024 = 20,971,520 bytes. Any exception, such as from a null cache directory,
        // is ignored and the default cache stays.
        builder.setDiskCache(new DiskLruCacheFactory(context.getExternalCacheDir().getAbsolutePath(), "glide", 20 * 1024 * 1024));
      } catch (Exception e) {
      }
    }
  }
}
