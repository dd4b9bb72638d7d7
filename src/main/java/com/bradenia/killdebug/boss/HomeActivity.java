/*
 * Main screen of the boss app: four bottom-bar tabs switch four fragments inside fl_container, and
 * a floating bubble service runs next to the screen. Tab clicks go through onViewClicked to one
 * show*Tab method per tab, which recolours the bar, adds the fragment on first use, hides the
 * fragment currentTab names and shows the new one. currentTab is saved and restored across
 * recreation. Bubble events arrive over EventBus and open the recommendation screen, ask how to
 * close the bubble, or act like a back press; floatRunning, floatClosed and restartFloat carry the
 * bubble's state between those events, the back button and onResume.
 */
package com.bradenia.killdebug.boss;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.dialog.DialogUtils;
import com.bradenia.killdebug.baselib.event.FloatCloseEvent;
import com.bradenia.killdebug.baselib.util.AppConstants;
import com.bradenia.killdebug.baselib.util.VersionUtils;
import com.bradenia.killdebug.baselib.view.dialog.CommonDialog;
import com.bradenia.killdebug.boss.api2.AppUpdater;
import com.bradenia.killdebug.boss.api2.RecordApi;
import com.bradenia.killdebug.boss.bean.VersionBean;
import com.bradenia.killdebug.boss.customer.CustomerFragment;
import com.bradenia.killdebug.boss.home.FloatService;
import com.bradenia.killdebug.boss.home.HomeFragment;
import com.bradenia.killdebug.boss.model.FloatEvent;
import com.bradenia.killdebug.boss.recommend.SystemRecommendActivity;
import com.bradenia.killdebug.boss.staff.StaffFragment;
import com.bradenia.killdebug.boss.task.TaskFragment;

import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseActivityPre {
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_task)
    TextView tv_task;
    @BindView(R.id.tv_linkman)
    TextView tv_customer;
    @BindView(R.id.tv_staff)
    TextView tv_staff;

    /**
     * 0 home, 1 task, 2 customer, 3 staff. It starts at 0, so the first showHomeTab hides nothing.
     */
    int currentTab;
    FragmentManager fragmentManager;
    /**
     * Each fragment field is set when its tab is first shown. The hide step reads these fields, so
     * currentTab may only name a tab whose field is set.
     */
    HomeFragment homeFragment;
    TaskFragment taskFragment;
    CustomerFragment customerFragment;
    StaffFragment staffFragment;

    AppUpdater updateChecker;
    /**
     * Tags used to find fragments already in the manager, including ones restored after
     * recreation, so a tab's fragment is not added twice.
     */
    String homeTag = HomeFragment.class.getSimpleName();
    String taskTag = TaskFragment.class.getSimpleName();
    String customerTag = CustomerFragment.class.getSimpleName();
    String staffTag = StaffFragment.class.getSimpleName();

    RecordApi presenter = new RecordApi(this);
    /**
     * Time of the last back press that showed the exit hint; the next press within 2000 ms stops
     * the bubble or exits.
     */
    private long lastBackTime = 0L;
    /**
     * Raw screen coordinates of the latest ACTION_DOWN, written in dispatchTouchEvent and read
     * through getTouchPoint.
     */
    private Point touchPoint = new Point();
    Handler handler = new Handler();
    /**
     * Once set, a bubble back event (value 2) arriving more than 2000 ms after the last hint calls
     * handleBack.
     */
    boolean floatClosed;
    /**
     * True from creation. stopFloat is the only place that clears it, and onResume sets it again
     * only when restartFloat is set.
     */
    boolean floatRunning = true;
    /**
     * Set by the close dialog: its confirm button sets it and its cancel button clears it.
     * onResume restarts the bubble only when it is set.
     */
    boolean restartFloat;

    @Override
    protected void initViews() {
        app.onHomeStarted();
        fragmentManager = getSupportFragmentManager();
        // Home is shown first; onRestoreInstanceState may switch to the saved tab afterwards.
        showHomeTab(R.id.tv_home);

        // The callback only reports the already-latest case; other outcomes are handled inside
        // AppUpdater.
        updateChecker = new AppUpdater(this, new AppUpdater.LoginView() {
            @Override
            public void onCheckFinished(boolean success, boolean alreadyHas) {
                if (alreadyHas) {
                    showToast("已经是最新版本！");
                }
            }
        });
        checkUpdate();

        // Without this registration, FloatEvent and FloatCloseEvent would not reach the @Subscribe
        // methods below.
        registerEventBus();

        startFloat();
    }

    private void startFloat() {
        startService(new Intent(context, FloatService.class));
    }

    private void stopFloat() {
        stopService(new Intent(context, FloatService.class));
        floatRunning = false;
    }

    @Subscribe
    public void onFloatCloseEvent(FloatCloseEvent event) {
        // The flag is set before the check so that later value-2 bubble events can lead to
        // handleBack.
        floatClosed = true;
        // A stopped bubble posts no FloatEvent(2) that would close this screen.
        if (!floatRunning) {
            handleBack();
        }
        // The service is stopped in both cases, and this also clears floatRunning.
        stopFloat();
    }

    @Subscribe
    public void onFloatEvent(FloatEvent event) {
        // value 0 opens the recommendation screen, 1 asks how to close the bubble and 2 acts like
        // a back press from the bubble; any other value is ignored.
        if (event.value == 0) {
            startActivity(new Intent(context, SystemRecommendActivity.class));
        } else if (event.value == 1) {
            showCloseRecommendDialog();
        } else if (event.value == 2) {
            // lastBackTime is not updated here. With a hint at t=0, a bubble event at t=1500 ms
            // exits the app, while one at t=3000 ms calls handleBack only if the bubble was closed
            // and otherwise does nothing.
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                if (floatClosed) {
                    handleBack();
                }
            } else {
                exitApp();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both dialog choices stop the bubble, but only the one that set restartFloat brings it
        // back when the screen resumes.
        if (restartFloat) {
            floatRunning = true;
            startFloat();
        }
    }

    private void showCloseRecommendDialog() {
        DialogUtils.showChooseDialog(context, "关闭药械推荐", "是否关闭药械推荐", "直接关闭", "本次隐藏",
                getResColor(R.color.color_8a8a8a), getResColor(R.color.color_choose_time_title), new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        restartFloat = true;
                        stopFloat();
                    }
                }, new CommonDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        restartFloat = false;
                        stopFloat();
                    }
                });
    }

    private void checkUpdate() {
        // With no cached version, ask the server instead. Otherwise prompt only when the cached
        // versionCode is higher than the installed one.
        VersionBean latestVersion = ((BossApplication) app).getLatestVersion();
        if (latestVersion == null) {
            requestUpdate();
            return;
        }
        // e.g. a cached versionCode of 12 against 11 installed shows the prompt, while 11 or lower
        // shows nothing and makes no server request.
        if (latestVersion.getVersionCode() > VersionUtils.getVersionCode(context)) {
            updateChecker
                    .setApkUrl(latestVersion.getApkDownLoadUrl());
            updateChecker.setVersion(latestVersion);
            updateChecker.showUpdate();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    public void requestUpdate() {
        // Used by checkUpdate when no version is cached; it is public, so other code can also
        // start a check.
        updateChecker.checkVersion(false);
    }

    @OnClick({R.id.tv_home, R.id.tv_task, R.id.tv_linkman, R.id.tv_staff})
    public void onViewClicked(View view) {
        // Checks the token on every tab click. The result is ignored, and the tab switch does not wait for it.
        subscribe(presenter.checkToken(), new ResponseCallback<Object>(app) {
            @Override
            public void onSuccess(ApiResponse<Object> result) {

            }
        });

        // Each case passes the clicked id on, and updateTabIcons uses it to highlight that tab.
        switch (view.getId()) {
            case R.id.tv_home:
                showHomeTab(view.getId());
                break;
            case R.id.tv_task:
                showTaskTab(view.getId());
                break;
            case R.id.tv_linkman:
                showCustomerTab(view.getId());
                break;
            case R.id.tv_staff:
                showStaffTab(view.getId());
                break;
        }
    }

    /**
     * Resets all four tabs to the unselected icon and colour, then gives only the tab matching
     * selectId its selected icon and colour, so an id matching no tab leaves all four unselected.
     * setBounds is needed on every drawable because setCompoundDrawables draws with the bounds
     * already set rather than the intrinsic size.
     */
    private void updateTabIcons(int selectId) {
        Drawable homeIcon = ContextCompat.getDrawable(context, R.drawable.ic_home);
        homeIcon.setBounds(0, 0, homeIcon.getMinimumWidth(), homeIcon.getMinimumHeight());
        tv_home.setCompoundDrawables(null, homeIcon, null, null);
        tv_home.setTextColor(ContextCompat.getColor(context, R.color.color_bdbdbd));

        Drawable taskIcon = ContextCompat.getDrawable(context, R.drawable.ic_task);
        taskIcon.setBounds(0, 0, taskIcon.getMinimumWidth(), taskIcon.getMinimumHeight());
        tv_task.setCompoundDrawables(null, taskIcon, null, null);
        tv_task.setTextColor(ContextCompat.getColor(context, R.color.color_bdbdbd));

        Drawable customerIcon = ContextCompat.getDrawable(context, R.drawable.ic_mine);
        customerIcon.setBounds(0, 0, customerIcon.getMinimumWidth(), customerIcon.getMinimumHeight());
        tv_customer.setCompoundDrawables(null, customerIcon, null, null);
        tv_customer.setTextColor(ContextCompat.getColor(context, R.color.color_bdbdbd));

        Drawable staffIcon = ContextCompat.getDrawable(context, R.drawable.ic_staff);
        staffIcon.setBounds(0, 0, staffIcon.getMinimumWidth(), staffIcon.getMinimumHeight());
        tv_staff.setCompoundDrawables(null, staffIcon, null, null);
        tv_staff.setTextColor(ContextCompat.getColor(context, R.color.color_bdbdbd));

        switch (selectId) {
            case R.id.tv_home:
                Drawable homeSelectedIcon = ContextCompat.getDrawable(context, R.drawable.ic_home_selected);
                homeSelectedIcon.setBounds(0, 0,
                        homeSelectedIcon.getMinimumWidth(), homeSelectedIcon.getMinimumHeight());
                tv_home.setCompoundDrawables(null, homeSelectedIcon, null, null);
                tv_home.setTextColor(ContextCompat.getColor(context, R.color.color_008ffe));
                break;
            case R.id.tv_task:
                Drawable taskSelectedIcon = ContextCompat.getDrawable(context, R.drawable.ic_task_selected);
                taskSelectedIcon.setBounds(0, 0, taskSelectedIcon.getMinimumWidth(), taskSelectedIcon.getMinimumHeight());
                tv_task.setCompoundDrawables(null, taskSelectedIcon, null, null);
                tv_task.setTextColor(ContextCompat.getColor(context, R.color.color_008ffe));
                break;
            case R.id.tv_linkman:
                Drawable customerSelectedIcon = ContextCompat.getDrawable(context,
                        R.drawable.ic_mine_selected);
                customerSelectedIcon.setBounds(0, 0,
                        customerSelectedIcon.getMinimumWidth(), customerSelectedIcon.getMinimumHeight());
                tv_customer.setCompoundDrawables(null, customerSelectedIcon, null, null);
                tv_customer.setTextColor(ContextCompat.getColor(context, R.color.color_008ffe));
                break;
            case R.id.tv_staff:
                Drawable staffSelectedIcon = ContextCompat.getDrawable(context, R.drawable.ic_staff_selected);
                staffSelectedIcon.setBounds(0, 0, staffSelectedIcon.getMinimumWidth(),
                        staffSelectedIcon.getMinimumHeight());
                tv_staff.setCompoundDrawables(null, staffSelectedIcon, null, null);
                tv_staff.setTextColor(ContextCompat.getColor(context, R.color.color_008ffe));
                break;
        }
    }

    /**
     * <p>显示首页Tab<p>
     *
     */
    public void showHomeTab(int id) {
        updateTabIcons(id);
        // Reuses the fragment under homeTag when the manager already holds it, e.g. after
        // recreation; otherwise a new one is added in the same transaction.
        Fragment fragment = fragmentManager.findFragmentByTag(homeTag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            fragment = HomeFragment.newInstance();
            transaction.add(R.id.fl_container, fragment, homeTag);
        }

        // 保存当前显示
        homeFragment = (HomeFragment) fragment;
        // Hides the fragment of the tab shown before, taken from the field currentTab names;
        // reselecting the shown tab hides nothing.
        if (currentTab != 0) {
            if (currentTab == 1) {
                transaction.hide(taskFragment);
            } else if (currentTab == 2) {
                transaction.hide(customerFragment);
            } else if (currentTab == 3) {
                transaction.hide(staffFragment);
            }
        }
        currentTab = 0;
        transaction.show(fragment);
        // Add, hide and show are committed as one transaction, so the swap happens in a single
        // step.
        transaction.commit();
    }

    /**
     * <p>显示任务Tab<p>
     *
     */
    public void showTaskTab(int id) {
        updateTabIcons(id);
        Fragment fragment = fragmentManager.findFragmentByTag(taskTag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            fragment = TaskFragment.newInstance();
            transaction.add(R.id.fl_container, fragment, taskTag);
        }
        if (currentTab != 1) {
            if (currentTab == 0) {
                transaction.hide(homeFragment);
            } else if (currentTab == 2) {
                transaction.hide(customerFragment);
            } else if (currentTab == 3) {
                transaction.hide(staffFragment);
            }
        }
        currentTab = 1;
        // This field is what a later switch to another tab hides, so it must hold the fragment now
        // being shown.
        taskFragment = (TaskFragment) fragment;
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * <p>显示客户Tab<p>
     *
     */
    public void showCustomerTab(int id) {
        updateTabIcons(id);
        Fragment fragment = fragmentManager.findFragmentByTag(customerTag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            fragment = CustomerFragment.newInstance();
            transaction.add(R.id.fl_container, fragment, customerTag);
        }
        if (currentTab != 2) {
            if (currentTab == 0) {
                transaction.hide(homeFragment);
            } else if (currentTab == 1) {
                transaction.hide(taskFragment);
            } else if (currentTab == 3) {
                transaction.hide(staffFragment);
            }
        }
        currentTab = 2;
        // As with the other tabs, this field lets later switches hide the customer fragment.
        customerFragment = (CustomerFragment) fragment;
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * <p>显示店员Tab<p>
     *
     */
    public void showStaffTab(int id) {
        updateTabIcons(id);
        Fragment fragment = fragmentManager.findFragmentByTag(staffTag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            fragment = StaffFragment.newInstance();
            transaction.add(R.id.fl_container, fragment, staffTag);
        }
        if (currentTab != 3) {
            if (currentTab == 0) {
                transaction.hide(homeFragment);
            } else if (currentTab == 1) {
                transaction.hide(taskFragment);
            } else if (currentTab == 2) {
                transaction.hide(customerFragment);
            }
        }
        currentTab = 3;
        // As with the other tabs, this field lets later switches hide the staff fragment.
        staffFragment = (StaffFragment) fragment;
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onRestoreInstanceState bring back the last tab.
        outState.putInt("currentTab", currentTab);
    }

    /**
     * initViews has shown the home tab again; the tab shown before the screen was recreated takes
     * its place, while the restored fragments keep their hidden state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key reads as 0, and 0 keeps the home tab that initViews already showed.
        int tab = savedInstanceState.getInt("currentTab");
        if (tab == 1) {
            showTaskTab(R.id.tv_task);
        } else if (tab == 2) {
            showCustomerTab(R.id.tv_linkman);
        } else if (tab == 3) {
            showStaffTab(R.id.tv_staff);
        }
    }

    @Override
    public void onBackPressed() {
        // The first press, or a press more than 2000 ms after the last hint, only shows the hint.
        // A press within 2000 ms first stops a running bubble, and a further press within 2000 ms
        // of the same hint exits. E.g. presses at 0, 1000 and 1500 ms show the hint, stop the
        // bubble, then exit.
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            showToast("再按一次退出APP");
            lastBackTime = System.currentTimeMillis();
        } else if (floatRunning) {
            stopFloat();
        } else {
            exitApp();
        }
    }

    private void exitApp() {
        // Calls the base back handling directly, skipping the double-press logic above, and then
        // clears the static account and token.
        super.onBackPressed();
        AppConstants.ACCOUNT = null;
        AppConstants.token = null;
    }

    public Point getTouchPoint() {
        return touchPoint;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records only the press position; every event is still passed on unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchPoint.x = (int) ev.getRawX();
            touchPoint.y = (int) ev.getRawY();
        }

        return super.dispatchTouchEvent(ev);
    }

}
