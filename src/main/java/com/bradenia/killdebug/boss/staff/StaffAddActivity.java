/*
 * Builds the screen that adds a staff account, or edits one when the launching intent carries a
 * "staffId". In add mode `loadOptions` fetches the department tree and the identity, position and
 * permission option lists; in edit mode `loadStaffData` also fetches the staff record and
 * `fillForm` copies it into the inputs. Both paths fill the shared fields `departTree`,
 * `identityGroup`, `positionGroup` and `permissionList`, and then call `refreshTagLayouts`, whose
 * tag callbacks keep each option's status flag in step with the user's taps. `submitForm` reads
 * those flags, the chosen departments and `permissionId`, and validates them into `staff`.
 * `submitStaff` then posts the record, and on success it broadcasts an event and closes the
 * screen.
 */
package com.bradenia.killdebug.boss.staff;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.internal.LinkedTreeMap;
import com.loadstate.view.helper.LoadStateHelper;
import com.loadstate.view.listener.OnRetryListener;
import com.suke.widget.SwitchButton;
import com.bradenia.killdebug.baselib.BaseActivity;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.api2.StaffApi;
import com.bradenia.killdebug.boss.bean.IdentityGroup;
import com.bradenia.killdebug.boss.bean.JobGroup;
import com.bradenia.killdebug.boss.bean.RuleConfig;
import com.bradenia.killdebug.boss.bean.RuleItem;
import com.bradenia.killdebug.boss.bean.StaffAccount;
import com.bradenia.killdebug.boss.bean.StaffItemBean;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.boss.bean.TreeNode;
import com.bradenia.killdebug.boss.model.CustomerStaffEvent;
import com.bradenia.killdebug.boss.view.choose.DepartTreePopup;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * The screen's mode hangs on `staffId`: null means a new account, and any value means that account
 * is loaded and edited.
 */
public class StaffAddActivity extends BaseActivity {

    @BindView(R.id.tv_customer_detail_phone)
    EditText phoneTV;
    @BindView(R.id.tv_customer_login_pwd)
    EditText loginPwdEt;
    @BindView(R.id.tv_customer_detail_name)
    EditText nameTV;
    @BindView(R.id.tv_customer_detail_address)
    EditText workNumTV;
    @BindView(R.id.sb_used)
    SwitchButton sb_used;
    @BindView(R.id.flow_layout_first)
    TagFlowLayout flow_layout_first;
    @BindView(R.id.flow_layout_second)
    TagFlowLayout flow_layout_second;
    @BindView(R.id.depart_divider)
    View depart_divider;
    @BindView(R.id.ll_permission)
    View ll_permission;
    @BindView(R.id.tv_permission)
    TextView tv_permission;
    @BindView(R.id.container_root)
    View container_root;
    @BindView(R.id.tv_depart)
    TextView tv_depart;
    @BindView(R.id.iv_identify_question)
    View iv_identify_question;
    @BindView(R.id.iv_permission_question)
    View iv_permission_question;

    StaffApi staffRequester;

    /**
     * Taken from the intent in `handleIntent`, which runs before `initViews` reads it to pick the
     * mode, the left icon and the retry path.
     */
    String staffId;
    String titleName;
    List<RuleItem> permissionList;

    /**
     * In add mode this is created fresh on submit; in edit mode it is the server record, which
     * `submitForm` overwrites field by field before saving.
     */
    StaffAccount staff;
    TreeNode departTree;
    IdentityGroup identityGroup;
    JobGroup positionGroup;
    /**
     * Comma-joined ids of the chosen identities, rebuilt from the option status flags on each
     * submit; if `identityGroup` is null the last value is kept.
     */
    String identityIds;
    String positionIds;
    /**
     * Set at the end of `initViews`, and later given to the permission picker as the view it draws
     * into.
     */
    ViewGroup rootView;

    final int requestCode = 10001;
    /**
     * Id of the chosen permission rule; it is required only when the "内勤员工" identity is selected.
     */
    String permissionId;

    /**
     * Department ids the user confirmed; `fillForm` swaps in the staff record's own list, so later
     * edits change that list in place.
     */
    List<String> selectedDeparts = new ArrayList<>();

    @Override
    protected void handleIntent(Intent intent) {
        staffId = intent.getStringExtra("staffId");
        titleName = intent.getStringExtra("titleName");
    }

    @Override
    protected void onRightClick() {
        submitForm();
    }

    /**
     * Checks in order: phone, password, name, identity, position, department, then permission (for
     * "内勤员工" only). The first empty one shows a toast and stops the submit.
     */
    private void submitForm() {
        String phone = phoneTV.getText().toString();
        String pwd = loginPwdEt.getText().toString();
        String name = nameTV.getText().toString();
        String workNum = workNumTV.getText().toString();

        boolean status = sb_used.isChecked();

        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("登录密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast("员工名称不能为空");
            return;
        }

        // Example: values with ids 3, 5, 7 and statuses 1, 0, 1 append "3,7,", and removing the
        // last comma leaves "3,7".
        if (identityGroup != null) {
            StringBuilder builder = new StringBuilder();
            List<StaffItemBean> values = identityGroup.getValues();
            for (StaffItemBean identityItem : values) {
                if (identityItem.getStatus() == 1) {
                    builder.append(identityItem.getId());
                    builder.append(",");
                }
            }
            // The trailing comma is removed only when something was appended, because
            // `lastIndexOf` on an empty builder returns -1.
            if (builder.toString().length() > 0) {
                builder.deleteCharAt(builder.lastIndexOf(","));
            }
            identityIds = builder.toString();
        }

        if (TextUtils.isEmpty(this.identityIds)) {
            showToast("请选择员工身份");
            return;
        }

        if (positionGroup != null) {
            StringBuilder builder = new StringBuilder();
            List<StaffItemBean> values = positionGroup.getValues();
            for (StaffItemBean positionItem : values) {
                if (positionItem.getStatus() == 1) {
                    builder.append(positionItem.getId());
                    builder.append(",");
                }
            }
            if (builder.toString().length() > 0) {
                builder.deleteCharAt(builder.lastIndexOf(","));
            }
            positionIds = builder.toString();
        }

        if (TextUtils.isEmpty(this.positionIds)) {
            showToast("请选择员工职位");
            return;
        }

        if (selectedDeparts.size() == 0) {
            showToast("请选择所属部门");
            return;
        }

        // Scans the option flags again, because a permission rule is needed only when the identity
        // named "内勤员工" is among the selected ones.
        boolean hasChooseInner = false;
        if (identityGroup != null) {
            List<StaffItemBean> values = identityGroup.getValues();
            for (StaffItemBean identityBean : values) {
                if (identityBean.getName().equals("内勤员工") && identityBean.getStatus() == 1) {
                    hasChooseInner = true;
                    break;
                }
            }
        }

        if (hasChooseInner && TextUtils.isEmpty(this.permissionId)) {
            showToast("角色权限不能为空");
            return;
        }
        // In edit mode `staff` already holds the loaded record, so the id is set from `staffId`
        // and the other fields are overwritten.
        if (staffId == null) {
            staff = new StaffAccount();
        }
        staff.setId(staffId);
        staff.setName(name);
        // An empty work number is sent as "" rather than left out.
        staff.setWorkNum(TextUtils.isEmpty(workNum) ? "" : workNum);
        staff.setPwd(pwd);
        // The switch maps to a status of 1 when on and 0 when off; `fillForm` reads it back the
        // same way.
        staff.setStatus(status ? 1 : 0);
        staff.setMobile(phone);
        staff.setDepartmentId(selectedDeparts);
        // The account holds one job: the first chosen position.
        staff.setJob(Integer.parseInt(positionIds.split(",")[0]));
        staff.setIdentity(identityIds);
        staff.setRuleId(permissionId);
        submitStaff();
    }

    /**
     * Posts CustomerStaffEvent(505) after a successful save, then closes this screen.
     */
    private void finishWithEvent() {
        eventBus.post(new CustomerStaffEvent(505));
        finish();
    }

    private void submitStaff() {
        // Every outcome hides the loading indicator: a failure result, a success, or a thrown
        // error.
        showLoading("正在提交数据...");
        // `onFailure` first calls the base callback, which is handed `eventBus`, and then hides
        // the loading indicator.
        subscribe(staffRequester.saveStaff(staff), new ResponseCallback<SuccessResponse>(eventBus) {

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                hideLoading();
            }

            @Override
            public void onSuccess(ApiResponse<SuccessResponse> response) {
                hideLoading();
                finishWithEvent();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoading();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_add;
    }

    /**
     * The title falls back to "新增员工" when the intent gives no titleName. Add mode shows the
     * close-style left icon, and edit mode the back-arrow one.
     */
    @Override
    protected void initViews() {
        initToolbar();
        setTitleText(TextUtils.isEmpty(titleName) ? "新增员工" : titleName);
        setBackVisible(true);
        setLeftIcon(staffId == null ? R.drawable.selector_left_x_white : R
                .drawable.selector_ic_back_white);
        setRightIcon(R.drawable.selector_right_gap_white);
        loadStateHelper = new LoadStateHelper(container_root);
        // Retry runs the same loader as the first attempt, picked by whether `staffId` is set.
        loadStateHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                if (staffId == null) {
                    loadOptions();
                } else {
                    loadStaffData();
                }
            }
        });
        // The requester must exist before either loader runs below.
        staffRequester = new StaffApi(this);
        sb_used.setChecked(false);
        loadStateHelper.showLoading();

        // The switch ends up on by default; in edit mode `fillForm` later sets it from the
        // record's status.
        sb_used.setChecked(true);

        if (staffId != null) {
            loadStaffData();
        } else {
            // In add mode nothing is selected yet, so the permission row and its divider start
            // hidden until "内勤员工" is tapped.
            loadOptions();
            phoneTV.requestFocus();
            depart_divider.setVisibility(View.INVISIBLE);
            ll_permission.setVisibility(View.INVISIBLE);
        }
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Override
    protected void initListeners() {
        bindEditText(phoneTV);
        bindEditText(loginPwdEt);
        bindEditText(nameTV);
        bindEditText(workNumTV);
    }

    /**
     * 加载部门信息
     */
    public void loadStaffData() {
        // Runs three requests; `Observable.zip` pairs their first emissions and calls the combiner
        // once all three have answered. An error from any of them reaches the error consumer,
        // which shows the retry state.
        Observable<ApiResponse<Object>> departApi = staffRequester.getDepartments();
        Observable<ApiResponse<RuleConfig>> profileApi = staffRequester.getStaffTypes();
        Observable<ApiResponse<StaffAccount>> staffDetailApi = staffRequester.getStaff(staffId);

        Observable<Boolean> combineApi = Observable.zip(departApi, profileApi, staffDetailApi, new Function3<ApiResponse<Object>, ApiResponse<RuleConfig>, ApiResponse<StaffAccount>, Boolean>() {
            @Override
            public Boolean apply(ApiResponse<Object> departResponse, ApiResponse<RuleConfig> profileResponse, ApiResponse<StaffAccount> staffResponse) throws Exception {
                // `staff` is assigned before the tree is built, so that `addTreeNodes` can mark
                // the departments this staff already belongs to.
                staff = staffResponse.getData();
                Object object = departResponse.getData();
                // The department payload arrives untyped; only a list of Gson maps is turned into
                // a tree, and any other shape leaves `departTree` as it was.
                if (object instanceof ArrayList<?>) {
                    ArrayList<LinkedTreeMap> array = (ArrayList<LinkedTreeMap>) object;
                    departTree = buildDepartTree(array);
                }
                positionGroup = profileResponse.getData().getJob();
                identityGroup = profileResponse.getData().getIdentity();
                permissionList = profileResponse.getData().getRules();
                return true;
            }
        });
        subscribe(combineApi, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean object) throws Exception {
                // The form is filled only after the content view is shown and every shared field
                // has been set by the combiner.
                loadStateHelper.showContent();
                fillForm();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadStateHelper.showError();
            }
        });
    }


    private void fillForm() {
        phoneTV.setText(staff.getMobile());
        // This puts the cursor at the end of the phone number; a null mobile here would throw.
        phoneTV.setSelection(staff.getMobile().length());
        phoneTV.requestFocus();

        loginPwdEt.setText(staff.getPwd());

        nameTV.setText(staff.getName());

        workNumTV.setText(staff.getWorkNum());

        sb_used.setChecked(staff.getStatus() == 1);

        selectedDeparts = staff.getDepartmentId();
        tv_depart.setText(staff.getDepartmentName());

        permissionId = staff.getRuleId();
        tv_permission.setText(staff.getRuleName());
        // Marks the staff's current rule as selected, so the permission picker opens on it.
        for (RuleItem item : permissionList) {
            if (item.getId().equals(permissionId)) {
                item.setSelected(true);
                break;
            }
        }
        refreshTagLayouts();
    }

    /**
     * Built on the first call to `choosePermission` and reused afterward, so its titles and first
     * position come from `permissionList` as it was then.
     */
    OptionsPickerView permissionPicker;

    @OnClick(R.id.ll_permission)
    public void choosePermission() {
        // With no rules loaded, a toast is shown and no picker is built.
        if (permissionList == null || permissionList.size() == 0) {
            showToast("没有权限数据可选择");
            return;
        }
        if (permissionPicker == null) {
            //选项1
            List<String> titles = new ArrayList<>();
            int selectPos = 0;
            // Gathers the rule names and the index of the rule marked selected. With no rule
            // marked, the picker starts at index 0.
            for (int index = 0, size = permissionList.size(); index < size; index++) {
                RuleItem item = permissionList.get(index);
                titles.add(item.getName());
                if (item.isSelected()) {
                    selectPos = index;
                }
            }

            permissionPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    RuleItem item = permissionList.get(options1);
                    for (RuleItem bean : permissionList) {
                        bean.setSelected(false);
                    }
                    item.setSelected(true);
                    permissionId = item.getId();
                    tv_permission.setText(item.getName());
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                @Override
                public void customLayout(View v) {
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    TextView tv_title = v.findViewById(R.id.tv_title);
                    TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    tv_title.setText("选择权限");

                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionPicker.dismiss();
                        }
                    });
                    // `returnData` is what triggers `onOptionsSelect` with the current wheel
                    // position; cancel only dismisses, so the selection is not changed.
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionPicker.dismiss();
                            permissionPicker.returnData();
                        }
                    });
                }
            }).setContentTextSize(14).setTextColorOut(getResColor(R.color.color_848484)).setTextColorCenter(getResColor(R.color.color_008ffe)).setLineSpacingMultiplier(2.0f)
                    .isCenterLabel(false).setDividerColor(getResColor(R.color.color_008ffe)).setLabels("", "",
                            "").isCenterLabel(true).setCyclic
                            (false, false, false)
                    .setSelectOptions(selectPos, 0, 0).setOutSideCancelable(false).isDialog(false).isRestoreItem(true).setDecorView(rootView)
                    .build();
            permissionPicker.setPicker(titles);
        }

        permissionPicker.show();
    }

    @OnClick(R.id.ll_depart)
    public void chooseDepart() {
        // The popup is built from `departTree`, the tree whose checked flags show the current
        // selection.
        DepartTreePopup popup = new DepartTreePopup.Builder(context).setNode(departTree).build();
        popup.showPopupWindow();
        popup.setOnConfirmListener(new DepartTreePopup.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> checkedIds, List<String> checkedTexts) {
                // `selectedDeparts` is emptied and refilled from the confirmed ids, so departments
                // left unchecked are dropped.
                selectedDeparts.clear();
                for (String id : checkedIds) {
                    selectedDeparts.add(id);
                    // Walks the whole tree each time, setting every node's checked flag from
                    // `checkedIds`. This keeps the tree in step with the confirmation when the
                    // popup is opened again.
                    updateCheckState(checkedIds, id, departTree, departTree.getChildren());
                }

                // Example: confirmed texts "A" and "B" build "A,B," and then show "A,B".
                StringBuilder builder = new StringBuilder();
                for (String text : checkedTexts) {
                    builder.append(text);
                    builder.append(",");
                }
                if (builder.toString().length() > 0) {
                    builder.deleteCharAt(builder.lastIndexOf(","));
                }

                tv_depart.setText(builder.toString());
            }
        });
    }


    /**
     * Same as `loadStaffData` without the staff request. `staff` stays null here, so no department
     * starts checked and no tag starts selected.
     */
    private void loadOptions() {
        Observable<ApiResponse<Object>> departApi = staffRequester.getDepartments();
        Observable<ApiResponse<RuleConfig>> profileApi = staffRequester.getStaffTypes();

        Observable<Boolean> combineApi = Observable.zip(departApi, profileApi, new BiFunction<ApiResponse<Object>, ApiResponse<RuleConfig>, Boolean>() {

            @Override
            public Boolean apply(ApiResponse<Object> departResponse, ApiResponse<RuleConfig> profileResponse) throws Exception {

                Object object = departResponse.getData();
                if (object instanceof ArrayList<?>) {
                    ArrayList<LinkedTreeMap> array = (ArrayList<LinkedTreeMap>) object;
                    departTree = buildDepartTree(array);
                }

                positionGroup = profileResponse.getData().getJob();
                identityGroup = profileResponse.getData().getIdentity();

                permissionList = profileResponse.getData().getRules();
                return true;
            }


        });
        subscribe(combineApi, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean object) throws Exception {
                loadStateHelper.showContent();
                refreshTagLayouts();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadStateHelper.showError();
            }
        });
    }


    /**
     * Binds the identity and position options to their tag layouts, and in edit mode preselects
     * the staff's current choices by list index.
     */
    private void refreshTagLayouts() {
        if (identityGroup != null) {
            boolean showPermission = false;
            // Type 0 allows a single choice. Any other type passes -1, which TagFlowLayout treats
            // as no limit.
            flow_layout_first.setMaxSelectCount(identityGroup.getType() == 0 ? 1 : -1);
            Set<Integer> chooseSets = new HashSet<>();
            int identityLen = identityGroup.getValues().size();

            if (staff != null) {
                String identity = staff.getIdentity();
                // The stored identity is a comma-joined id list, such as "3,7", or a single id.
                // Each id is matched against the option ids as strings, giving indexes for
                // `setSelectedList`.
                if (identity.contains(",")) {
                    String[] split = identity.split(",");

                    for (String identityId : split) {

                        for (int i = 0; i < identityLen; i++) {
                            StaffItemBean item = identityGroup.getValues().get(i);
                            if (identityId.equals(item.getId() + "")) {
                                chooseSets.add(i);
                                // In the comma branch, a matched "内勤员工" option makes the
                                // permission row start visible.
                                if (item.getName().equals("内勤员工")) {
                                    showPermission = true;
                                }
                                break;
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < identityLen; i++) {
                        StaffItemBean item = identityGroup.getValues().get(i);
                        if (identity.equals(item.getId() + "")) {
                            chooseSets.add(i);
                            break;
                        }
                    }
                }
            }

            flow_layout_first.setAdapter(new TagAdapter<StaffItemBean>(identityGroup.getValues()) {

                @Override
                public View getView(FlowLayout parent, int position, StaffItemBean item) {
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_layout_grid_choose, parent, false);
                    tv.setText(item.getName());
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    identityGroup.getValues().get(position).setStatus(1);
                    boolean isShow = identityGroup.getValues().get(position).getName().equals("内勤员工");
                    if (isShow) {
                        depart_divider.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                        ll_permission.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                    }
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    identityGroup.getValues().get(position).setStatus(0);
                    boolean isShow = identityGroup.getValues().get(position).getName().equals("内勤员工");
                    if (isShow) {
                        depart_divider.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
                        ll_permission.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            });
            // In add mode staff is null, so showPermission stays false and the row stays hidden
            // until "内勤员工" is chosen.
            depart_divider.setVisibility(showPermission ? View.VISIBLE : View.INVISIBLE);
            ll_permission.setVisibility(showPermission ? View.VISIBLE : View.INVISIBLE);

            if (chooseSets.size() > 0) {
                flow_layout_first.getAdapter().setSelectedList(chooseSets);
            }
        }

        if (positionGroup != null) {

            Set<Integer> chooseSets = new HashSet<>();
            if (staff != null) {
                // A staff has one job id, so at most one position index is preselected, matching
                // `submitForm` keeping only the first chosen position.
                int jobId = staff.getJob();
                int jobCount = positionGroup.getValues().size();
                for (int i = 0; i < jobCount; i++) {
                    StaffItemBean item = positionGroup.getValues().get(i);
                    if (jobId == item.getId()) {
                        chooseSets.add(i);
                        break;
                    }
                }
            }

            flow_layout_second.setMaxSelectCount(positionGroup.getType() == 0 ? 1 : -1);
            flow_layout_second.setAdapter(new TagAdapter<StaffItemBean>(positionGroup.getValues()) {

                @Override
                public View getView(FlowLayout parent, int position, StaffItemBean item) {
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_layout_grid_choose, parent, false);
                    tv.setText(item.getName());
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    positionGroup.getValues().get(position).setStatus(1);
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    positionGroup.getValues().get(position).setStatus(0);
                }
            });
            if (chooseSets.size() > 0) {
                flow_layout_second.getAdapter().setSelectedList(chooseSets);
            }
        }
    }

    /**
     * Sets a node as checked if its name, which holds the department id, appears in `checkedIds`,
     * and recurses into every child. Example: with checkedIds ["4", "9"], nodes named "4" and "9"
     * become checked and all others unchecked.
     */
    private void updateCheckState(List<String> checkedIds, String checkedId, TreeNode subNode, List<TreeNode> children) {
        if (!TextUtils.isEmpty(subNode.getName()) && subNode.getName().equals(checkedId)) {
            subNode.setChecked(true);
        } else {
            boolean checked = false;
            for (String id : checkedIds) {
                if (!TextUtils.isEmpty(subNode.getName()) && subNode.getName().equals(id)) {
                    checked = true;
                    break;
                }
            }
            subNode.setChecked(checked);
        }
        // Children are visited with their own child lists, so the walk covers every depth; leaf
        // nodes stop it through their empty lists.
        int len = children.size();
        for (int i = 0; i < len; i++) {
            TreeNode child = children.get(i);
            updateCheckState(checkedIds, checkedId, child, child.getChildren());
        }
    }

    /**
     * Turns the Gson list into a tree under a synthetic root at level -1, so top-level departments
     * sit at level 0. The root is also handed to `DataHolder` keyed by this class.
     */
    private TreeNode buildDepartTree(ArrayList<LinkedTreeMap> rootJSONList) {
        try {
            TreeNode root = new TreeNode();
            root.setLevel(-1);
            addTreeNodes(rootJSONList, root, root.getChildren());
            DataHolder.put(StaffAddActivity.class, root);
            return root;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds one node per map, storing the department id in the node's name and its display name
     * in the node's code. A node is pre-checked when `staff` lists its id, and the method recurses
     * into any "children" list.
     */
    private void addTreeNodes(ArrayList<LinkedTreeMap> rootJSONList, TreeNode rootNode, List<TreeNode> rootList) throws JSONException {
        for (int i = 0, len = rootJSONList.size(); i < len; i++) {
            TreeNode node = new TreeNode();
            LinkedTreeMap jsonObject = rootJSONList.get(i);
            // A map without an "id" key leaves the node's name unset, so it never matches a
            // department id.
            if (jsonObject.containsKey("id")) {
                // Gson gives JSON numbers as Double: the id is kept as its whole-number text.
                Object id = jsonObject.get("id");
                node.setName(id instanceof Number ? String.valueOf(((Number) id).longValue()) : String.valueOf(id));
            }
            if (jsonObject.containsKey("name")) {
                node.setCode((String) jsonObject.get("name"));
            }
            node.setParent(rootNode);
            // Each child sits one level below its parent. Example: root -1, a top department 0,
            // its child 1.
            node.setLevel(rootNode.getLevel() + 1);
            boolean isChecked = false;
            if (staff != null) {
                List<String> checkedDeparts = staff.getDepartmentId();
                // `staff` is set only in edit mode, and there it is assigned before this tree is
                // built, so only in edit mode can a node start checked.
                if (checkedDeparts != null && checkedDeparts.size() > 0) {
                    for (String id : checkedDeparts) {
                        if (id.equals(node.getName())) {
                            isChecked = true;
                            break;
                        }
                    }
                }
            }
            node.setChecked(isChecked);
            rootList.add(node);
            if (jsonObject.containsKey("children")) {
                // Nested departments are read as another list of maps, and each becomes a child of
                // the node just added.
                ArrayList<LinkedTreeMap> children = (ArrayList<LinkedTreeMap>) jsonObject.get("children");
                addTreeNodes(children, node, node.getChildren());
            }
        }
    }


    @OnClick(R.id.iv_identify_question)
    public void clickIDQuestion() {
        // Shows the help text about identities beside the identity question icon.
        tipPopup.show(iv_identify_question, "内勤员工身份用于登录PC管理端和老板端;外勤员工身份用于登录操作远端;同一个账号可拥有多个身份");
    }


    @OnClick(R.id.iv_permission_question)
    public void clickPQuestion() {
        // Shows the help text about permission roles beside the permission question icon.
        tipPopup.show(iv_permission_question, "内勤员工需绑定角色权限;针对不同的角色权限,在PC管理端可操作的内容是不同的;具体权限可在PC端设置");
    }

    /**
     * Closes the soft keyboard when the input's done action is pressed.
     */
    private void bindEditText(EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false on every action leaves the system's default editor handling in
                // place, including for the done action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(v);
                }
                return false;
            }
        });
    }
}
