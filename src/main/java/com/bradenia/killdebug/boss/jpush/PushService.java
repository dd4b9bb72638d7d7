/*
 * Subclasses JPush's JCommonService without adding any members.
 */
package com.bradenia.killdebug.boss.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
