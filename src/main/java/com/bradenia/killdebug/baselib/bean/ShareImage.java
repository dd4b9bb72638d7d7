/*
 * Plain holder of a bitmap and share texts, set through public fields.
 */
package com.bradenia.killdebug.baselib.bean;

import android.graphics.Bitmap;

public class ShareImage {
    public Bitmap image;
    public String title;
    public String content;
    public String link;
    public String url;
}
