/*
 * Base for right-side popups that search a list and pick from it. The constructor finds the views
 * and wires the listeners, then calls setupAdapter, initRecyclerView and search(""), in that
 * order, so the initial list loads at once. Subclasses build an adapter over the shared items
 * list, and their search fills that list and then calls showContent or showError. The OK button
 * runs submit, which checks either the single selectedItem or the selectedItems list, dismisses,
 * and delivers the result through whichever callbacks are set.
 */
package com.bradenia.killdebug.boss.view.choose;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.MApplication;
import com.bradenia.killdebug.baselib.model.ReportApi;
import com.bradenia.killdebug.baselib.util.ScreenUtils;
import com.bradenia.killdebug.baselib.widget.DividerItemDecoration;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.api2.BossApi;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public abstract class SearchPopupBase<T> extends BasePopupWindow
        implements View.OnClickListener {

    /**
     * Backing list of the adapter; subclasses clear and refill it rather than replacing it.
     */
    List<T> items = new ArrayList<>();
    /**
     * Multi-select result, checked by submit when no select callback is set.
     */
    List<T> selectedItems;
    /**
     * Single-select result, required by submit when a select callback is set.
     */
    T selectedItem;
    CommonAdapter<T> adapter;

    BaseActivityPre activity;
    MApplication app;
    ReportApi dataService;
    BossApi repository;
    TextView titleView;
    EditText searchEdit;
    ImageView clearButton;
    TextView searchButton;
    RecyclerView recyclerView;
    TextView cancelButton;
    TextView okButton;
    View errorLayout;
    View retryButton;
    View loadingLayout;

    SelectCallback selectCallback;
    DataCallback resultCallback;

    public interface DataCallback<T> {
        void onData(List<T> items);
    }

    public interface SelectCallback<T> {
        void onSelect(T item);
    }

    public SearchPopupBase(Activity context, int width, int height) {
        super(context, width, height);
        // The context must be a BaseActivityPre and its application an MApplication, or these
        // casts throw.
        activity = (BaseActivityPre) context;
        app = (MApplication) activity.getApplication();
        dataService = new ReportApi(activity);
        repository = new BossApi(activity);

        setAllowDismissWhenTouchOutside(false);

        setPopupGravity(Gravity.RIGHT);
        setPopupAnimationStyle(R.style.RightAnimation);
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_4d000000));
        // layout views
        titleView = findViewById(R.id.tv_title);
        searchEdit = findViewById(R.id.et_search_key);
        clearButton = findViewById(R.id.iv_clear);
        searchButton = findViewById(R.id.tv_search);
        recyclerView = findViewById(R.id.rv_popup);
        cancelButton = findViewById(R.id.tv_cancel);
        okButton = findViewById(R.id.tv_ok);

        // Search button, clear icon and search box are optional in the layout and null-checked.
        // Cancel, OK and retry are used unchecked.
        if (searchButton != null)
            searchButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        if (searchEdit != null) {
            if (clearButton != null)
                clearButton.setOnClickListener(this);
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable text) {
                    // Emptying the box reloads the full list, whether by deleting the last
                    // character or by the clear icon's setText("").
                    if (TextUtils.isEmpty(text.toString().trim())) {
                        search("");
                    }
                }
            });
            searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    switch (actionId) {
                        case EditorInfo.IME_ACTION_NEXT:
                        // Unlike the search button, the keyboard action also searches with empty
                        // text. Returning false leaves the default editor-action handling in
                        // place.
                        case EditorInfo.IME_ACTION_DONE:
                            String text = searchEdit.getText().toString().trim();
                            search(text);
                            activity.hideKeyboard(searchEdit);
                            break;
                    }
                    return false;
                }
            });
        }
        errorLayout = findViewById(R.id.rl_loading_error);
        retryButton = findViewById(R.id.load_error_id_btn);
        loadingLayout = findViewById(R.id.ll_loading);
        retryButton.setOnClickListener(this);
        // setupAdapter must run first, because initRecyclerView attaches the adapter only if it is
        // non-null. The search comes last, so its results land in an attached adapter.
        setupAdapter();
        initRecyclerView();
        search("");
    }

    public abstract void setupAdapter();

    public abstract void search(String keyword);

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_choose_search_base);
    }

    /**
     * Shows the popup with its default positioning.
     */
    public void showPopup() {
        showPopupWindow();
    }

    public void setSearchHint(String hint) {
        if (searchEdit != null)
            searchEdit.setHint(hint);
    }

    public void setSearchVisible(boolean visible) {
        if (searchButton != null)
            searchButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        if (titleView != null)
            titleView.setText(title);
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration divider = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(activity, R.drawable.shape_bg_item_pop_list_divider));
        divider.setShowLastDivider(true);
        recyclerView.addItemDecoration(divider);
        if (adapter != null)
            recyclerView.setAdapter(adapter);
    }

    /**
     * Hides both overlays so the list underneath shows.
     */
    public void showContent() {
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Shows only the error layout; the retry button in it restores loading and searches again.
     */
    public void showError() {
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    public void setSelectCallback(SelectCallback callback) {
        this.selectCallback = callback;
    }

    public void setResultCallback(DataCallback callback) {
        resultCallback = callback;
    }

    /**
     * The select callback decides the mode. If it is set, a single selectedItem is required.
     * Otherwise, selectedItems must be non-empty. After the check, the popup dismisses and both
     * callbacks fire if present, so the result callback may receive a null or empty list.
     */
    private void submit() {
        if (selectCallback != null) {
            if (selectedItem == null) {
                activity.showToast("请先选择数据");
                return;
            }
        } else if (selectedItems == null || selectedItems.size() == 0) {
            activity.showToast("请先选择数据");
            return;
        }
        dismiss();
        if (resultCallback != null) {
            resultCallback.onData(selectedItems);
        }
        if (selectCallback != null) {
            selectCallback.onSelect(selectedItem);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Retry swaps the error view for the loading view before re-running the empty search.
        if (id == R.id.load_error_id_btn) {
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            search("");
        } else if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            submit();
        } else if (id == R.id.iv_clear) {
            searchEdit.setText("");
        } else if (id == R.id.tv_search) {
            // A blank keyword is ignored here; clearing the box already triggers the full reload.
            String keyword = searchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                return;
            }
            activity.hideKeyboard(searchEdit);
            search(keyword);
        }
    }

    /**
     * Shared sizing for subclass builders: 60% of the screen width and full height. For example, a
     * 720 px screen gives a 432 px wide popup.
     */
    public static class BaseBuilder {
        protected Activity activity;

        public BaseBuilder(Activity activity) {
            this.activity = activity;
        }

        public int getPopupWidth() {
            return (int) (ScreenUtils.getScreenWidth(activity) * 0.6f);
        }

        public int getPopupHeight() {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
}
