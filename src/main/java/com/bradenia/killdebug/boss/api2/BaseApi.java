package com.bradenia.killdebug.boss.api2;

import com.bradenia.killdebug.baselib.BaseActivityPre;

/**
 * Base of the request wrappers: it only keeps the screen they serve.
 */
public class BaseApi {
    protected BaseActivityPre activity;

    public BaseApi(BaseActivityPre activity) {
        this.activity = activity;
    }
}
