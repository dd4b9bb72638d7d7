/*
 * Receives WeChat SDK callbacks in an activity with an empty FrameLayout as its content.
 * registerWxApi reads the app id from the manifest meta-data, creates the API with it and passes
 * it the launching intent; the SDK then calls back onReq or onResp on this activity. onNewIntent
 * forwards later intents the same way. onResp finishes the activity on every branch, showing a
 * toast only for types other than auth and mini-program launch, and onDestroy detaches the API.
 */
package com.bradenia.killdebug.boss.wxapi;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.util.WxHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivityPre implements IWXAPIEventHandler {
    IWXAPI wxApi;


    /**
     * Overwritten by loadAppId before the API is created.
     */
    String appId = "你自己的ID";
    WxHelper wxHelper;
    String taskId;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View createContentView() {
        return new FrameLayout(this);
    }


    @Override
    protected void handleIntent(Intent intent) {
        taskId = intent.getStringExtra("taskId");
    }

    @Override
    protected void registerWxApi() {
        //加载AppId
        loadAppId();

        // loadAppId must run first, because createWXAPI and registerApp use the appId it sets.
        wxApi = WXAPIFactory.createWXAPI(this, appId, true);
        // Hands the launching intent to the SDK, which dispatches the request or response to
        // onReq/onResp on this activity.
        wxApi.handleIntent(this.getIntent(), this);
        wxApi.registerApp(appId);

        wxHelper = new WxHelper(wxApi);
    }

    private void loadAppId() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //从清单文件获取key值
        appId = appInfo.metaData.getString("WX_APP_ID");
        Log.d(TAG, "APP_ID==========" + appId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the
        // launching one.
        setIntent(intent);
        // Guarded because wxApi is only set once registerWxApi has run.
        if (wxApi != null) {
            wxApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxApi != null) {
            wxApi.detach();
        }
    }

    private void handleShareResult(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_OK:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "resp.getType()==========" + baseResp.getType());
        // Auth and mini-program responses finish without a toast; every other response type gets a
        // toast chosen by its error code.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            handleShareResult(baseResp);
            finish();
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            finish();
        } else {
            // Fallback text used for any error code other than the three handled below.
            String result = "发送返回";
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "分享被拒绝";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "取消分享";
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    result = "分享成功";
                    break;
            }
            showToast(result);
            finish();
        }

    }
}
