package com.bradenia.killdebug.baselib;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradenia.killdebug.baselib.bean.ImageBean;

import java.util.ArrayList;

/**
 * Shows the pictures of the extra "dataList" one a page, from "currentItem"; the title counts them.
 * With "deleteFlag" the title bar's 删除 removes the shown one, and the screen answers RESULT_OK
 * with the remaining "dataList".
 */
public class PictureDetailActivity extends BaseActivity {

    ViewPager viewPager;
    ArrayList<ImageBean> dataList;
    int currentItem;
    boolean deleteFlag;
    PagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_detail;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void handleIntent(Intent intent) {
        currentItem = intent.getIntExtra("currentItem", 0);
        dataList = (ArrayList<ImageBean>) intent.getSerializableExtra("dataList");
        deleteFlag = intent.getBooleanExtra("deleteFlag", false);
    }

    @Override
    protected void initViews() {
        initToolbar();
        if (deleteFlag) {
            setRightText("删除");
        }
        viewPager = findViewById(R.id.view_pager);
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                app.getImageLoader().displayImage(context, dataList.get(position).getPath(), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // Pages are made again after a delete.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount();
            }
        });
        viewPager.setCurrentItem(currentItem);
        showCount();
    }

    private void showCount() {
        setTitleText((viewPager.getCurrentItem() + 1) + "/" + dataList.size());
    }

    @Override
    protected void onRightClick() {
        dataList.remove(viewPager.getCurrentItem());
        setResult(RESULT_OK, new Intent().putExtra("dataList", dataList));
        if (dataList.isEmpty()) {
            finish();
            return;
        }
        adapter.notifyDataSetChanged();
        showCount();
    }
}
