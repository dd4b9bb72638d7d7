package com.bradenia.killdebug.baselib.util;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Keeps the WeChat API that a WeChat callback screen registered.
 */
public class WxHelper {
    private final IWXAPI wxApi;

    public WxHelper(IWXAPI wxApi) {
        this.wxApi = wxApi;
    }
}
