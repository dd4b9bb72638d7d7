package com.bradenia.killdebug.boss.customer;

import android.view.View;
import android.widget.FrameLayout;

import com.bradenia.killdebug.baselib.BaseActivityPre;

/** Test-only host of a tab page that has no home shell yet. */
public class FragmentHostActivity extends BaseActivityPre {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View createContentView() {
        FrameLayout root = new FrameLayout(this);
        root.setId(android.R.id.custom);
        return root;
    }
}
