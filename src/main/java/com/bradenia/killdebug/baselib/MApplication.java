package com.bradenia.killdebug.baselib;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.youth.banner.loader.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Base application of the company's apps: onCreate creates the app module and runs every init hook.
 * It keeps the push registration id and the list of live activities, and posts events on the one
 * EventBus that the screens register with.
 */
public abstract class MApplication extends Application {

    private AppModule appModule;
    private String registrationId;
    private final List<BaseActivityPre> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        appModule = createAppModule();
        initStetho();
        initSdkConfig();
        initPush();
        initDatabase();
        initCrashReport();
    }

    public abstract AppModule createAppModule();

    public abstract void initStetho();

    public abstract void initSdkConfig();

    public abstract void initPush();

    public abstract void initDatabase();

    public abstract boolean isBossApp();

    public abstract void initCrashReport();


    public ImageLoader getImageLoader() {
        return appModule.getImageLoader();
    }

    /**
     * Where pictures are uploaded: the server's upload address.
     */
    public String getUploadUrl() {
        return ApiClient.INSTANCE.getBaseUrl() + "upload/image";
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void addActivity(BaseActivityPre activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The live activity of the given class, or null.
     */
    public <T extends Activity> T findActivity(Class<T> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                return cls.cast(activity);
            }
        }
        return null;
    }

    /**
     * The activity created last that is still alive, or null.
     */
    public BaseActivityPre getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The home screen has started: the user is logged in. Apps may act on it.
     */
    public void onHomeStarted() {
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public String getProcessNameByPid(int pid) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
