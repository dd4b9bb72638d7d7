/*
 * Runs the lesson screen. initData shows the saved search history, puts the content area into its
 * loading state and fires two independent requests: one for the categories that become the
 * ViewPager's pages, and one for the row of top lesson covers. A search stores the keyword for the
 * current account, redraws the history and shows its results in a list laid over the pages until
 * back hides it. Lesson rows here and in each page come from createLessonAdapter. A tap on a row,
 * a cover or a history word ends in showLesson, whose dialog can hand the video URL to another
 * app.
 */
package com.bradenia.killdebug.boss;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.BaseActivity;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.util.AppConstants;
import com.bradenia.killdebug.baselib.util.DensityUtils;
import com.bradenia.killdebug.boss.adapter.VideoPagerAdapter;
import com.bradenia.killdebug.boss.api2.CategoryApi;
import com.bradenia.killdebug.boss.bean.LessonCategoryBean;
import com.bradenia.killdebug.boss.bean.LessonDetailBean;
import com.bradenia.killdebug.boss.bean.LessonItemBean;
import com.bradenia.killdebug.boss.bean.PageListBean;
import com.bradenia.killdebug.boss.bean.TopLessonBean;
import com.bradenia.killdebug.boss.greendao.SearchVideoRepository;
import com.bradenia.killdebug.boss.greendao.model.SearchVideoEntity;
import com.loadstate.view.helper.LoadStateHelper;
import com.loadstate.view.listener.OnRetryListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频教程: the top lessons over one page of lessons per category (VideoOnlineFrag), and a search
 * whose past keywords are kept per account and shown under the search box. A lesson tapped
 * anywhere shows its detail, from where its video plays in the system's player.
 */
public class VideoOnlineActivity extends BaseActivity {

    /**
     * Bound once in initViews; ll_content holds the pages and top covers and is what the load
     * state helper covers, while rv_search holds search results and its visibility decides what
     * back does.
     */
    EditText et_search;
    View ll_history;
    LinearLayout ll_history_words;
    View ll_content;
    LinearLayout ll_top;
    ViewPager vp_video;
    RecyclerView rv_search;

    CategoryApi categoryApi;
    SearchVideoRepository searchRepository;
    VideoPagerAdapter pagerAdapter;
    /**
     * Shared by reference with searchAdapter, whose click handler reads rows from this same list,
     * so results must be changed in place rather than by assigning a new list.
     */
    List<LessonItemBean> searchList = new ArrayList<>();
    CommonAdapter<LessonItemBean> searchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_online;
    }

    @Override
    protected void initViews() {
        initToolbar();
        setTitleText("视频教程");
        et_search = findViewById(R.id.et_search);
        ll_history = findViewById(R.id.ll_history);
        ll_history_words = findViewById(R.id.ll_history_words);
        ll_content = findViewById(R.id.ll_content);
        ll_top = findViewById(R.id.ll_top);
        vp_video = findViewById(R.id.vp_video);
        rv_search = findViewById(R.id.rv_search);

        categoryApi = new CategoryApi(this);
        searchRepository = new SearchVideoRepository();
        pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        rv_search.setLayoutManager(new LinearLayoutManager(context));
        searchAdapter = createLessonAdapter(searchList);
        rv_search.setAdapter(searchAdapter);
        // Only ll_content switches between loading, error and content, so the search box and
        // history stay usable while categories load or after they fail.
        loadStateHelper = new LoadStateHelper(ll_content);
        loadStateHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry runs both requests again, not just the one that failed.
                loadData();
            }
        });
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(et_search.getText().toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
        showHistory();
        loadStateHelper.showLoading();
        loadData();
    }

    private void loadData() {
        // The two requests are not ordered, and only the category request changes the load state
        // here.
        loadCategories();
        loadTopLessons();
    }

    // The categories become the pages; each page gets its category's id.
    private void loadCategories() {
        subscribe(categoryApi.listCategories(), new ResponseCallback<List<LessonCategoryBean>>(context) {
            @Override
            public void onSuccess(ApiResponse<List<LessonCategoryBean>> response) {
                loadStateHelper.showContent();
                List<String> titles = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                // Titles and ids are added in the same order, so index i of each belongs to the
                // same category.
                for (LessonCategoryBean category : response.getData()) {
                    titles.add(category.getName());
                    ids.add(category.getId());
                }
                pagerAdapter.setTitles(titles);
                pagerAdapter.setCategoryIds(ids);
                // The adapter is attached only after its titles and ids are set.
                vp_video.setAdapter(pagerAdapter);
            }

            @Override
            public void onFailure(String msg) {
                loadStateHelper.showError();
            }
        });
    }

    private void loadTopLessons() {
        subscribe(categoryApi.listTopLessons(), new ResponseCallback<List<TopLessonBean>>(context) {
            @Override
            public void onSuccess(ApiResponse<List<TopLessonBean>> response) {
                // Cleared first so a repeated load replaces the covers instead of adding to them.
                ll_top.removeAllViews();
                for (final TopLessonBean lesson : response.getData()) {
                    ImageView cover = new ImageView(context);
                    // Each cover is 160 by 90 dp with a 10 dp gap to its right, converted to
                    // pixels for the current screen density.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            DensityUtils.dp2px(context, 160), DensityUtils.dp2px(context, 90));
                    params.rightMargin = DensityUtils.dp2px(context, 10);
                    app.getImageLoader().displayImage(context, lesson.getCover(), cover);
                    cover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLesson(lesson.getId());
                        }
                    });
                    ll_top.addView(cover, params);
                }
            }
        });
    }

    /**
     * The keywords this account searched before; a tap searches again.
     */
    private void showHistory() {
        // Called again after each search, so clearing first keeps the old word views from being
        // added twice.
        ll_history_words.removeAllViews();
        List<SearchVideoEntity> history = searchRepository.findByUid(AppConstants.ACCOUNT);
        // A null result hides the history section; an empty list keeps it shown with no words in
        // it.
        ll_history.setVisibility(history == null ? View.GONE : View.VISIBLE);
        if (history == null) {
            return;
        }
        for (final SearchVideoEntity entity : history) {
            // Inflated with ll_history_words as parent but not attached, so the layout params from
            // item_of_search_history apply before addView.
            TextView word = (TextView) getLayoutInflater().inflate(R.layout.item_of_search_history, ll_history_words, false);
            word.setText(entity.getName());
            word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    et_search.setText(entity.getName());
                    // Fills the box too, so the shown text matches what was searched.
                    search(entity.getName());
                }
            });
            ll_history_words.addView(word);
        }
    }

    /**
     * Keeps the keyword in the history and lists the first page of lessons it finds over the
     * pages; back returns to the pages.
     */
    private void search(String keyword) {
        // The box text is trimmed before this, so all-space input is refused here; history words
        // were stored by earlier searches.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        hideKeyboard(et_search);
        // The keyword is stored before the request, so it stays in the history even if the search
        // fails.
        searchRepository.insertIfAbsent(AppConstants.ACCOUNT, keyword);
        showHistory();
        showLoading();
        // Only the first page of up to 20 lessons is asked for; the result list has no paging.
        subscribe(categoryApi.searchItems(keyword, 1, 20), new ResponseCallback<PageListBean>(context) {
            @Override
            public void onSuccess(ApiResponse<PageListBean> response) {
                hideLoading();
                searchList.clear();
                searchList.addAll(response.getData().getList());
                searchAdapter.notifyDataSetChanged();
                // The list is shown even when empty, covering the pages until back is pressed.
                rv_search.setVisibility(View.VISIBLE);
                if (searchList.isEmpty()) {
                    showToast("没有找到相关课程");
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While results are shown, back only hides them and the screen stays open.
        if (rv_search.getVisibility() == View.VISIBLE) {
            rv_search.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Rows of lessons (logo, title, intro) over the given list; a tap shows the lesson.
     */
    public CommonAdapter<LessonItemBean> createLessonAdapter(final List<LessonItemBean> lessons) {
        // The same adapter builds the search list and each VideoOnlineFrag page; it keeps the
        // given list, so callers must fill that list in place and notify the adapter.
        CommonAdapter<LessonItemBean> adapter = new CommonAdapter<LessonItemBean>(context, R.layout.item_of_video_lesson, lessons) {
            @Override
            protected void convert(ViewHolder holder, LessonItemBean lesson, int position) {
                app.getImageLoader().displayImage(context, lesson.getLogo(), holder.getView(R.id.iv_logo));
                holder.setText(R.id.tv_title, lesson.getTitle());
                holder.setText(R.id.tv_intro, lesson.getIntro());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // -1: the row is no longer bound.
                if (position != RecyclerView.NO_POSITION) {
                    // Reads the row from the list the adapter was given, by adapter position.
                    showLesson(lessons.get(position).getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return adapter;
    }

    /**
     * Loads the lesson's detail and shows its cover, title and intro; 播放 opens its video.
     */
    public void showLesson(String id) {
        showLoading();
        subscribe(categoryApi.getItem(id), new ResponseCallback<LessonDetailBean>(context) {
            @Override
            public void onSuccess(ApiResponse<LessonDetailBean> response) {
                hideLoading();
                final LessonDetailBean lesson = response.getData();
                ImageView cover = new ImageView(context);
                // A 160 dp minimum height gives the cover room in the dialog before its image has
                // loaded.
                cover.setMinimumHeight(DensityUtils.dp2px(context, 160));
                app.getImageLoader().displayImage(context, lesson.getCover(), cover);
                new AlertDialog.Builder(context)
                        .setTitle(lesson.getTitle())
                        .setMessage(lesson.getIntro())
                        .setView(cover)
                        .setNegativeButton("关闭", null)
                        .setPositiveButton("播放", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The video string is captured from the loaded detail and parsed
                                // as a URI only when the positive button is tapped.
                                play(lesson.getVideo());
                            }
                        })
                        .show();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    private void play(String video) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(video), "video/*");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("没有可以播放视频的应用");
        }
    }
}
