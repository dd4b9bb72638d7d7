/*
 * Builds a form for creating or editing a pest-control service task and submits it through
 * ReportApi. handleIntent reads the task id and edit flag first. initViews then sets defaults and
 * calls loadReferenceData, which zips the range, label and pest-risk requests (plus the task
 * detail in edit mode) and calls fillTaskForm once all have arrived. While creating, picking a
 * customer can link one of that customer's existing tasks: fillFromTask copies its values into the
 * form and its id becomes taskId. submitTask checks PickerHelper's selections and this activity's
 * own fields, then calls addTask or editTask.
 */
package com.bradenia.killdebug.boss.task;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loadstate.view.helper.LoadStateHelper;
import com.loadstate.view.listener.OnRetryListener;
import com.suke.widget.SwitchButton;
import com.bradenia.killdebug.baselib.BaseActivity;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.ListItem;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.baselib.bean.PestRisk;
import com.bradenia.killdebug.baselib.bean.PestRiskOption;
import com.bradenia.killdebug.baselib.bean.PestRiskTask;
import com.bradenia.killdebug.baselib.bean.SelectItem;
import com.bradenia.killdebug.baselib.bean.ServiceTag;
import com.bradenia.killdebug.baselib.bean.TaskItem;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.data.CollectionUtils;
import com.bradenia.killdebug.baselib.helper.PickerHelper;
import com.bradenia.killdebug.baselib.model.ReportApi;
import com.bradenia.killdebug.baselib.util.DateUtils;
import com.bradenia.killdebug.baselib.view.popup.ListChoosePopup;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.model.BossTaskEvent;
import com.bradenia.killdebug.boss.view.choose.MultiChoosePopup;
import com.bradenia.killdebug.boss.view.choose.SearchPopupBase;
import com.bradenia.killdebug.boss.view.choose.SingleChoosePopup;
import com.bradenia.killdebug.boss.view.choose.StaffSelectPopup;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The form's state lives in two places. Range, label, task type and service date are held by
 * pickerHelper. Customer, service staff, collaborators and the loaded reference data are fields
 * here. submitTask reads both.
 */
public class BossAddTaskActivity extends BaseActivity {
    @BindView(R.id.container_root)
    View container_root;
    @BindView(R.id.flow_layout)
    TagFlowLayout flow_layout;
    @BindView(R.id.iv_service_flow_question)
    View iv_service_flow_question;
    @BindView(R.id.tv_customer_type)
    TextView tv_customer_type;
    @BindView(R.id.tv_task_type)
    TextView tv_task_type;
    @BindView(R.id.tv_service_range)
    TextView tv_service_range;
    @BindView(R.id.tv_task_label)
    TextView tv_task_label;
    @BindView(R.id.tv_service_people)
    TextView tv_service_people;
    @BindView(R.id.tv_service_date)
    TextView tv_service_date;
    @BindView(R.id.tv_service_start_time)
    TextView tv_service_start_time;
    @BindView(R.id.tv_service_end_time)
    TextView tv_service_end_time;
    @BindView(R.id.ll_task_label)
    View ll_task_label;
    @BindView(R.id.ll_service_range)
    View ll_service_range;
    @BindView(R.id.tv_customer_combine)
    TextView tv_customer_combine;
    @BindView(R.id.sb_service_brief)
    SwitchButton sb_service_brief;
    @BindView(R.id.sb_material_use)
    SwitchButton sb_material_use;
    @BindView(R.id.sb_risk_follow)
    SwitchButton sb_risk_follow;
    @BindView(R.id.sb_scene_photo)
    SwitchButton sb_scene_photo;
    @BindView(R.id.sb_device_check)
    SwitchButton sb_device_check;
    @BindView(R.id.et_task_name)
    EditText et_task_name;
    @BindView(R.id.et_task_number)
    EditText et_task_number;
    @BindView(R.id.et_need_time)
    EditText et_need_time;
    @BindView(R.id.et_service_content)
    EditText et_service_content;

    @BindView(R.id.sb_vermin_eva)
    SwitchButton sb_vermin_eva;
    @BindView(R.id.tv_vermin_eva_label)
    TextView tv_vermin_eva_label;
    @BindView(R.id.ll_vermin_eva)
    View ll_vermin_eva;

    /**
     * Created in initViews before the reference load starts. Every picker goes through it, and so
     * do the selectRange, selectLabel and selectTaskType calls. submitTask reads its getters for
     * range, label, type and date, not the TextViews that show them.
     */
    PickerHelper pickerHelper;
    ReportApi reportApi;

    /**
     * serviceItems and taskLabels are filled by the zip function in loadReferenceData and stay
     * null until that load succeeds. This is why chooseServiceRange and chooseTaskLabel check for
     * null or empty before opening a picker.
     */
    List<SelectItem> serviceItems;
    List<SelectItem> taskLabels;
    /**
     * A fixed two-entry list built in initViews with ids "0" and "1". A task's type is turned into
     * one of these ids by string concatenation, so type 1 selects the entry with id "1".
     */
    List<SelectItem> taskTypes;

    /**
     * Set by applyCustomer, by the task-link callback or by fillTaskForm, and set to null by
     * clearCustomerType. Its tags carry the checked flags that the flow layout edits and that
     * submitTask turns into device items.
     */
    ListItem customer;
    SelectItem serviceStaff;
    /**
     * Starts empty so that submitTask and refreshCombineText can iterate it before any
     * collaborator is chosen. chooseServiceCombine replaces it whole, and fillTaskForm rebuilds it
     * from ids.
     */
    List<SelectItem> combinedStaff = new ArrayList<>();

    /**
     * In edit mode this is the task being edited, passed to getTaskDetail and editTask. When
     * creating, it holds the id of a customer task linked in pickCustomer, or null after
     * applyCustomer or clearCustomerTaskData, and is passed to addTask.
     */
    String taskId;
    boolean isEditMode;
    /**
     * Loaded only in edit mode. It stays null when creating, which sends fillTaskForm down its
     * short branch and makes submitTask start the pest category from an empty string.
     */
    PestRiskTask taskDetail;
    /**
     * Pest-risk settings from getPestRisk. getEvaEnabled decides whether the evaluation row is
     * shown and whether a category is required, and getOptions supplies the categories.
     */
    PestRisk pestConfig;

    @Override
    protected void handleIntent(Intent intent) {
        // Read before initViews uses isEditMode for the title, the left icon and the choice of
        // requests to zip. A missing isEditFlag extra means create mode.
        taskId = intent.getStringExtra("taskId");
        isEditMode = intent.getBooleanExtra("isEditFlag", false);

    }

    @Override
    public void onRightClick() {
        // The toolbar's right icon acts as the submit action.
        submitTask();
    }

    // 提交任务
    private void submitTask() {
        // Checks run in the order the form is laid out and stop at the first gap with a toast, so
        // only one problem is reported per tap. Nothing is sent until every required field passes.
        if (customer == null) {
            showToast("请选择服务客户");
            return;
        }

        // Task type, range, label and date come from pickerHelper, not from the TextViews that
        // display them.
        SelectItem taskType = pickerHelper.getTaskType();
        if (taskType == null) {
            showToast("请先选择任务类型");
            return;
        }

        String taskName = et_task_name.getText().toString().trim();
        if (TextUtils.isEmpty(taskName)) {
            showToast("请先输入任务名称");
            return;
        }
        String taskNumber = et_task_number.getText().toString().trim();
        if (TextUtils.isEmpty(taskNumber)) {
            showToast("请先输入任务编号");
            return;
        }

        SelectItem range = pickerHelper.getRange();
        if (range == null) {
            showToast("请先选择服务范围");
            return;
        }
        SelectItem taskLabel = pickerHelper.getLabel();
        if (taskLabel == null) {
            showToast("请选择任务标签");
            return;
        }

        // The switch gives 1 or 0. The category starts from the loaded task's value, or "" when
        // creating, and is replaced by the key of the first option marked selected. In edit mode
        // an untouched selection therefore keeps the saved category.
        int vermin_eva = sb_vermin_eva.isChecked() ? 1 : 0;
        String vermin_category = taskDetail != null ? taskDetail.getPestCategory() : "";
        List<PestRiskOption> categories = pestConfig.getOptions();
        if (categories != null && categories.size() > 0) {
            for (PestRiskOption option : categories) {
                if (option.isSelected()) {
                    vermin_category = option.getKey();
                    break;
                }
            }
        }
        // A category is required only when the server enables evaluation and the switch is on.
        // With evaluation disabled, the switch value is still sent.
        if (pestConfig.getEvaEnabled() == 1 && vermin_eva == 1 &&
                vermin_category.equals("")) {
            showToast("请选择虫险评估");
            return;
        }

        if (serviceStaff == null) {
            showToast("请选择服务人员");
            return;
        }
        if (TextUtils.isEmpty(pickerHelper.getServiceDate())) {
            showToast("请选择服务日期");
            return;
        }
        String serviceStart = tv_service_start_time.getText().toString();
        String serviceEnd = tv_service_end_time.getText().toString();
        // Start and end times are required only when no duration is typed. For example, a need
        // time of "90" lets both stay at the placeholder, and they are then sent as empty strings
        // below.
        if (TextUtils.isEmpty(et_need_time.getText().toString())) {
            if (TextUtils.isEmpty(serviceStart) || serviceStart.equals("请选择")) {
                showToast("请选择服务开始时间");
                return;
            }
            if (TextUtils.isEmpty(serviceEnd) || serviceEnd.equals("请选择")) {
                showToast("请选择服务结束时间");
                return;
            }
        }
        // Any text that does not parse as an int, including an empty field, leaves the duration at
        // 0. "90" gives 90.
        int task_time = 0;
        try {
            task_time = Integer.parseInt(et_need_time.getText().toString());
        } catch (Exception e) {
        }

        String customerId = customer.getId();
        String rangeId = range.getId();
        String taskLabelId = taskLabel.getId();
        String serviceDate = pickerHelper.getServiceDate();

        // The placeholder "请选择" shown by an unset time view is never sent. It becomes an empty
        // string, as does an empty view.
        serviceStart = TextUtils.isEmpty(serviceStart)
                || serviceStart.equals("请选择") ? "" : serviceStart;
        serviceEnd = TextUtils.isEmpty(serviceEnd)
                || serviceEnd.equals("请选择") ? "" : serviceEnd;

        // 设备选项
        List<String> deviceItems = new ArrayList<>();
        // Only tags whose checked flag is 1 are sent, by key. refreshCustomerView's adapter
        // callbacks keep these flags in step with the chip selection. Device items are collected
        // whatever the device-check switch says.
        if (customer.getTags() != null) {
            for (ServiceTag item : customer.getTags()) {
                if (item.getChecked() == 1) {
                    deviceItems.add(item.getKey());
                }
            }
        }

        String serviceStaffId = serviceStaff.getId();

        // The service staff member must not also be a collaborator. The loop stops at the first
        // match because the submit is then refused, so the partly built id list is thrown away.
        List<String> combineStaffIds = new ArrayList<>();
        boolean containsServiceStaff = false;
        for (SelectItem item : combinedStaff) {
            combineStaffIds.add(item.getId());
            if (item.getId().equals(serviceStaffId)) {
                containsServiceStaff = true;
                break;
            }
        }
        if (containsServiceStaff) {
            showToast("协作人员里面不应该包含服务人员");
            return;
        }

        String serviceContent = et_service_content.getText().toString();
        int serviceBrief = sb_service_brief.isChecked() ? 1 : 0;
        int materialUse = sb_material_use.isChecked() ? 1 : 0;
        int riskFollow = sb_risk_follow.isChecked() ? 1 : 0;
        int scenePhoto = sb_scene_photo.isChecked() ? 1 : 0;
        int deviceCheck = sb_device_check.isChecked() ? 1 : 0;
        String taskTypeId = taskType.getId();
        Observable<ApiResponse<SuccessResponse>> apiCall;
        // Both calls take the same arguments; only the endpoint differs. When creating, taskId is
        // the linked customer task or null.
        if (!isEditMode) {
            apiCall = reportApi.addTask(taskId, customerId,
                    taskName, taskNumber, taskTypeId,
                    rangeId, taskLabelId, serviceDate, serviceStart, serviceEnd,
                    task_time, deviceCheck, deviceItems, materialUse,
                    riskFollow, serviceBrief, scenePhoto, serviceStaffId,
                    combineStaffIds, serviceContent, vermin_eva, vermin_category);
        } else {
            apiCall = reportApi.editTask(taskId, customerId,
                    taskName, taskNumber, taskTypeId,
                    rangeId, taskLabelId, serviceDate, serviceStart, serviceEnd,
                    task_time, deviceCheck, deviceItems, materialUse,
                    riskFollow, serviceBrief, scenePhoto, serviceStaffId,
                    combineStaffIds, serviceContent, vermin_eva, vermin_category);
        }
        // Loading is hidden on every outcome: the callback's failure path, success, and the error
        // consumer for stream errors. Only success closes the screen, through onSubmitSuccess.
        showLoading();
        subscribe(apiCall, new ResponseCallback<SuccessResponse>(eventBus) {
            @Override
            public void onFailure(String text) {
                super.onFailure(text);
                hideLoading();
            }

            @Override
            public void onSuccess(ApiResponse<SuccessResponse> response) {
                hideLoading();
                onSubmitSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoading();
            }
        });
    }

    @Override
    protected void initViews() {
        initToolbar();

        // Title and left icon depend on isEditMode, which handleIntent has already set.
        setTitleText(!isEditMode ? "新建任务" : "编辑任务");
        setBackVisible(true);
        setLeftIcon(!isEditMode ? R.drawable.selector_left_x_white :
                R.drawable.selector_ic_back_white);
        setRightIcon(R.drawable.selector_right_gap_white);

        // These ids match the string form of a task's numeric type, which fillTaskForm and
        // fillFromTask use to preselect an entry.
        taskTypes = new ArrayList<>();
        SelectItem taskType1 = new SelectItem();
        taskType1.setId("0");
        taskType1.setName("单次任务");
        SelectItem taskType2 = new SelectItem();
        taskType2.setId("1");
        taskType2.setName("循环任务");
        taskTypes.add(taskType1);
        taskTypes.add(taskType2);

        // Both helpers must exist before loadReferenceData runs below. It builds its requests from
        // reportApi, and its result is written into pickerHelper by fillTaskForm.
        pickerHelper = new PickerHelper(this);
        reportApi = new ReportApi(this);

        // All five report switches default to on for a new task. fillTaskForm or fillFromTask
        // overwrite them from saved values, and clearTaskSelection restores these defaults.
        sb_service_brief.setChecked(true);
        sb_material_use.setChecked(true);
        sb_risk_follow.setChecked(true);
        sb_scene_photo.setChecked(true);
        sb_device_check.setChecked(true);

        // The whole form is covered by the loading state until the reference data arrives. A retry
        // re-runs the same load.
        loadStateHelper = new LoadStateHelper(container_root);
        loadStateHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                loadReferenceData();
            }
        });
        loadStateHelper.showLoading();

        loadReferenceData();

        // Device chips are shown only while device check is on. The checked flags on the tags are
        // kept while the chips are hidden.
        sb_device_check.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                flow_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // The evaluation label shows the chosen category and is visible only while the evaluation
        // switch is on.
        sb_vermin_eva.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                tv_vermin_eva_label.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Makes the four text fields editable by touch. disableInput later removes focus from the
        // task number in edit mode, and from name and number when a customer task is linked.
        enableInput(et_task_name);
        enableInput(et_task_number);
        enableInput(et_need_time);
        enableInput(et_service_content);
    }

    private void loadReferenceData() {
        // zip emits once, after every source has emitted. Its function stores each response's data
        // in the fields. An error from any source goes to the error consumer below, which shows
        // the retry view.
        Observable<ApiResponse<List<SelectItem>>> serviceApi = reportApi.getServiceRanges();
        Observable<ApiResponse<List<SelectItem>>> labelApi = reportApi.getTaskLabels();
        Observable<ApiResponse<PestRisk>> reportEvaApi = reportApi.getPestRisk();
        Observable<ApiResponse<PestRiskTask>> taskDetailApi =
                reportApi.getTaskDetail(taskId);
        // Edit mode combines four responses, including the detail of the task named by taskId.
        Observable<Boolean> api = Observable.zip(serviceApi, labelApi, taskDetailApi,
                reportEvaApi,
                new Function4<ApiResponse<List<SelectItem>>,
                        ApiResponse<List<SelectItem>>,
                        ApiResponse<PestRiskTask>,
                        ApiResponse<PestRisk>,
                        Boolean>() {
                    @Override
                    public Boolean apply(ApiResponse<List<SelectItem>>
                                                 serviceTypes,
                                         ApiResponse<List<SelectItem>> taskLabels,
                                         ApiResponse<PestRiskTask>
                                                 pestRiskTask,
                                         ApiResponse<PestRisk> reportEva)
                            throws Exception {
                        BossAddTaskActivity.this.serviceItems = serviceTypes.getData();
                        BossAddTaskActivity.this.taskLabels = taskLabels.getData();
                        BossAddTaskActivity.this.taskDetail = pestRiskTask.getData();
                        BossAddTaskActivity.this.pestConfig = reportEva.getData();
                        return true;
                    }
                });

        // When creating there is no task to load, so this three-way zip replaces the one above and
        // taskDetail stays null.
        if (!isEditMode) {
            api = Observable.zip(serviceApi, labelApi,
                    reportEvaApi,

                    new Function3<ApiResponse<List<SelectItem>>,
                            ApiResponse<List<SelectItem>>,
                            ApiResponse<PestRisk>,
                            Boolean>() {
                        @Override
                        public Boolean apply(ApiResponse<List<SelectItem>>
                                                     serviceTypes,
                                             ApiResponse<List<SelectItem>> taskLabels,
                                             ApiResponse<PestRisk> reportEva)
                                throws Exception {
                            BossAddTaskActivity.this.serviceItems =
                                    serviceTypes.getData();
                            BossAddTaskActivity.this.taskLabels =
                                    taskLabels.getData();
                            BossAddTaskActivity.this.pestConfig =
                                    reportEva.getData();
                            return true;
                        }
                    });
        }
        // fillTaskForm runs in both modes after the content is shown. With no taskDetail, it only
        // sets up the evaluation row.
        subscribe(api, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                loadStateHelper.showContent();

                // 编辑模式需要填充数据到页面
                fillTaskForm();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadStateHelper.showError();
            }
        });
    }

    // 编辑模式初始化数据
    private void fillTaskForm() {
        // Create mode: the evaluation row follows getEvaEnabled, and the switch starts off with
        // its label hidden.
        if (taskDetail == null) {
            ll_vermin_eva.setVisibility(pestConfig.getEvaEnabled() == 1 ?
                    View.VISIBLE : View.GONE);
            sb_vermin_eva.setChecked(false);
            tv_vermin_eva_label.setVisibility(sb_vermin_eva.isChecked() ?
                    View.VISIBLE : View.GONE);
            return;
        }
        // From here on the form mirrors the saved task. The task number becomes read-only, and the
        // customer cannot change because chooseCustomerType returns early in edit mode.
        disableInput(et_task_number);

        // The customer is rebuilt from id and name only. Its tags come from the task's device
        // items below.
        customer = new ListItem();
        customer.setId(taskDetail.getCustomerId());
        customer.setName(taskDetail.getCustomerName());
        // The picker selections are set before their names are read on the following lines.
        // getTaskType, getRange and getLabel are dereferenced right after, so the saved ids must
        // exist in the loaded lists.
        pickerHelper.selectRange(serviceItems, taskDetail.getRangeId());
        pickerHelper.selectLabel(taskLabels, taskDetail.getLabelId());
        pickerHelper.selectTaskType(taskTypes, "" + taskDetail.getTaskType());
        pickerHelper.setServiceDate(taskDetail.getServiceDate());

        tv_task_type.setText(pickerHelper.getTaskType().getName());
        et_task_name.setText(taskDetail.getTaskName());
        et_task_number.setText(TextUtils.isEmpty(taskDetail.getTaskNumber())
                ? "" : taskDetail.getTaskNumber());

        tv_service_range.setText(pickerHelper.getRange().getName());
        tv_task_label.setText(pickerHelper.getLabel().getName());

        // Each device item is marked checked when its key appears in the task's checked list. For
        // example, items keyed a, b and c with checked list [c, a] end with a and c flagged 1 and
        // b's flag unchanged.
        List<ServiceTag> items = new ArrayList<>();
        if (taskDetail.getDeviceItems() != null && taskDetail.getDeviceItems().size() > 0) {
            items.addAll(taskDetail.getDeviceItems());
        }
        List<String> systemCheckItems = taskDetail.getCheckedDeviceItems();
        if (systemCheckItems != null && systemCheckItems.size() > 0) {
            for (ServiceTag item : items) {
                for (String key : systemCheckItems) {
                    if (key.equals(item.getKey())) {
                        item.setChecked(1);
                        break;
                    }
                }
            }
        }
        customer.setTags(items);
        refreshCustomerView();

        // Only id and name are known for the staff member. That covers submitTask's id and the
        // preselection in chooseServiceStaff.
        serviceStaff = new SelectItem();
        serviceStaff.setId(taskDetail.getStaffId());
        serviceStaff.setName(taskDetail.getStaffName());

        // Collaborators are rebuilt from ids alone, which is what submitTask sends. The visible
        // text comes from the task's combined name string, not from refreshCombineText.
        combinedStaff.clear();
        List<String> selectedIds = taskDetail.getCombineStaffIds();
        if (selectedIds != null && selectedIds.size() > 0) {
            for (String key : selectedIds) {
                SelectItem workerItem = new SelectItem();
                workerItem.setId(key);
                combinedStaff.add(workerItem);
            }
        }
        tv_customer_combine.setText(taskDetail.getCombineStaffNames());
        tv_customer_type.setText(taskDetail.getCustomerName());
        tv_customer_type.setCompoundDrawables(null, null,
                null, null);
        // These overwrite the range and label text set above from the picker, showing the names
        // stored with the task.
        tv_service_range.setText(taskDetail.getRangeName());
        tv_task_label.setText(taskDetail.getLabelName());

        sb_service_brief.setChecked(taskDetail.getServiceBrief() == 1);
        sb_material_use.setChecked(taskDetail.getMaterialUse() == 1);
        sb_risk_follow.setChecked(taskDetail.getRiskFollow() == 1);
        sb_scene_photo.setChecked(taskDetail.getScenePhoto() == 1);
        sb_device_check.setChecked(taskDetail.getDeviceCheck() == 1);

        tv_service_people.setText(taskDetail.getStaffName());
        tv_service_date.setText(taskDetail.getServiceDate());
        tv_service_start_time.setText(taskDetail.getStartTime());
        tv_service_end_time.setText(taskDetail.getEndTime());

        // Whatever getNeedTime returns is shown as text. Any non-empty text here means submitTask
        // will not require start and end times.
        et_need_time.setText("" + taskDetail.getNeedTime());
        et_service_content.setText(taskDetail.getServiceContent());
        flow_layout.setVisibility(sb_device_check.isChecked() ?
                View.VISIBLE : View.GONE);

        // The evaluation row follows getEvaEnabled, as in create mode. When the saved task had
        // evaluation on, the label shows the name of the option whose key matches the saved
        // category, or the placeholder when no option matches.
        ll_vermin_eva.setVisibility(pestConfig.getEvaEnabled() == 1 ?
                View.VISIBLE : View.GONE);
        sb_vermin_eva.setChecked(taskDetail.getPestEva() == 1);
        if (taskDetail.getPestEva() == 1) {
            tv_vermin_eva_label.setVisibility(View.VISIBLE);
            String key = taskDetail.getPestCategory();
            String txt = "请选择";
            if (pestConfig.getOptions() != null) {
                for (PestRiskOption item : pestConfig.getOptions()) {
                    if (item.getKey().equals(key)) {
                        txt = item.getName();
                        break;
                    }
                }
            }
            tv_vermin_eva_label.setText(txt);
        } else {
            tv_vermin_eva_label.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_customer_type)
    public void chooseCustomerType() {
        // 编辑任务不改变服务客户
        if (isEditMode) {
            return;
        }
        // The choice goes through pickCustomer, which may offer that customer's existing tasks.
        // The popup opens with the current customer preselected.
        SingleChoosePopup popup = new SingleChoosePopup.Builder(context).build();
        popup.setSelectCallback(new SearchPopupBase.SelectCallback<ListItem>() {
            @Override
            public void onSelect(ListItem item) {
                pickCustomer(item);
            }
        });
        popup.setSelected(customer);
        popup.showPopup();
    }

    /**
     * Resets everything a linked task may have filled in to create-mode defaults. Picker
     * selections are cleared, the switches turn on, and date and times are set from the current
     * clock.
     */
    private void clearTaskSelection() {
        // 清除服务任务
        pickerHelper.setRange(null);
        pickerHelper.setLabel(null);
        pickerHelper.setTaskType(null);
        tv_task_type.setText("请选择");

        et_task_name.setText("");
        et_task_number.setText("");
        tv_service_range.setText("请选择");
        tv_task_label.setText("请选择");

        sb_service_brief.setChecked(true);
        sb_material_use.setChecked(true);
        sb_risk_follow.setChecked(true);
        sb_scene_photo.setChecked(true);
        sb_device_check.setChecked(true);
        flow_layout.setVisibility(View.VISIBLE);

        setDefaultDateTime();
        et_need_time.setText("");
        et_service_content.setText("");
    }

    // 默认配置时间
    private void setDefaultDateTime() {

        // The same current date is formatted twice: once for the picker state that submitTask
        // checks, and once for display.
        pickerHelper.setServiceDate(DateUtils.formatDate(new Date()));
        tv_service_date.setText(DateUtils.formatDate(new Date()));

        // 结束时间为当前时间 + 2小时
        Calendar calendar = Calendar.getInstance();
        // The start time is now. The end is two hours later on a 24-hour clock, with the same
        // minute. At 23:05 the end hour is 25, which wraps to 1, giving 23:05 and 01:05.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // 增加2小时
        int endHour = hour + 2;
        endHour = endHour >= 24 ? (endHour - 24) : endHour;

        // 开始与结束时间
        tv_service_start_time.setText(formatTime(hour, minute));
        tv_service_end_time.setText(formatTime(endHour, minute));

    }

    /**
     * Pads each part to two digits: (9, 5) gives "09:05" and (14, 30) gives "14:30". Values are
     * not range-checked.
     */
    private String formatTime(int hour, int minute) {
        return (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
    }

    // 选择客户关联任务
    private void pickCustomer(final ListItem item) {
        // A customer with no tasks is applied directly. Otherwise a list of its tasks is shown,
        // and three callbacks decide: choosing a task links it, clearing drops the customer, and
        // cancelling applies the customer without a task.
        if (item.getTasks() == null || item.getTasks().size() == 0) {
            applyCustomer(item);
            return;
        }
        ListChoosePopup.Builder taskPopup = new ListChoosePopup.Builder(context);

        if (item.getTasks() != null && item.getTasks().size() > 0) {
            for (TaskItem child : item.getTasks()) {
                taskPopup.addItem(child.getTaskId(), child.getName(), false);
            }
        }
        taskPopup.setSearchVisible(false);
        taskPopup.getCallbacks().setCallback(new ListChoosePopup.SelectCallback() {
                    @Override
                    public void onSelect(final String id, String name) {
                        // Name and number come from the linked task, so both are locked against
                        // editing.
                        et_task_name.setEnabled(false);
                        et_task_number.setEnabled(false);
                        disableInput(et_task_name);
                        disableInput(et_task_number);
                        // taskId now names the linked task and is passed to addTask on submit.
                        taskId = id;
                        // 自动填充数据
                        TaskItem selectTask = null;
                        // If no task matches the id, selectTask stays null and fillFromTask
                        // returns without changing the form.
                        for (TaskItem childItem : item.getTasks()) {
                            if (childItem.getTaskId().equals(id)) {
                                selectTask = childItem;
                                break;
                            }
                        }
                        // customer must be set before fillFromTask, which marks checked flags on
                        // customer's tags for the task's device items. refreshCustomerView then
                        // shows those flags as selected chips.
                        customer = CollectionUtils.copy(item);
                        fillFromTask(selectTask);
                        refreshCustomerView();
                    }

                    @Override
                    public void onClear() {
                        clearCustomerTaskData();
                    }

                    @Override
                    public void onCancel() {
                        applyCustomer(item);
                    }
                });
        taskPopup.build().showPopupWindow();
    }

    /**
     * Uses the customer without a linked task. taskId is cleared so that submit sends null, and
     * the name field becomes editable again. clearTaskSelection resets any values from an earlier
     * link before the customer's chips are drawn.
     */
    private void applyCustomer(ListItem item) {
        // 正常应用客户
        taskId = null;
        et_task_name.setEnabled(true);
        et_task_number.setEnabled(true);
        enableInput(et_task_name);

        customer = CollectionUtils.copy(item);
        clearTaskSelection();
        refreshCustomerView();
    }

    /*不关联客户的时候调用*/
    private void clearCustomerTaskData() {
        // Undoes both the task link and the customer. The fields are unlocked, the form is reset
        // to defaults, and customer becomes null, so submitTask will ask for a customer again.
        taskId = null;
        et_task_name.setEnabled(true);
        et_task_number.setEnabled(true);
        enableInput(et_task_name);
        enableInput(et_task_number);
        clearTaskSelection();
        clearCustomerType();
    }

    // 填充已存在数据
    public void fillFromTask(TaskItem item) {
        // A null task leaves the form untouched. As in fillTaskForm, the picker lookups by id
        // happen before their names are read.
        if (item == null) return;
        pickerHelper.selectRange(serviceItems, item.getRangeId());
        pickerHelper.selectLabel(taskLabels, item.getLabelId());
        pickerHelper.selectTaskType(taskTypes, "" + item.getTaskType());

        tv_task_type.setText(pickerHelper.getTaskType().getName());
        et_task_name.setText(item.getName());
        et_task_number.setText(item.getNumber());

        tv_service_range.setText(pickerHelper.getRange().getName());
        tv_task_label.setText(pickerHelper.getLabel().getName());

        sb_service_brief.setChecked(item.getServiceBrief() == 1);
        sb_material_use.setChecked(item.getMaterialUse() == 1);
        sb_risk_follow.setChecked(item.getRiskFollow() == 1);
        sb_scene_photo.setChecked(item.getScenePhoto() == 1);
        sb_device_check.setChecked(item.getDeviceCheck() == 1);
        flow_layout.setVisibility(sb_device_check.isChecked() ? View.VISIBLE : View.GONE);

        // Device items arrive as one comma-separated string of keys. Each key flags the first
        // customer tag with that key: "k1,k3" checks the tags keyed k1 and k3 and leaves the rest
        // as they were. customer must already be set, with tags.
        if (!TextUtils.isEmpty(item.getDeviceItems())) {
            String[] systemItems = item.getDeviceItems().split(",");
            for (String key : systemItems) {
                for (ServiceTag childNode : customer.getTags()) {
                    if (childNode.getKey().equals(key)) {
                        childNode.setChecked(1);
                        break;
                    }
                }
            }
        }

        // The date is not copied from the picked task: it is cleared, so one must be picked.
        pickerHelper.setServiceDate(null);
        // The placeholder makes the date look unset, matching the null picker state that
        // submitTask rejects.
        tv_service_date.setText("请选择");
        // Times and duration are copied from the task. getNeedTime is set directly as text.
        tv_service_start_time.setText(item.getStartTime());
        tv_service_end_time.setText(item.getEndTime());
        et_need_time.setText(item.getNeedTime());
        et_service_content.setText(item.getServiceContent());
    }

    public void clearCustomerType() {
        // 清除选择数据
        customer = null;
        tv_customer_type.setText("请选择");
        // An empty adapter removes the previous customer's device chips.
        flow_layout.setAdapter(new TagAdapter<ServiceTag>(new ArrayList<ServiceTag>()) {
            @Override
            public View getView(FlowLayout parent, int position, ServiceTag tag) {
                TextView tv = (TextView) BossAddTaskActivity.this.getLayoutInflater()
                        .inflate(R.layout.item_layout_grid_choose, parent, false);
                tv.setText(tag.getName());
                return tv;
            }
        });
    }


    // 服务范围
    @OnClick(R.id.ll_service_range)
    public void chooseServiceRange() {
        // The range list comes from the reference load; it is missing or empty if that load has
        // not filled it.
        if (serviceItems == null || serviceItems.size() == 0) {
            showToast("没有服务项目数据可选择");
            return;
        }
        hideKeyboard();
        pickerHelper.showRangePicker(serviceItems, tv_service_range);
    }

    // 任务类型
    @OnClick(R.id.ll_task_type)
    public void chooseTaskType() {
        hideKeyboard();
        pickerHelper.showTaskTypePicker(taskTypes, tv_task_type);
    }

    // 虫险评估
    @OnClick(R.id.ll_vermin_eva)
    public void choosePestTaskLabel() {
        // The options come from pestConfig, and the chosen one is shown in the evaluation label.
        // submitTask finds the category by looking in this same list for an option whose
        // isSelected is true.
        if (pestConfig.getOptions() == null || pestConfig.getOptions().size() == 0) {
            showToast("没有服务标签数据可选择");
            return;
        }
        hideKeyboard();
        pickerHelper.showPestPicker(pestConfig.getOptions(), tv_vermin_eva_label);
    }

    // 任务标签
    @OnClick(R.id.ll_task_label)
    public void chooseTaskLabel() {
        if (taskLabels == null || taskLabels.size() == 0) {
            showToast("没有服务标签数据可选择");
            return;
        }
        hideKeyboard();
        pickerHelper.showLabelPicker(taskLabels, tv_task_label);
    }

    // 服务人员
    @OnClick(R.id.ll_service_people)
    public void chooseServiceStaff() {
        // The picked staff member replaces serviceStaff and its name is shown. The popup opens
        // with the current choice preselected.
        StaffSelectPopup popup = new StaffSelectPopup.StaffSelectPopupBuilder(context).build();
        popup.setSelectCallback(new SearchPopupBase.SelectCallback<SelectItem>() {
            @Override
            public void onSelect(SelectItem selectItem) {
                serviceStaff = CollectionUtils.copy(selectItem);
                tv_service_people.setText(serviceStaff.getName());
            }
        });
        popup.setSelectedStaff(serviceStaff);
        popup.showPopup();
    }

    // 服务合作人
    @OnClick(R.id.ll_service_combine)
    public void chooseServiceCombine() {
        MultiChoosePopup popup = new MultiChoosePopup.Builder(context).build();
        popup.setResultCallback(new SearchPopupBase.DataCallback<SelectItem>() {
            @Override
            public void onData(List<SelectItem> selectItems) {
                // The whole collaborator list is replaced by the popup's result. Because the popup
                // started from the current list, anyone deselected is dropped.
                combinedStaff = CollectionUtils.copy(selectItems);
                refreshCombineText();
            }
        });
        popup.setItems(combinedStaff);
        popup.showPopup();
    }

    // 服务日期
    @OnClick(R.id.ll_service_date)
    public void chooseServiceDate() {
        // Edit and create use different PickerHelper date pickers; both write into the date view.
        if (isEditMode) {
            pickerHelper.showEditDatePicker(tv_service_date);
        } else {
            pickerHelper.showNewDatePicker(tv_service_date);
        }
    }

    // 开始时间
    @OnClick(R.id.ll_service_start_time)
    public void chooseServiceStartTime() {
        hideKeyboard();
        pickerHelper.showStartTimePicker(tv_service_start_time);
    }

    // 结束时间
    @OnClick(R.id.ll_service_end_time)
    public void chooseServiceEndTime() {
        hideKeyboard();
        pickerHelper.showEndTimePicker(tv_service_end_time);
    }

    // sf功能详解
    @OnClick(R.id.iv_service_flow_question)
    public void clickSFQuestion() {
        String txt = "在服务施工中将完成以下选中项的信息添加,并且在报告中展示对应的信息";
        tipPopup.show(iv_service_flow_question, txt);
    }

    public void refreshCombineText() {
        // Joins names with commas and removes the trailing one: [A, B] builds "A,B," and ends as
        // "A,B". An empty list leaves the text empty.
        StringBuilder sb = new StringBuilder();
        for (SelectItem item : combinedStaff) {
            sb.append(item.getName());
            sb.append(",");
        }
        if (sb.toString().length() > 1) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        tv_customer_combine.setText(sb.toString());
    }

    public void refreshCustomerView() {
        tv_customer_type.setText(customer.getName());
        // Chip selections write back to the customer's tags, so the flags submitTask reads follow
        // what the user tapped.
        flow_layout.setAdapter(new TagAdapter<ServiceTag>(customer.getTags()) {
            @Override
            public View getView(FlowLayout parent, int position, ServiceTag tag) {
                TextView tv = (TextView) BossAddTaskActivity.this.getLayoutInflater()
                        .inflate(R.layout.item_layout_grid_choose, parent, false);
                tv.setText(tag.getName());
                return tv;
            }

            // 选中项回调
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                customer.getTags().get(position).setChecked(1);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                customer.getTags().get(position).setChecked(0);
            }
        });

        // After the adapter is set, the indices of tags already flagged 1 are preselected. Flags
        // [0, 1, 1] give the set {1, 2}.
        List<ServiceTag> items = customer.getTags();
        if (items != null) {
            int itemCount = items.size();
            Set<Integer> selectItems = new HashSet<>();
            for (int i = 0; i < itemCount; i++) {
                ServiceTag item = items.get(i);
                if (item.getChecked() == 1) {
                    selectItems.add(i);
                }
            }
            flow_layout.getAdapter().setSelectedList(selectItems);
        }
    }

    // 提交成功
    private void onSubmitSuccess() {
        // Runs only from the success callback, after loading has been hidden.
        showToast("数据提交成功");
        // BossTaskEvent is posted on the event bus before the screen closes.
        eventBus.post(new BossTaskEvent());
        finish();
    }

    // 输入框可输入
    private void enableInput(EditText editText) {
        // Both focus flags are needed before a touch can give the field focus again after
        // disableInput.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }

    // 输入框不可输入
    private void disableInput(EditText editText) {
        // Focus is dropped before the field is made unfocusable, so a field being typed in stops
        // taking input.
        editText.clearFocus();
        editText.setFocusable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boss_add_task;
    }

}
