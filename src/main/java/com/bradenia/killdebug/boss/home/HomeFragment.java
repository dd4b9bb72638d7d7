/*
 * Hosts the four-tab statistics pager and a title bar with refresh and settings buttons. Tab
 * selections update selectedTab, and a refresh posts a StatisticsEvent carrying that index, which
 * the pager pages compare with their own index to decide whether to reload. The refresh icon spins
 * for one second, however long the reload takes.
 */
package com.bradenia.killdebug.boss.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.bradenia.killdebug.baselib.BaseFragment;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.adapter.StatisticsPagerAdapter;
import com.bradenia.killdebug.boss.model.StatisticsEvent;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @BindView(R.id.slide_tab_layout)
    SlidingTabLayout slide_tab_layout;

    @BindView(R.id.vp_home_statistics)
    ViewPager homeVP;

    @BindView(R.id.iv_home_title_refresh)
    ImageView refreshIV;

    List<String> titles = new ArrayList<>();
    int selectedTab;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        titles.add("工时统计");
        titles.add("服务统计");
        titles.add("满意度统计");
        titles.add("客户统计");

        // The offscreen limit equals the page count, so the other pages are kept alive while any
        // one tab is shown.
        homeVP.setOffscreenPageLimit(titles.size());
        homeVP.setAdapter(new StatisticsPagerAdapter(mActivity.getSupportFragmentManager(), mActivity, titles));
        // The pager adapter and the tab strip take their labels from the same list, in the same
        // order.
        slide_tab_layout.setViewPager(homeVP, titles.toArray(new String[titles.size()]));

        slide_tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // selectedTab starts at 0 and changes only through this callback.
                selectedTab = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @OnClick({R.id.iv_home_title_refresh, R.id.iv_home_title_setting})
    public void viewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_home_title_refresh:
                refresh();
                break;

            case R.id.iv_home_title_setting:
                openSettings();
                break;
        }
    }

    private void refresh() {
        // Only the page whose fragment index equals selectedTab reloads; for example, index 3
        // reaches the customer statistics page created with index 3.
        eventBus.post(new StatisticsEvent(selectedTab));

        Animation rotateAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_rotate_always);
        refreshIV.startAnimation(rotateAnimation);

        // Stops the spin after 1000 ms; exceptions from clearing it are ignored.
        refreshIV.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    refreshIV.clearAnimation();
                } catch (Exception e) {
                }
            }
        }, 1000);
    }

    private void openSettings() {
        Intent intent = new Intent(mActivity, SettingActivity.class);
        startActivity(intent);
    }
}
