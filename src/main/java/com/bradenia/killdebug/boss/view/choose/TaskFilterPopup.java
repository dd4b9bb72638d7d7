/*
 * A right-side filter popup that collects a date range and a set of task types, then hands them to
 * a listener. The constructor finds the views, wires the clicks and builds the grid adapter over
 * taskTypes. It then fills in the default dates and starts loading the types; on success the "全部"
 * option is checked by default. Each tap on a type goes through updateTypeSelection, which keeps
 * "全部" exclusive with the individual types and rebuilds selectedTypes. OK dismisses the popup and
 * reports the shown date texts and selected ids; if nothing is selected it shows a toast instead,
 * and the retry button reloads the types after an error.
 */
package com.bradenia.killdebug.boss.view.choose;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.MApplication;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.OptionItem;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.model.ReportApi;
import com.bradenia.killdebug.baselib.util.DateUtils;
import com.bradenia.killdebug.baselib.util.ScreenUtils;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.api2.DateRangePicker;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.functions.Consumer;
import razerdp.basepopup.BasePopupWindow;

public class TaskFilterPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * The grid adapter is built over this list, so refills change it in place with clear/addAll
     * instead of assigning a new list.
     */
    List<OptionItem> taskTypes = new ArrayList<>();
    /**
     * Rebuilt from taskTypes on each tap, and read by confirmFilter to decide between the toast
     * and the listener call.
     */
    List<OptionItem> selectedTypes = new ArrayList<>();
    int spanCount = 3;
    TextView startTimeView, endTimeView, cancelView, okView;
    RecyclerView recyclerView;
    CommonAdapter<OptionItem> typeAdapter;
    BaseActivityPre activity;

    ReportApi taskRepository;

    View loadErrorView, retryButton, loadingView;

    /**
     * Placeholders only; refreshDateTexts replaces both with DateUtils defaults during
     * construction.
     */
    Date startDate = new Date();
    Date endDate = new Date();


    DateRangePicker datePicker;
    OnFilterConfirmListener listener;

    MApplication app;

    public TaskFilterPopup(Activity context, int width, int height) {
        super(context, width, height);
        activity = (BaseActivityPre) context;
        app = (MApplication) activity.getApplication();

        taskRepository = new ReportApi(activity);

        setAllowDismissWhenTouchOutside(false);

        setPopupGravity(Gravity.RIGHT);
        setPopupAnimationStyle(R.style.RightAnimation);
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_4d000000));

        startTimeView = findViewById(R.id.tv_start_time);
        endTimeView = findViewById(R.id.tv_end_time);
        recyclerView = findViewById(R.id.rv_popup);
        cancelView = findViewById(R.id.tv_cancel);
        okView = findViewById(R.id.tv_ok);

        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);

        loadErrorView = findViewById(R.id.rl_loading_error);
        retryButton = findViewById(R.id.load_error_id_btn);
        loadingView = findViewById(R.id.ll_loading);

        retryButton.setOnClickListener(this);

        typeAdapter = new CommonAdapter<OptionItem>(activity, R.layout.item_popup_task_filter, taskTypes) {
            @Override
            protected void convert(ViewHolder holder, OptionItem option, int position) {
                holder.setText(R.id.item_tv, option.getName());
                holder.setChecked(R.id.item_tv, option.isChecked());
            }
        };

        typeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                onTypeClicked(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setAdapter(typeAdapter);

        // The range listener does nothing. confirmFilter reads the dates from the two text views,
        // so the texts shown when OK is tapped are what the listener receives.
        datePicker = new DateRangePicker(activity, new DateRangePicker.OnDateRangeChangeListener() {
            @Override
            public void onDateRangeChanged(boolean changed, boolean isStartTime) {

            }
        });

        // Must come after datePicker is created, because refreshDateTexts pushes the default dates
        // into it.
        refreshDateTexts();

        loadTaskTypes();
    }

    /**
     * The Date fields and the shown strings come from separate DateUtils calls; the texts are not
     * formatted from startDate and endDate here.
     */
    private void refreshDateTexts() {
        startDate = DateUtils.getDefaultStartDate();
        endDate = DateUtils.getDefaultEndDate();
        String startStr = DateUtils.getDefaultStartTime();
        String endStr = DateUtils.getDefaultEndTime();

        startTimeView.setText(startStr);
        endTimeView.setText(endStr);

        datePicker.setStartDate(startDate);
        datePicker.setEndDate(endDate);
    }

    // Keeps the "全部" option consistent with the individually checked types
    private void updateTypeSelection(OptionItem checkOption) {
        boolean isCheckAll = false;
        for (OptionItem option : taskTypes) {
            if (option.getName().equals("全部")) {
                isCheckAll = option.isChecked();
                break;
            }
        }

        // Ends up true if any option other than "全部" is checked, counting the toggle onTypeClicked
        // has just applied.
        boolean isChecked = false;
        for (OptionItem option : taskTypes) {
            if (option.getName().equals("全部")) continue;
            if (option.isChecked()) {
                isChecked = option.isChecked();
                break;
            }
        }

        boolean checkingAll = false;
        for (OptionItem option : taskTypes) {
            if (option.getName().equals("全部")) {
                // Compares ids to tell whether the option just tapped is "全部" itself.
                if (checkOption.getId() == option.getId()) {
                    checkingAll = true;
                    break;
                }
            }
        }

        // Example with 全部 checked and types A and B. Tapping A checks A, and since the tap was not
        // on 全部, 全部 is unchecked and selectedTypes is [A]. Tapping 全部 then leaves only 全部 checked.
        // If A is the only checked type and is tapped off, nothing else is checked, so 全部 is
        // checked again; for the same reason 全部 can't be unchecked while no other type is checked.
        if (!isChecked) {
            for (OptionItem option : taskTypes) {
                if (option.getName().equals("全部")) {
                    option.setChecked(true);
                    break;
                }
            }
        } else {
            if (!checkingAll) {
                for (OptionItem option : taskTypes) {
                    if (option.getName().equals("全部")) {
                        option.setChecked(false);
                        break;
                    }
                }
            } else {
                for (OptionItem option : taskTypes) {
                    option.setChecked(option.getName().equals("全部"));
                }
            }
        }

        // Rebuilt from scratch, so its order always follows taskTypes.
        selectedTypes.clear();
        for (OptionItem type : taskTypes) {
            if (type.isChecked()) selectedTypes.add(type);
        }
    }

    private void onTypeClicked(int position) {
        OptionItem option = taskTypes.get(position);
        // The toggle happens before updateTypeSelection, which reads the new state and may then
        // override it.
        option.setChecked(!option.isChecked());
        updateTypeSelection(option);

        typeAdapter.notifyDataSetChanged();
    }

    private void hideLoading() {
        loadErrorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    private void loadTaskTypes() {
        activity.subscribe(
                taskRepository.getTaskTypes(),
                new ResponseCallback<List<OptionItem>>(app) {
                    @Override
                    public void onSuccess(ApiResponse<List<OptionItem>> response) {
                        taskTypes.clear();

                        List<OptionItem> types = response.getData();
                        if (types != null && types.size() > 0) {
                            taskTypes.addAll(types);
                        }

                        //默认选中全部
                        for (OptionItem option : taskTypes) {
                            // Only the first "全部" entry is checked. If the response has none,
                            // nothing is checked and selectedTypes stays empty, so OK shows the
                            // toast until a type is tapped.
                            if (option.getName().equals("全部")) {
                                option.setChecked(true);
                                selectedTypes.add(option);
                                break;
                            }
                        }

                        typeAdapter.notifyDataSetChanged();

                        hideLoading();
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The loading view is hidden and the error view shown; its retry button
                        // leads back to loadTaskTypes through onClick.
                        loadErrorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }
        );
    }

    public void setListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }

    private void confirmFilter() {
        if (selectedTypes == null || selectedTypes.size() == 0) {
            activity.showToast("请先选择数据");
        } else {
            // The popup is dismissed before the listener runs, so a listener that opens other UI
            // does so with this popup already closing.
            dismiss();

            if (listener != null) {
                List<Integer> types = new ArrayList<>();
                for (OptionItem option : selectedTypes) {
                    types.add(option.getId());
                }

                // These are the shown texts, not the startDate and endDate fields.
                String startDate = startTimeView.getText().toString();
                String endDate = endTimeView.getText().toString();

                listener.onConfirm(startDate, endDate, types);
            }
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_boss_task_filter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Switches from the error view back to the loading view before reloading, so the
        // hideLoading call on success clears it.
        if (id == R.id.load_error_id_btn) {
            loadErrorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);

            loadTaskTypes();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            confirmFilter();
        } else if (id == R.id.tv_start_time) {
            showStartPicker();
        } else if (id == R.id.tv_end_time) {
            showEndPicker();
        }
    }

    public void showStartPicker() {
        datePicker.showStartPicker(startTimeView, startDate);
    }

    public void showEndPicker() {
        datePicker.showEndPicker(endTimeView, endDate);
    }

    public static class TaskFilterPopupBuilder {
        private Activity activity;

        public TaskFilterPopupBuilder(Activity activity) {
            this.activity = activity;
        }

        public TaskFilterPopup build() {
            // Three quarters of the screen width at full height; on a 1080 px wide screen the
            // popup is 810 px wide.
            int w = (int) (ScreenUtils.getScreenWidth(activity) * 0.75f);
            return new TaskFilterPopup(activity, w, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public interface OnFilterConfirmListener {
        /**
         * Receives the two date texts as shown and the ids of the checked options, which can
         * include the "全部" option's id.
         */
        public void onConfirm(String sTime, String eTime, List<Integer> taskTypes);
    }
}
