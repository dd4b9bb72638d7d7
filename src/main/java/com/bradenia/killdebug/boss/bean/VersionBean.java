/*
 * Result of VersionApi.checkVersion: the latest version code and name, whether the update is
 * forced, its description and the APK download URL. Every field has a getter and a setter, so the
 * object can also be filled or changed in code after parsing.
 */
package com.bradenia.killdebug.boss.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionBean {
    @SerializedName("versionCode")
    @Expose
    private int versionCode;
    @SerializedName("versionName")
    @Expose
    private String versionName;
    /**
     * A missing forceUpdate key leaves this false and a missing versionCode leaves 0, so an
     * incomplete response reads as a non-forced update with code 0.
     */
    @SerializedName("forceUpdate")
    @Expose
    private boolean forceUpdate;
    @SerializedName("currentVersionDesc")
    @Expose
    private String currentVersionDesc;
    @SerializedName("apkDownLoadUrl")
    @Expose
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
