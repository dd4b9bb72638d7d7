package com.bradenia.killdebug.baselib;

import retrofit2.Retrofit;

/**
 * Hands out the services of the one Retrofit that ApiClient holds.
 */
public enum ServiceLocator {
    INSTANCE;

    public Retrofit getServiceFactory() {
        return ApiClient.INSTANCE.getRetrofit();
    }
}
