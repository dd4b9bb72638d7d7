/*
 * Lists one category's lessons in pages of PAGE_SIZE inside a pull-to-refresh layout, borrowing
 * the row adapter from its VideoOnlineActivity host. The first time the page becomes visible it
 * loads page 1; pulling down reloads page 1 and pulling up asks for the page after pageNum.
 * loadLessons is the only writer of lessons and pageNum. It also ends the refresh or load-more
 * gesture and picks the empty, content or error state from the result.
 */
package com.bradenia.killdebug.boss;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradenia.killdebug.baselib.BaseFragment;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.boss.api2.CategoryApi;
import com.bradenia.killdebug.boss.bean.LessonItemBean;
import com.bradenia.killdebug.boss.bean.PageListBean;
import com.loadstate.view.helper.LoadStateHelper;
import com.loadstate.view.listener.OnRetryListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of VideoOnlineActivity: the lessons of one category, PAGE_SIZE at a time (pull up for
 * more, pull down to reload), loaded when the page is first shown.
 */
public class VideoOnlineFrag extends BaseFragment {
    /**
     * With 25 lessons in the category, pages 1 to 3 bring 10, 10 and 5 rows, and after page 3
     * lessons.size() reaches the total of 25 so load-more is closed.
     */
    private static final int PAGE_SIZE = 10;

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LoadStateHelper loadStateHelper;

    String categoryId;
    int pageNum = 1;
    List<LessonItemBean> lessons = new ArrayList<>();
    CommonAdapter<LessonItemBean> adapter;
    CategoryApi categoryApi;

    /**
     * @param title the page's title (the tab shows it)
     * @param categoryId the id of the category the page lists
     */
    public static VideoOnlineFrag newInstance(String title, String categoryId) {
        // Only the category id goes into the arguments; readArguments reads it back under the same
        // key.
        VideoOnlineFrag frag = new VideoOnlineFrag();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_online;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        categoryId = arguments.getString("categoryId");
    }

    // The views are set up before the base class tells the page is shown.
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        categoryApi = new CategoryApi(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The cast ties this page to VideoOnlineActivity as host; the adapter reads rows from
        // lessons, so loadLessons changes that list in place.
        adapter = ((VideoOnlineActivity) mActivity).createLessonAdapter(lessons);
        recyclerView.setAdapter(adapter);
        // The load state covers the refresh layout, so an empty or error state replaces the list
        // area of this page only.
        loadStateHelper = new LoadStateHelper(refreshLayout);
        loadStateHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                loadLessons(1);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadLessons(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum moves only when a load succeeds, so a failed load-more asks for the same
                // page next time.
                loadLessons(pageNum + 1);
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, boolean isFirstVisible) {
        // Later visibility changes do not reload; the list kept from the first load stays.
        if (isFirstVisible) {
            loadStateHelper.showLoading();
            loadLessons(1);
        }
    }

    // Page 1 replaces the list, a later page is added to it.
    private void loadLessons(final int page) {
        subscribe(categoryApi.queryItems(categoryId, page, PAGE_SIZE), new ResponseCallback<PageListBean>(mActivity) {
            @Override
            public void onSuccess(ApiResponse<PageListBean> response) {
                PageListBean data = response.getData();
                if (page == 1) {
                    lessons.clear();
                }
                lessons.addAll(data.getList());
                pageNum = page;
                adapter.notifyDataSetChanged();
                // The same callback serves refresh and load-more, so both gestures are ended on
                // success.
                refreshLayout.finishRefresh();
                if (lessons.size() >= data.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (lessons.isEmpty()) {
                    loadStateHelper.showEmpty();
                } else {
                    loadStateHelper.showContent();
                }
            }

            @Override
            public void onFailure(String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // With rows already shown, a failure only shows a toast and keeps them; with none,
                // the error state offers a retry from page 1.
                if (lessons.isEmpty()) {
                    loadStateHelper.showError();
                } else {
                    showToast(msg);
                }
            }
        });
    }
}
