/*
 * Builds the statistics pager's pages from a list of tab titles. getCount and getPageTitle read
 * the list directly. getItem picks the fragment class by matching the title text against four
 * fixed strings and passes the page position to that fragment's factory. Because the choice rests
 * on the text and not the index, the titles list alone sets both the order and the content of the
 * tabs.
 */
package com.bradenia.killdebug.boss.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bradenia.killdebug.boss.home.CustomerStatisticsFragment;
import com.bradenia.killdebug.boss.home.PleasedStatisticsFragment;
import com.bradenia.killdebug.boss.home.ServiceStatisticsFragment;
import com.bradenia.killdebug.boss.home.WorkStatisticsFragment;

import java.util.List;

public class StatisticsPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<String> titles;

    public StatisticsPagerAdapter(FragmentManager fm, Context context, List<String> titles) {
        super(fm);
        this.context = context;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Example: titles ["客户统计", "工时统计"] give CustomerStatisticsFragment.newInstance(0) at
        // position 0 and WorkStatisticsFragment.newInstance(1) at position 1.
        String title = titles.get(position);
        if (title.equals("工时统计")) {
            return WorkStatisticsFragment.newInstance(position);
        } else if (title.equals("服务统计")) {
            return ServiceStatisticsFragment.newInstance(position);
        } else if (title.equals("满意度统计")) {
            return PleasedStatisticsFragment.newInstance(position);
        } else if (title.equals("客户统计")) {
            return CustomerStatisticsFragment.newInstance(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
