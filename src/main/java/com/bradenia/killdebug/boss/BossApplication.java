/*
 * Application subclass for the boss app: it supplies its own AppModule and overrides the setup
 * hooks for debug inspection, the SDK config, push, the database and crash reporting. It also
 * keeps the latest known app version, which HomeActivity reads to decide whether to show an update
 * prompt without asking the server.
 */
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

    /**
     * Null until setLatestVersion gets a non-null value; HomeActivity treats null as a reason to
     * ask the server.
     */
    private VersionBean latestVersion;

    public VersionBean getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(VersionBean latestVersion) {
        // A null version is ignored, and the previously stored one is kept.
        if (latestVersion == null)
            return;
        // Stores a field-by-field copy, so later changes to the caller's object do not reach the
        // stored version.
        this.latestVersion = new VersionBean();
        this.latestVersion.setVersionCode(latestVersion.getVersionCode());
        this.latestVersion.setVersionName(latestVersion.getVersionName());
        this.latestVersion.setForceUpdate(latestVersion.getForceUpdate());
        this.latestVersion.setCurrentVersionDesc(latestVersion.getCurrentVersionDesc());
        this.latestVersion.setApkDownLoadUrl(latestVersion.getApkDownLoadUrl());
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
        // Push runs in debug mode, while initSdkConfig turns the SDK config's debug mode off.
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
        // Only the process whose name equals the package name uploads crash reports; when the name
        // cannot be read, the process uploads anyway.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // The third argument is the debug flag, passed as false.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

}
