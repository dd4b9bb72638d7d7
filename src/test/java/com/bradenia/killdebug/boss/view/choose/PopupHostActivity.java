package com.bradenia.killdebug.boss.view.choose;

import android.view.View;
import android.widget.FrameLayout;

import com.bradenia.killdebug.baselib.BaseActivityPre;

/** Test-only host of the popups that no screen of this app opens yet. */
public class PopupHostActivity extends BaseActivityPre {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View createContentView() {
        return new FrameLayout(this);
    }
}
