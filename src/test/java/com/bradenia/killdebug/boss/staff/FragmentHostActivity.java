package com.bradenia.killdebug.boss.staff;

import android.view.View;
import android.widget.FrameLayout;

import com.bradenia.killdebug.baselib.BaseActivityPre;

/**
 * Test-only host of a tab fragment until the home shell comes in.
 */
public class FragmentHostActivity extends BaseActivityPre {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View createContentView() {
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.custom);
        return container;
    }
}
