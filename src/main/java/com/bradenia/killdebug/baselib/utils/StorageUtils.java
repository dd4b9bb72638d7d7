package com.bradenia.killdebug.baselib.utils;

import android.os.Environment;

/**
 * Where the app keeps its files on the device.
 */
public class StorageUtils {

    /**
     * The root of the shared external storage, ending with "/".
     */
    public static String getExternalRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }
}
