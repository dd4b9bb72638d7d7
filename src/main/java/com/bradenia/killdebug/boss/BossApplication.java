package com.bradenia.killdebug.boss;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.facebook.stetho.Stetho;
import com.sdk.config.SdkConfig;
import com.bradenia.killdebug.baselib.AppModule;
import com.bradenia.killdebug.baselib.MApplication;
import com.bradenia.killdebug.boss.bean.VersionBean;
import com.bradenia.killdebug.boss.greendao.DaoManager;
import com.tencent.bugly.crashreport.CrashReport;

public class BossApplication extends MApplication {

    private VersionBean profile;

    public VersionBean getProfile() {
        return profile;
    }

    public void setProfile(VersionBean profile) {
        // A null profile is ignored, and the previously stored one is kept.
        if (profile == null)
            return;
        // Stores a field-by-field copy, so later changes to the caller's object do not reach the
        // stored profile.
        this.profile = new VersionBean();
        this.profile.setVersionCode(profile.getVersionCode());
        this.profile.setVersionName(profile.getVersionName());
        this.profile.setForceUpdate(profile.getForceUpdate());
        this.profile.setCurrentVersionDesc(profile.getCurrentVersionDesc());
        this.profile.setApkDownLoadUrl(profile.getApkDownLoadUrl());
    }

    @Override
    public AppModule createAppModule() {
        return new BossAppModule();
    }

    @Override
    public void initStetho() {
        Stetho.initializeWithDefaults(this);
    }

    @Override
    public void initSdkConfig() {
        SdkConfig.setDebugMode(false);
        SdkConfig.setEnabled(true);
    }

    @Override
    public void initPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    @Override
    public void initDatabase() {
        DaoManager.getInstance().setContext(this);
    }

    @Override
    public boolean isBossApp() {
        return true;
    }

    @Override
    public void initCrashReport() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessNameByPid(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the process named like the package uploads crash reports. If the process name
        // cannot be found, this process uploads too.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

}
