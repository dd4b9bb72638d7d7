package com.bradenia.killdebug.boss.bean;

/**
 * Reply of VersionApi.checkVersion. Unlike most beans here, every field has a setter, so instances
 * can also be built in app code.
 */
public class VersionBean {
    @com.a.a.a.c(a = "versionCode")
    @com.a.a.a.a_2
    private int versionCode;
    @com.a.a.a.c(a = "versionName")
    @com.a.a.a.a_2
    private String versionName;
    @com.a.a.a.c(a = "forceUpdate")
    @com.a.a.a.a_2
    private boolean forceUpdate;
    @com.a.a.a.c(a = "currentVersionDesc")
    @com.a.a.a.a_2
    private String currentVersionDesc;
    @com.a.a.a.c(a = "apkDownLoadUrl")
    @com.a.a.a.a_2
    private String apkDownLoadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Named getForceUpdate rather than isForceUpdate. Callers use this name, so keep it when
     * refactoring.
     */
    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getCurrentVersionDesc() {
        return currentVersionDesc;
    }

    public void setCurrentVersionDesc(String currentVersionDesc) {
        this.currentVersionDesc = currentVersionDesc;
    }

    public String getApkDownLoadUrl() {
        return apkDownLoadUrl;
    }

    public void setApkDownLoadUrl(String apkDownLoadUrl) {
        this.apkDownLoadUrl = apkDownLoadUrl;
    }
}
