/*
 * Connects SettingActivity's fields to views in the inflated layout and routes each clickable view
 * to its handler method. The constructor looks up every id, casts where a field has a narrower
 * type, and keeps its own reference to each clickable view so unbind can later detach its
 * listener. unbind clears the activity fields and all listeners, and may run only once per
 * binding.
 */
package com.bradenia.killdebug.boss.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradenia.killdebug.boss.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses null here to detect a second call.
   */
  private SettingActivity target;

  /**
   * Clickable views are kept apart from the activity's fields because some, such as the password
   * or logout rows, have no field there, and unbind needs all of them.
   */
  private View avatarView;

  private View avatarChangeView;

  private View settingIntroView;

  private View videoCourseView;

  private View updatePasswordView;

  private View appUpdateView;

  private View feedbackView;

  private View argsSettingView;

  private View logoutView;

  /**
   * Expects source to be the root that holds every listed id. A missing id makes findRequiredView
   * throw an IllegalStateException naming the field or method from its description string.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.container_root = Utils.findRequiredView(source, R.id.container_root, "field 'container_root'");
    view = Utils.findRequiredView(source, R.id.civ_of_user_avatar, "field 'userAvatarCIV' and method 'clickAvatarDetail'");
    // castView checks the found view against CircleImageView and fails with that description if
    // the type differs.
    target.userAvatarCIV = Utils.castView(view, R.id.civ_of_user_avatar, "field 'userAvatarCIV'", CircleImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops taps that arrive before its re-enable step runs, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAvatarDetail();
      }
    });
    target.userNameTV = Utils.findRequiredViewAsType(source, R.id.tv_of_user_name, "field 'userNameTV'", TextView.class);
    target.userMobileTV = Utils.findRequiredViewAsType(source, R.id.tv_of_user_mobile, "field 'userMobileTV'", TextView.class);
    target.userAddressTV = Utils.findRequiredViewAsType(source, R.id.tv_of_user_address, "field 'userAddressTV'", TextView.class);
    target.tv_app_version = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
    // The video course and intro rows are both stored on the activity, which hides or re-margins
    // them, and are also kept here so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.fl_video_course, "field 'fl_video_course' and method 'clickVideoCourse'");
    target.fl_video_course = view;
    videoCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVideoCourse();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_setting_intro, "field 'fl_setting_intro' and method 'clickIntro'");
    target.fl_setting_intro = view;
    settingIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIntro();
      }
    });
    target.tv_of_job = Utils.findRequiredViewAsType(source, R.id.tv_of_job, "field 'tv_of_job'", TextView.class);
    // This view and the ones after it have only a click handler, so no activity field is set.
    view = Utils.findRequiredView(source, R.id.iv_avatar_change, "method 'clickAvatar'");
    avatarChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_update_password, "method 'clickUpdatePwd'");
    updatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUpdatePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_app_update, "method 'clickAppUpdate'");
    appUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAppUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_feedback, "method 'clickFeedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_args_setting, "method 'clickArgsSetting'");
    argsSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickArgsSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'clickLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields can still be reset after the
    // guard.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity stops referencing views of the torn-down layout.
    target.container_root = null;
    target.userAvatarCIV = null;
    target.userNameTV = null;
    target.userMobileTV = null;
    target.userAddressTV = null;
    target.tv_app_version = null;
    target.fl_video_course = null;
    target.fl_setting_intro = null;
    target.tv_of_job = null;

    // Listeners are removed because each one captures target and would keep calling into the
    // activity; the view references are then dropped.
    avatarView.setOnClickListener(null);
    avatarView = null;
    videoCourseView.setOnClickListener(null);
    videoCourseView = null;
    settingIntroView.setOnClickListener(null);
    settingIntroView = null;
    avatarChangeView.setOnClickListener(null);
    avatarChangeView = null;
    updatePasswordView.setOnClickListener(null);
    updatePasswordView = null;
    appUpdateView.setOnClickListener(null);
    appUpdateView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    argsSettingView.setOnClickListener(null);
    argsSettingView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
