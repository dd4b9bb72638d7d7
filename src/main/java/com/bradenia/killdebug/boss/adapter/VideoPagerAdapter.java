package com.bradenia.killdebug.boss.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bradenia.killdebug.boss.VideoOnlineFrag;

import java.util.List;

/**
 * Titles and categoryIds are parallel lists indexed by page. Call both setters before the pager asks for
 * pages.
 */
public class VideoPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles;

    private List<String> categoryIds;

    public VideoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    @Override
    public Fragment getItem(int position) {
        // The page count comes from titles, so categoryIds needs at least as many entries as titles.
        return VideoOnlineFrag.newInstance(titles.get(position), categoryIds.get(position));
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
