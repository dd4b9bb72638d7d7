package com.bradenia.killdebug.baselib;

/**
 * The module an app built on the base library creates in MApplication.createAppModule().
 */
public abstract class AppModule {
}
