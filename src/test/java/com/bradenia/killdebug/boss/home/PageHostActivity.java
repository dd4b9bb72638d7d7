package com.bradenia.killdebug.boss.home;

import android.view.View;
import android.widget.FrameLayout;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.BaseFragment;

import org.robolectric.Robolectric;

/**
 * Test-only host of one statistics page, until the home tab that holds them lands. The page starts
 * hidden, as a pager's other pages do, so a test can set its dates before it loads.
 */
public class PageHostActivity extends BaseActivityPre {

    static <T extends BaseFragment> T host(T page) {
        PageHostActivity activity = Robolectric.buildActivity(PageHostActivity.class).setup().get();
        page.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(1, page).commitNow();
        return page;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View createContentView() {
        FrameLayout container = new FrameLayout(this);
        container.setId(1);
        return container;
    }
}
