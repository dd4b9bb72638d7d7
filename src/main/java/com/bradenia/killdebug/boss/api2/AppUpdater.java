package com.bradenia.killdebug.boss.api2;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.ServiceLocator;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.dialog.DialogUtils;
import com.bradenia.killdebug.baselib.util.VersionUtils;
import com.bradenia.killdebug.baselib.view.dialog.CommonDialog;
import com.bradenia.killdebug.boss.BossApplication;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.api.VersionApi;
import com.bradenia.killdebug.boss.bean.VersionBean;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新: compares the server's version record (v_332/checkVersion) with the installed app and
 * offers the newer one, whose apk is downloaded and handed to the system installer (request 503).
 * The record is kept with BossApplication.setLatestVersion. Before login (start) only a forced update
 * stops the login; a newer one that is not forced is offered later from the kept record.
 */
public class AppUpdater extends BaseApi {

    /**
     * Each screen overrides the callback it needs.
     */
    public interface LoginView {
        /**
         * The check before login is done and no forced update stops the login.
         *
         * @param request  whether the server answered
         * @param isUpdate whether a newer version exists
         */
        default void onPrepareLogin(boolean request, boolean isUpdate) {
        }

        /**
         * The check found no newer version (or failed).
         *
         * @param success    whether the server answered
         * @param alreadyHas the installed version is the latest and the check was asked to say so
         */
        default void onCheckFinished(boolean success, boolean alreadyHas) {
        }
    }

    private LoginView view;
    private String apkUrl;
    private VersionBean version;
    /**
     * Set by start until the login may go on.
     */
    private boolean loginPending;

    public AppUpdater(BaseActivityPre activity, LoginView view) {
        super(activity);
        this.view = view;
    }

    private VersionApi getService() {
        return ServiceLocator.INSTANCE.getServiceFactory().create(VersionApi.class);
    }

    /**
     * Checks the version before login; onPrepareLogin follows unless a forced update is offered.
     */
    public void start(boolean tip) {
        loginPending = true;
        checkVersion(tip);
    }

    /**
     * Back from the installer: the check before login runs again.
     */
    public void onResumed() {
        if (loginPending) {
            checkVersion(false);
        }
    }

    /**
     * Offers a newer version, else tells onCheckFinished; tip: whether it says "already latest".
     */
    public void checkVersion(final boolean tip) {
        JSONObject param = new JSONObject();
        try {
            param.put("versionCode", VersionUtils.getVersionCode(activity));
        } catch (JSONException e) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        activity.subscribe(getService().checkVersion(requestBody), new ResponseCallback<VersionBean>(activity) {
            @Override
            public void onSuccess(ApiResponse<VersionBean> response) {
                onVersion(response.getData(), tip);
            }

            @Override
            public void onFailure(String msg) {
                view.onCheckFinished(false, false);
                if (loginPending) {
                    loginPending = false;
                    view.onPrepareLogin(false, false);
                }
            }
        });
    }

    private void onVersion(VersionBean latest, boolean tip) {
        ((BossApplication) activity.getApplication()).setLatestVersion(latest);
        boolean newer = latest != null && latest.getVersionCode() > VersionUtils.getVersionCode(activity);
        if (newer && (latest.getForceUpdate() || !loginPending)) {
            setApkUrl(latest.getApkDownLoadUrl());
            setVersion(latest);
            showUpdate();
            return;
        }
        if (!newer) {
            view.onCheckFinished(true, tip);
        }
        if (loginPending) {
            loginPending = false;
            view.onPrepareLogin(true, newer);
        }
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setVersion(VersionBean version) {
        this.version = version;
    }

    /**
     * The update dialog of the version set before; a forced one cannot be dismissed, and its left
     * button leaves the screen.
     */
    public void showUpdate() {
        final boolean force = version.getForceUpdate();
        AlertDialog dialog = DialogUtils.showChooseDialog(activity, "发现新版本 " + version.getVersionName(),
                version.getCurrentVersionDesc(), force ? "退出" : "以后再说", "立即更新", 0,
                activity.getResColor(R.color.color_008ffe), new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        download();
                    }
                }, new CommonDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        if (force) {
                            activity.finish();
                        }
                    }
                });
        dialog.setCancelable(!force);
    }

    private void download() {
        activity.showLoading("正在下载新版本...");
        final File apk = new File(activity.getCacheDir(), "update.apk");
        activity.subscribe(Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    try (BufferedSink sink = Okio.buffer(Okio.sink(apk))) {
                        sink.writeAll(response.body().source());
                    }
                }
                return apk;
            }
        }), new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                activity.hideLoading();
                install(file);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                activity.hideLoading();
                activity.showToast("下载失败");
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setData(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        activity.startActivityForResult(intent, 503);
    }
}
