package com.bradenia.killdebug.baselib.bean;

import android.net.Uri;

import java.io.Serializable;

/**
 * A picture handed between screens (as Serializable): its address and its local path. The Uri is
 * kept as its string, since Uri is not Serializable.
 */
public class ImageBean implements Serializable {
    private String uri;
    private String path;

    public ImageBean(Uri uri, String path) {
        this.uri = uri == null ? null : uri.toString();
        this.path = path;
    }

    public Uri getUri() {
        return uri == null ? null : Uri.parse(uri);
    }

    public String getPath() {
        return path;
    }
}
