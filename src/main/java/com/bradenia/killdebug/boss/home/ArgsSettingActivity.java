/*
 * Shows three server-held video settings as switches and saves each change at once. On start it
 * fetches a VideoConfig, with loading and error screens over the root container and retry fetching
 * again, then copies the values onto the switches. A user toggle updates the matching field of the
 * shared config and submits all three values; if that request fails, the field is flipped back and
 * the switch reset, and a per-switch ignore flag stops the reset from submitting again.
 */
package com.bradenia.killdebug.boss.home;

import io.reactivex.functions.Consumer;

import android.view.View;

import butterknife.BindView;

import com.loadstate.view.helper.LoadStateHelper;
import com.loadstate.view.listener.OnRetryListener;
import com.suke.widget.SwitchButton;
import com.bradenia.killdebug.baselib.BaseActivity;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.api2.AccountApi;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.boss.bean.VideoConfig;

public class ArgsSettingActivity extends BaseActivity {


    @BindView(R.id.container_root)
    View container_root;
    @BindView(R.id.sb_staff_video)
    SwitchButton sb_staff_video;
    @BindView(R.id.sb_boss_video)
    SwitchButton sb_boss_video;
    @BindView(R.id.sb_service_mask)
    SwitchButton sb_service_mask;

    AccountApi argsService;
    /**
     * Set by loadConfig's success callback; the switch listeners change its fields before each
     * submit.
     */
    VideoConfig argsConfig;
    /**
     * Each flag is raised just before a switch is changed in code and is cleared by that switch's
     * next callback, which it then skips.
     */
    boolean ignoreStaffVideoChange;
    boolean ignoreBossVideoChange;
    boolean ignoreServiceMaskChange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_args_setting;
    }

    @Override
    protected void initViews() {
        initToolbar();
        setTitleText("参数配置");
        argsService = new AccountApi(this);

        loadStateHelper = new LoadStateHelper(container_root);
        loadStateHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                loadConfig();
            }
        });
        loadStateHelper.showLoading();
        loadConfig();
    }

    /**
     * The codes 1, 2 and 3 tell submitConfig's failure handler which switch to revert, so they
     * must stay distinct.
     */
    int staffVideoCode = 1;

    private void initStaffVideoSwitch() {
        sb_staff_video.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Using up the flag here means exactly one callback is skipped.
                if (ignoreStaffVideoChange) {
                    ignoreStaffVideoChange = false;
                    return;
                }

                // On is sent as 1 and off as 0, the same values showConfig reads.
                argsConfig.setShowVideoStaff(isChecked ? 1 : 0);
                submitConfig(staffVideoCode);
            }
        });
    }

    int bossVideoCode = 2;


    private void initBossVideoSwitch() {
        sb_boss_video.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (ignoreBossVideoChange) {
                    ignoreBossVideoChange = false;
                    return;
                }

                argsConfig.setShowVideoBoss(isChecked ? 1 : 0);
                submitConfig(bossVideoCode);
            }
        });
    }


    int serviceMaskCode = 3;

    private void initServiceMaskSwitch() {
        sb_service_mask.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (ignoreServiceMaskChange) {
                    ignoreServiceMaskChange = false;
                    return;
                }

                argsConfig.setWatermark(isChecked ? 1 : 0);
                submitConfig(serviceMaskCode);
            }
        });
    }


    @Override
    protected void initListeners() {

        initStaffVideoSwitch();
        initBossVideoSwitch();
        initServiceMaskSwitch();
    }


    // On failure the changed switch is reverted without submitting again
    private void submitConfig(final int code) {
        // All three current values are sent, not just the changed one; the code only picks what to
        // undo on failure.
        showLoading();
        subscribe(argsService.updateConfig(argsConfig.getWatermark(), argsConfig.getShowVideoBoss(), argsConfig.getShowVideoStaff()),
                new ResponseCallback<SuccessResponse>(context) {
                    @Override
                    public void onSuccess(ApiResponse<SuccessResponse> response) {
                        hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showToast("提交失败");

                        // Example: turning the staff switch on sets showVideoStaff to 1; if the
                        // request fails it becomes 0, the flag is raised, and setChecked(false)
                        // calls the listener, which clears the flag and returns without
                        // submitting.
                        if (code == staffVideoCode) {
                            argsConfig.setShowVideoStaff(argsConfig.getShowVideoStaff() == 1 ? 0 : 1);
                            ignoreStaffVideoChange = true;
                            sb_staff_video.setChecked(argsConfig.getShowVideoStaff() != 0);
                        } else if (code == bossVideoCode) {
                            argsConfig.setShowVideoBoss(argsConfig.getShowVideoBoss() == 1 ? 0 : 1);
                            ignoreBossVideoChange = true;
                            sb_boss_video.setChecked(argsConfig.getShowVideoBoss() != 0);
                        } else if (code == serviceMaskCode) {
                            argsConfig.setWatermark(argsConfig.getWatermark() == 1 ? 0 : 1);
                            ignoreServiceMaskChange = true;
                            sb_service_mask.setChecked(argsConfig.getWatermark() != 0);
                        }
                    }
                });
    }


    /**
     * Runs at start and on retry; success replaces argsConfig with the server's copy and refreshes
     * the switches, while failure shows the error view that offers retry.
     */
    private void loadConfig() {
        subscribe(argsService.getConfig(),
                new ResponseCallback<VideoConfig>(context) {
                    @Override
                    public void onSuccess(ApiResponse<VideoConfig> response) {
                        loadStateHelper.showContent();
                        // Must be assigned before showConfig, which reads it.
                        argsConfig = response.getData();
                        showConfig();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadStateHelper.showError();
                    }
                });
    }


    private void showConfig() {
        // A switch is on only when its value equals 1; any other value shows as off.
        sb_staff_video.setChecked(argsConfig.getShowVideoStaff() == 1);
        sb_boss_video.setChecked(argsConfig.getShowVideoBoss() == 1);
        sb_service_mask.setChecked(argsConfig.getWatermark() == 1);
    }
}
