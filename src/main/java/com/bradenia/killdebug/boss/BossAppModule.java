package com.bradenia.killdebug.boss;

import com.bradenia.killdebug.baselib.AppModule;

/**
 * The boss app's module.
 */
public class BossAppModule extends AppModule {
}
