/*
 * Shows the user's profile screen: it fetches the user record from AccountApi, fills the name,
 * job, mobile, address and avatar views, and switches a LoadStateHelper on container_root between
 * loading, content and error. Row taps open other screens, start an app version check, or confirm
 * and perform logout, which clears the stored token and opens the login screen. A new avatar comes
 * either from onImagePicked or from the crop result in onActivityResult. It is uploaded through
 * ImagePicker, and on success the local path replaces the avatar both in userInfo and on screen.
 * initData creates the helpers that the fetch, upload, update and logout paths use, so it has to
 * run before them.
 */
package com.bradenia.killdebug.boss.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradenia.killdebug.baselib.BaseActivity;
import com.bradenia.killdebug.baselib.PictureDetailActivity;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.ImageBean;
import com.bradenia.killdebug.baselib.dialog.DialogUtils;
import com.bradenia.killdebug.baselib.event.FloatCloseEvent;
import com.bradenia.killdebug.baselib.helper.ImagePicker;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.util.AppConstants;
import com.bradenia.killdebug.baselib.util.DensityUtils;
import com.bradenia.killdebug.baselib.util.VersionUtils;
import com.bradenia.killdebug.baselib.utils.SessionUtils;
import com.bradenia.killdebug.baselib.utils.StorageUtils;
import com.bradenia.killdebug.baselib.view.dialog.CommonDialog;
import com.bradenia.killdebug.boss.LoginActivity;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.VideoOnlineActivity;
import com.bradenia.killdebug.boss.api2.AccountApi;
import com.bradenia.killdebug.boss.api2.AppUpdater;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.boss.bean.UserInfoBean;
import com.bradenia.killdebug.boss.setting.FeedbackActivity;
import com.bradenia.killdebug.boss.setting.IntroduceActivity;
import com.bradenia.killdebug.boss.setting.UpdatePasswordActivity;
import com.loadstate.view.helper.LoadStateHelper;
import com.loadstate.view.listener.OnRetryListener;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.container_root)
    View container_root;
    @BindView(R.id.civ_of_user_avatar)
    CircleImageView userAvatarCIV;
    @BindView(R.id.tv_of_user_name)
    TextView userNameTV;
    @BindView(R.id.tv_of_user_mobile)
    TextView userMobileTV;
    @BindView(R.id.tv_of_user_address)
    TextView userAddressTV;
    @BindView(R.id.tv_app_version)
    TextView tv_app_version;

    @BindView(R.id.fl_video_course)
    View fl_video_course;
    @BindView(R.id.fl_setting_intro)
    View fl_setting_intro;
    @BindView(R.id.tv_of_job)
    TextView tv_of_job;

    /**
     * Null until the first successful fetch; clickAvatarDetail checks for that, and updateAvatar
     * overwrites its avatar with a local path after an upload succeeds.
     */
    UserInfoBean userInfo;
    ImagePicker imagePicker;
    /**
     * Local file path of the avatar being uploaded; set by onImagePicked or by the crop result,
     * and read back by updateAvatar once the upload succeeds.
     */
    String avatarPath;
    AppUpdater updateChecker;
    AccountApi userRepository;

    @Override
    protected void initData() {
        initToolbar();
        setTitleText("个人中心");
        imagePicker = new ImagePicker(this);
        // Built before loadUserInfo is called, because the fetch callbacks and this retry listener
        // both switch this helper's views.
        loadStateHelper = new LoadStateHelper(container_root);
        loadStateHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry repeats the same fetch, whose callbacks move the helper to content or back
                // to error.
                loadUserInfo();
            }
        });
        loadStateHelper.showLoading();
        tv_app_version.setText(VersionUtils.getVersionName(context));
        // Must exist before the loadUserInfo call at the end of this method, which subscribes to
        // its getUserInfo request.
        userRepository = new AccountApi(this);
        updateChecker = new AppUpdater(this, new AppUpdater.LoginView() {
            @Override
            public void onCheckFinished(boolean success, boolean alreadyHas) {
                // Only the up-to-date case is reported here; the success flag is not read.
                if(alreadyHas){
                    showToast("已经是最新版本！");
                }
            }
        });
        if (!"000".equals("000")) {
            fl_setting_intro.setVisibility(View.GONE);
        }
        loadUserInfo();
    }

    //获取个人信息
    private void loadUserInfo() {
        // Two failure routes both end in the error view: onFailure with a message, and the
        // Consumer for a Throwable raised in the stream.
        subscribe(userRepository.getUserInfo(), new ResponseCallback<UserInfoBean>(context) {
            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                loadStateHelper.showError();
            }

            @Override
            public void onSuccess(ApiResponse<UserInfoBean> data) {
                // Stored before binding so that later taps, such as the avatar viewer and the
                // intro row, can read the loaded record.
                userInfo = data.getData();
                bindUserInfo();
                loadStateHelper.showContent();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadStateHelper.showError();
            }
        });
    }

    private void bindUserInfo() {
        app.getImageLoader().displayImage(context, userInfo.getAvatar(), userAvatarCIV);
        // A null or empty value is shown as an empty string.
        tv_of_job.setText(TextUtils.isEmpty(userInfo.getJob()) ? "" : userInfo.getJob());
        userNameTV.setText(TextUtils.isEmpty(userInfo.getName()) ? "" : userInfo.getName());
        userMobileTV.setText(TextUtils.isEmpty(userInfo.getMobile()) ? "" : userInfo.getMobile());
        userAddressTV.setText(TextUtils.isEmpty(userInfo.getAddress()) ? "" : userInfo.getAddress());

        // Only a flag of exactly 1 keeps the video course row; 0 or any other value hides it.
        boolean isVipUser = userInfo.getVideoCourseFlag() == 1;
        if(!isVipUser){
            fl_video_course.setVisibility(View.GONE);
            // With the video row gone, the intro row gets a 20dp top margin. The cast requires its
            // layout params to be LinearLayout.LayoutParams, or it throws ClassCastException.
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)fl_setting_intro.getLayoutParams();
            layoutParams.topMargin=DensityUtils.dp2px(context, 20.0F);
            fl_setting_intro.setLayoutParams(layoutParams);
        }
    }

    private void logout() {
        subscribe(userRepository.logout(), new ResponseCallback<SuccessResponse>(context) {

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                showToast("退出登录失败");
            }

            @Override
            public void onSuccess(ApiResponse<SuccessResponse> data) {
                showToast("退出登录成功");
                //完成登出操作
                SessionUtils.remove(context, AppConstants.TOKEN_KEY);
                AppConstants.token = null;
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                app.removeActivity(SettingActivity.this);
                // The home screen and its bubble close too, so back from login does not return to them.
                app.postEvent(new FloatCloseEvent());
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showToast("退出登录失败");
            }
        });

    }

    @OnClick(R.id.civ_of_user_avatar)
    public void clickAvatarDetail() {
        // Taps before the profile has loaded are ignored, because the avatar URL comes from
        // userInfo.
        if (userInfo == null) {
            return;
        }
        ArrayList<ImageBean> imageList = new ArrayList<>();
        // The viewer takes a list plus a start index, so the one avatar goes in as a one-item list
        // opened at position 0. The same string serves as both the Uri and the plain path.
        ImageBean imageBean = new ImageBean(Uri.parse(userInfo.getAvatar()),
                userInfo.getAvatar());
        imageList.add(imageBean);
        Intent intent = new Intent(context, PictureDetailActivity.class);
        intent.putExtra("currentItem", 0);
        intent.putExtra("dataList", imageList);
        intent.putExtra("deleteFlag", false);
        startActivityForResult(intent, 500);
    }

    //调用图片选择器
    @OnClick(R.id.iv_avatar_change)
    public void clickAvatar() {
        showAvatarPicker();
    }

    private void showAvatarPicker() {
        // Nothing is shown while avatarDialog is null.
        if (avatarDialog != null) {
            avatarDialog.setCancelable(true);
            avatarDialog.show();
        }
    }

    @Override
    public void onImagePicked(String path) {
        // Also stored in the field, because updateAvatar reads the field rather than the argument
        // after the upload succeeds.
        avatarPath = path;
        uploadAvatar(avatarPath);
    }

    @OnClick(R.id.fl_update_password)
    public void clickUpdatePwd() {
        startActivity(new Intent(context, UpdatePasswordActivity.class));
    }

    @OnClick(R.id.fl_app_update)
    public void clickAppUpdate() {
        updateChecker.checkVersion(true);
    }

    @OnClick(R.id.fl_feedback)
    public void clickFeedback() {
        startActivity(new Intent(context, FeedbackActivity.class));
    }

    @OnClick(R.id.fl_setting_intro)
    public void clickIntro() {
        Intent intent = new Intent(context, IntroduceActivity.class);
        intent.putExtra("needUrl", userInfo.getIntroduceUrl());
        startActivity(intent);
    }

    @OnClick(R.id.fl_video_course)
    public void clickVideoCourse() {
        startActivity(new Intent(context, VideoOnlineActivity.class));
    }

    @OnClick(R.id.fl_args_setting)
    public void clickArgsSetting() {
        startActivity(new Intent(context, ArgsSettingActivity.class));
    }

    @OnClick(R.id.btn_logout)
    public void clickLogout() {
        // The app name fills the placeholder in exit_app_tips to give the dialog text.
        String message = String.format(resources.getString(
                R.string.exit_app_tips), resources.getString(
                R.string.app_name));
        DialogUtils.showConfirmDialog(context, "提示", message, getResColor(R.color.color_008ffe), new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                logout();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // result of the crop screen
                case 3:
                    Uri uri = UCrop.getOutput(data);
                    // If the copy fails this is null, and uploadAvatar then shows the reselect
                    // toast and stops.
                    avatarPath = copyUriToFile(uri);
                    uploadAvatar(avatarPath);
                    break;
            }
        }
    }

    private void updateAvatar() {
        // Nothing changes when no path is held.
        if (!TextUtils.isEmpty(avatarPath)) {
            // The profile and the view switch to the local file, not to a server URL; the upload's
            // success message is not used.
            userInfo.setAvatar(avatarPath);
            app.getImageLoader().displayImage(context, avatarPath, userAvatarCIV);
        }
    }

    private void uploadAvatar(final String avatarPath) {
        // A null or empty path stops here with a toast, before the loading dialog opens, so there
        // is no dialog left to hide.
        if (TextUtils.isEmpty(avatarPath)) {
            showToast("图片不存在,请重新选择");
            return;
        }
        showLoading("正在上传头像...");
        ArrayList<ImageBean> mList = new ArrayList<>();
        // The path is wrapped as a file Uri in a one-item list, the form ImagePicker.upload takes.
        ImageBean imageBean = new ImageBean(Uri.fromFile(new File(avatarPath)), avatarPath);
        mList.add(imageBean);
        imagePicker.upload(app.getUploadUrl(), mList, new ImagePicker.UploadCallback() {
            @Override
            public void onSuccess(String message) {
                // Both outcomes close the loading dialog opened above before showing their toast.
                hideLoading();
                showToast("上传头像成功");
                updateAvatar();
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                showToast("上传头像失败");
            }

        });
    }

    // Copies the file behind the uri into the camera folder and returns the new path, or null on failure
    private String copyUriToFile(Uri srcUri) {
        // Declared outside the try so the finally block can close whatever was opened, whichever
        // step fails.
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        FileInputStream iStream = null;
        FileOutputStream oStream = null;

        try {
            File destFile = createImageFile();
            // Reads the Uri's path as a local file, so only Uris whose path points to a real file
            // can be copied.
            iStream = new FileInputStream(new File(srcUri.getPath()));
            oStream = new FileOutputStream(destFile);

            inChannel = iStream.getChannel();
            outChannel = oStream.getChannel();
            // Copies from byte 0 for the full source size in one channel-to-channel call.
            inChannel.transferTo(0, inChannel.size(), outChannel);

            // This path is handed back only after the finally block has run its close calls.
            return destFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outChannel != null) outChannel.close();
                if (oStream != null) oStream.close();
                if (inChannel != null) inChannel.close();
                if (iStream != null) iStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private File createImageFile() throws IOException {
        // hh is the 12-hour clock and no AM/PM field is added, so 14:05:09 becomes 02_05_09 in the
        // name.
        String timeStamp = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss",
                Locale.ENGLISH).format(new Date());
        String imageFileName = timeStamp + ".jpg";
        String dirPath = StorageUtils.getExternalRoot() + "AA_OperateApp/Camera/";
        File dir = new File(dirPath);
        // An existing folder is reused; otherwise mkdirs creates the whole chain. If that fails,
        // the IOException reaches copyUriToFile, which then returns null.
        if (dir.exists() || dir.mkdirs()) {
            return new File(dir, imageFileName);
        } else {
            Log.e("TAG", "Throwing Errors....");
            throw new IOException();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
}
