package com.bradenia.killdebug.boss;

import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.FrameLayout;

import com.bradenia.killdebug.baselib.BaseActivity;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Test-only screen for what has no screen of its own yet: it hosts AppUpdater and the avatar
 * picker and keeps the path that onImagePicked got.
 */
public class HostActivity extends BaseActivity {
    public String pickedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FileProvider keeps the folders of the first test's app for good, while Robolectric gives
        // every test new ones: forget them.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View createContentView() {
        return new FrameLayout(this);
    }

    /** As SettingActivity's avatar button does. */
    public void showAvatarDialog() {
        avatarDialog.show();
    }

    @Override
    public void onImagePicked(String path) {
        pickedPath = path;
    }
}
