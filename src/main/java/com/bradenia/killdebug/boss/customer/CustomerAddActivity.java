/*
 * Android screen for adding a new customer or editing an existing one, chosen by whether a
 * customerId extra arrives. On start it loads the type, grade and region option lists, and in edit
 * mode also loads the customer record, then fills the form. Three lazily built wheel pickers write
 * the chosen ids into shared fields, and a multi-choose popup maintains the linked staff list. The
 * toolbar's right action validates the inputs, copies them into a MemberDetail, submits it, and on
 * success posts an event and closes the screen.
 */
package com.bradenia.killdebug.boss.customer;

import io.reactivex.Observable;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.loadstate.view.helper.LoadStateHelper;
import com.loadstate.view.listener.OnRetryListener;
import com.suke.widget.SwitchButton;
import com.bradenia.killdebug.baselib.BaseActivity;
import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.SelectItem;
import com.bradenia.killdebug.baselib.api.ResponseCallback;
import com.bradenia.killdebug.baselib.data.CollectionUtils;
import com.bradenia.killdebug.boss.R;
import com.bradenia.killdebug.boss.api2.BossApi;
import com.bradenia.killdebug.boss.bean.FilterOptions;
import com.bradenia.killdebug.boss.bean.MemberDetail;
import com.bradenia.killdebug.boss.bean.SuccessResponse;
import com.bradenia.killdebug.boss.model.CustomerStaffEvent;
import com.bradenia.killdebug.boss.view.choose.MultiChoosePopup;
import com.bradenia.killdebug.boss.view.choose.SearchPopupBase;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public class CustomerAddActivity extends BaseActivity {

    @BindView(R.id.tv_customer_detail_name)
    EditText nameTV;

    @BindView(R.id.tv_customer_detail_phone)
    EditText phoneTV;

    @BindView(R.id.tv_customer_detail_linkman)
    EditText linkmanTV;

    // 客户地址
    @BindView(R.id.tv_customer_detail_address)
    EditText addressTV;

    // 密码
    @BindView(R.id.tv_customer_login_pwd)
    EditText loginPwdEt;

    @BindView(R.id.ll_customer_detail_level)
    View levelLL;

    // 客户等级
    @BindView(R.id.tv_customer_detail_level)
    TextView levelTV;


    @BindView(R.id.ll_customer_detail_type)
    View typeLL;

    // 客户类型
    @BindView(R.id.tv_customer_detail_type)
    TextView typeTV;


    @BindView(R.id.ll_customer_detail_area)
    View areaLL;

    // 所属区域
    @BindView(R.id.tv_customer_detail_area)
    TextView areaTV;

    /**
     * Null means add mode; any non-null value switches the screen to edit mode, which changes the
     * left icon, the loader used on start and retry, and whether saveCustomer reuses the loaded
     * record.
     */
    String customerId;

    /**
     * Optional toolbar title; when empty or absent a default title is shown instead.
     */
    String titleName;

    @Override
    protected void handleIntent(Intent intent) {
        customerId = intent.getStringExtra("customerId");
        titleName = intent.getStringExtra("titleName");
    }

    /**
     * Created in initViews, so no load or save method may run before initViews.
     */
    BossApi presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_add;
    }

    /**
     * Stays null in add mode until saveCustomer creates a fresh instance; in edit mode the zipped
     * detail request assigns it and saveCustomer later overwrites its fields in place.
     */
    MemberDetail customer;

    /**
     * Source lists for the three pickers; stays null until a load succeeds, which is why each
     * picker method checks it first.
     */
    FilterOptions options;

    @BindView(R.id.container_root)
    View container_root;

    /**
     * The toolbar's right icon is the save action.
     */
    @Override
    public void onRightClick() {
        saveCustomer();
    }

    @Override
    protected void initViews() {
        initToolbar();
        setTitleText(TextUtils.isEmpty(titleName) ? "客户详情" : titleName);
        setBackVisible(true);
        // Add mode shows a close-style icon and edit mode a back-style icon.
        setLeftIcon(customerId == null ? R.drawable.selector_left_x_white : R.drawable.selector_ic_back_white);
        setRightIcon(R.drawable.selector_right_gap_white);

        loadStateHelper = new LoadStateHelper(container_root);
        // Retry repeats whichever loader was used on start, so a failed edit screen reloads both
        // requests.
        loadStateHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                if (customerId != null) {
                    loadCustomerDetail();
                } else {
                    loadCustomerOptions();
                }
            }
        });

        presenter = new BossApi(this);

        // The loading state covers the form until a loader calls showContent or showError.
        loadStateHelper.showLoading();
        // These switch values are the defaults for a new customer; in edit mode fillForm
        // overwrites all six with the stored flags.
        sb_used.setChecked(true);
        sb_boss_a.setChecked(true);
        sb_report_review.setChecked(false);
        sb_customer_sign.setChecked(true);
        sb_staff_sign.setChecked(true);
        sb_customer_comment.setChecked(true);

        if (customerId != null) {
            loadCustomerDetail();
        } else {
            loadCustomerOptions();
        }

        // Captured last and used as the decor view for the pickers, which are only built later on
        // a click, so it is always set by then.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * Clears the soft keyboard from each of the five text inputs.
     */
    protected void hideSoftInputs() {
        hideKeyboard(nameTV);
        hideKeyboard(phoneTV);
        hideKeyboard(loginPwdEt);
        hideKeyboard(linkmanTV);
        hideKeyboard(addressTV);
    }

    private void loadCustomerDetail() {
        // 同时请求选项数据和客户详情,两者都返回后再填充表单
        subscribe(Observable.zip(presenter.queryOptions(), presenter.queryMember(customerId), new BiFunction<ApiResponse<FilterOptions>, ApiResponse<MemberDetail>, Boolean>() {
            @Override
            public Boolean apply(ApiResponse<FilterOptions> filterOptionsApiResponse, ApiResponse<MemberDetail> detailApiResponse) throws Exception {
                // Both fields are assigned inside the zip function so they are set before the
                // success consumer calls fillForm.
                options = filterOptionsApiResponse.getData();
                customer = detailApiResponse.getData();
                return true;
            }
        }), new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // The content view is revealed before filling so the user sees the populated form
                // and the focus request on the name field lands on a visible view.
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

    /**
     * Selected grade, type and region ids; seeded from the record by fillForm, replaced by picker
     * selections and read by saveCustomer. In add mode they stay null until a picker is used.
     */
    String levelId;

    String typeId;

    String areaId;

    /**
     * Copies the loaded customer into the form and the selection state; text fields fall back to
     * an empty string when the stored value is empty.
     */
    private void fillForm() {
        int status = customer.getStatus();
        typeId = customer.getTypeId();
        levelId = customer.getGradeId();
        areaId = customer.getRegionId();

        nameTV.setText(customer.getName());
        // Puts the cursor after the last character of the name so editing continues at the end.
        nameTV.setSelection(customer.getName().length());
        nameTV.requestFocus();

        phoneTV.setText(TextUtils.isEmpty(customer.getMobile()) ? "" : customer.getMobile());
        loginPwdEt.setText(TextUtils.isEmpty(customer.getPwd()) ? "" : customer.getPwd());
        linkmanTV.setText(TextUtils.isEmpty(customer.getContact()) ? "" : customer.getContact());
        addressTV.setText(TextUtils.isEmpty(customer.getAddress()) ? "" : customer.getAddress());

        // Each stored flag is an int where 1 means on; any other value leaves its switch off.
        sb_used.setChecked(status == 1);
        sb_report_review.setChecked(customer.getReportCheck() == 1);
        sb_boss_a.setChecked(customer.getOpenCustomer() == 1);
        sb_customer_sign.setChecked(customer.getCustomerSign() == 1);
        sb_staff_sign.setChecked(customer.getStaffSign() == 1);
        sb_customer_comment.setChecked(customer.getComment() == 1);

        typeTV.setText(TextUtils.isEmpty(customer.getType()) ? "" : customer.getType());
        levelTV.setText(TextUtils.isEmpty(customer.getGrade()) ? "" : customer.getGrade());
        areaTV.setText(TextUtils.isEmpty(customer.getRegion()) ? "" : customer.getRegion());

        // The staff summary shows the stored names string, while combineItems is rebuilt from the
        // id list only, so these items carry ids but no names until the popup replaces them.
        tv_customer_combine.setText(TextUtils.isEmpty(customer.getStaffs()) ? "" : customer.getStaffs());
        // Clearing first stops a repeated fill from appending the same ids twice.
        combineItems.clear();

        List<String> ids = customer.getStaffIds();
        if (null != ids && ids.size() > 0) {
            for (String strId : ids) {
                SelectItem item = new SelectItem();
                item.setId(strId);
                combineItems.add(item);
            }
        }

    }

    /**
     * Add mode only needs the option lists; the form keeps its defaults.
     */
    private void loadCustomerOptions() {

        subscribe(presenter.queryOptions(), new ResponseCallback<FilterOptions>(eventBus) {
            @Override
            public void onFailure(String failMessage) {
                // A server-side failure runs the base callback's handling and also switches to the
                // error state; the separate Throwable consumer covers stream errors.
                super.onFailure(failMessage);
                loadStateHelper.showError();
            }

            @Override
            public void onSuccess(ApiResponse<FilterOptions> response) {
                loadStateHelper.showContent();
                // Once assigned, the picker click handlers stop showing their no-data toast.
                options = response.getData();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadStateHelper.showError();
            }
        });
    }


    @OnClick(R.id.ll_customer_detail_type)
    public void clickType() {
        showTypePicker();
    }

    @OnClick(R.id.ll_customer_detail_level)
    public void clickLevel() {
        showLevelPicker();
    }

    @OnClick(R.id.ll_customer_detail_area)
    public void clickArea() {
        showAreaPicker();
    }

    /**
     * Six flag switches; saveCustomer maps each one to 1 when checked and 0 when not.
     */
    @BindView(R.id.sb_used)
    SwitchButton sb_used;

    @BindView(R.id.sb_boss_a)
    SwitchButton sb_boss_a;

    @BindView(R.id.sb_report_review)
    SwitchButton sb_report_review;

    @BindView(R.id.sb_customer_sign)
    SwitchButton sb_customer_sign;

    @BindView(R.id.sb_staff_sign)
    SwitchButton sb_staff_sign;

    @BindView(R.id.sb_customer_comment)
    SwitchButton sb_customer_comment;

    @BindView(R.id.iv_boss_a_question)
    View iv_boss_a_question;

    @BindView(R.id.iv_report_review_question)
    View iv_report_review_question;

    @BindView(R.id.iv_customer_sign_question)
    View iv_customer_sign_question;

    @BindView(R.id.iv_staff_sign_question)
    View iv_staff_sign_question;

    @BindView(R.id.iv_customer_comment_question)
    View iv_customer_comment_question;

    /**
     * Each question icon shows an explanatory tip anchored to itself, describing what its switch
     * controls.
     */
    @OnClick(R.id.iv_boss_a_question)
    public void clickBAQuestion() {
        tipPopup.show(iv_boss_a_question, "关闭后,客户将不能登录甲方报告端");
    }

    @OnClick(R.id.iv_report_review_question)
    public void clickRRQuestion() {
        tipPopup.show(iv_report_review_question, "开启后,服务报告需要甲方审核后可完成");
    }

    @OnClick(R.id.iv_customer_sign_question)
    public void clickCSQuestion() {
        tipPopup.show(iv_customer_sign_question, "关闭后,服务报告可不进行客户签名操作");
    }

    @OnClick(R.id.iv_staff_sign_question)
    public void clickSSQuestion() {
        tipPopup.show(iv_staff_sign_question, "关闭后,服务报告可不进行员工签名操作");
    }

    @OnClick(R.id.iv_customer_comment_question)
    public void clickCCQuestion() {
        tipPopup.show(iv_customer_comment_question, "关闭后,服务报告可不进行客户点评操作");
    }

    @BindView(R.id.iv_customer_combine_question)
    View iv_customer_combine_question;

    @OnClick(R.id.iv_customer_combine_question)
    public void clickCUCQuestion() {
        tipPopup.show(iv_customer_combine_question, "选择关联外勤员工,方便快速创建排班");
    }

    /**
     * Each picker is built on its first click and then reused, so its name list and initial
     * selection are fixed from the data present at that moment.
     */
    OptionsPickerView typePicker;

    OptionsPickerView levelPicker;

    OptionsPickerView areaPicker;

    ViewGroup contentView;

    /**
     * Opens the customer type picker, or shows a toast and returns when no type options are
     * loaded.
     */
    private void showTypePicker() {
        if (null == options || options.getTypes().size() == 0) {
            showToast("没有客户类型数据可选择");
            return;
        }
        // Only an edit-mode record with a stored type id preselects a row; otherwise the wheel
        // starts at index 0.
        boolean hasData = customer != null && !TextUtils.isEmpty(customer.getTypeId());
        if (typePicker == null) {
            int selectedItem = 0;
            List<String> nameList = new ArrayList<>();
            if (hasData) {
                // Builds the display names in list order and remembers the row whose id matches;
                // for example types with ids a, b, c and stored id b give names in that order and
                // selectedItem 1.
                for (int i = 0, size = options.getTypes().size(); i < size; i++) {
                    final SelectItem item = options.getTypes().get(i);
                    nameList.add(item.getName());
                    if (item.getId().equals(customer.getTypeId())) {
                        selectedItem = i;
                    }
                }
            } else {
                for (SelectItem item : options.getTypes()) {
                    nameList.add(item.getName());
                }
            }

            // The listener maps the chosen row index back into the same options list, so the names
            // list and the options list must keep the same order.
            typePicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    final SelectItem item = options.getTypes().get(options1);
                    typeId = item.getId();
                    typeTV.setText(item.getName());
                }
            })
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                            TextView tvTitle = v.findViewById(R.id.tv_title);
                            final TextView tvFinish = v.findViewById(R.id.tv_finish);

                            tvTitle.setText("选择客户类型");
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    typePicker.dismiss();
                                }
                            });
                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The picker is dismissed first, then returnData reports the
                                    // current wheel position to the select listener, which updates
                                    // typeId and the label.
                                    typePicker.dismiss();
                                    typePicker.returnData();
                                }
                            });
                        }
                    }).setContentTextSize(14)
                    .setTextColorOut(getResColor(R.color.color_848484))
                    .setTextColorCenter(getResColor(R.color.color_008ffe))
                    .setLineSpacingMultiplier(2.0f).isCenterLabel(false)
                    .setDividerColor(getResColor(R.color.color_008ffe))
                    .setLabels("", "", "").isCenterLabel(true)
                    .setCyclic(false, false, false).setSelectOptions(selectedItem, 0, 0)
                    .setOutSideCancelable(false).isRestoreItem(true)
                    .setDecorView(contentView).build();
            typePicker.setPicker(nameList);
        }
        typePicker.show();
    }

    /**
     * Same flow as the type picker, applied to the grade list, levelId and the level label.
     */
    private void showLevelPicker() {
        if (null == options || options.getGrades().size() == 0) {
            showToast("没有客户等级数据可选择");
            return;
        }
        // Preselection uses the stored grade id; without a record or id the wheel starts at the
        // first grade.
        boolean hasData = customer != null && !TextUtils.isEmpty(customer.getGradeId());
        if (levelPicker == null) {
            int selectedItem = 0;
            List<String> nameList = new ArrayList<>();
            if (hasData) {
                for (int i = 0, size = options.getGrades().size(); i < size; i++) {
                    final SelectItem item = options.getGrades().get(i);
                    nameList.add(item.getName());
                    if (item.getId().equals(customer.getGradeId())) {
                        selectedItem = i;
                    }
                }
            } else {
                for (SelectItem item : options.getGrades()) {
                    nameList.add(item.getName());
                }
            }

            levelPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    final SelectItem item = options.getGrades().get(options1);
                    levelId = item.getId();
                    levelTV.setText(item.getName());
                }
            })
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                            TextView tvTitle = v.findViewById(R.id.tv_title);
                            final TextView tvFinish = v.findViewById(R.id.tv_finish);

                            tvTitle.setText("选择客户等级");
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    levelPicker.dismiss();
                                }
                            });
                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    levelPicker.dismiss();
                                    levelPicker.returnData();
                                }
                            });
                        }
                    }).setContentTextSize(14)
                    .setTextColorOut(getResColor(R.color.color_848484))
                    .setTextColorCenter(getResColor(R.color.color_008ffe))
                    .setLineSpacingMultiplier(2.0f).isCenterLabel(false)
                    .setDividerColor(getResColor(R.color.color_008ffe))
                    .setLabels("", "", "").isCenterLabel(true)
                    .setCyclic(false, false, false).setSelectOptions(selectedItem, 0, 0)
                    .setOutSideCancelable(false).isRestoreItem(true)
                    .setDecorView(contentView).build();
            levelPicker.setPicker(nameList);
        }
        levelPicker.show();
    }

    /**
     * Same flow as the type picker, applied to the region list, areaId and the area label.
     */
    private void showAreaPicker() {
        if (null == options || options.getRegions().size() == 0) {
            showToast("没有所属区域数据可选择");
            return;
        }
        boolean hasData = customer != null && !TextUtils.isEmpty(customer.getRegionId());
        if (areaPicker == null) {
            int selectedItem = 0;
            List<String> nameList = new ArrayList<>();
            if (hasData) {
                for (int i = 0, size = options.getRegions().size(); i < size; i++) {
                    final SelectItem item = options.getRegions().get(i);
                    nameList.add(item.getName());
                    if (item.getId().equals(customer.getRegionId())) {
                        selectedItem = i;
                    }
                }
            } else {
                for (SelectItem item : options.getRegions()) {
                    nameList.add(item.getName());
                }
            }

            areaPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    final SelectItem item = options.getRegions().get(options1);
                    areaId = item.getId();
                    areaTV.setText(item.getName());
                }
            })
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                            TextView tvTitle = v.findViewById(R.id.tv_title);
                            final TextView tvFinish = v.findViewById(R.id.tv_finish);

                            tvTitle.setText("选择客户区域");
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    areaPicker.dismiss();
                                }
                            });
                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    areaPicker.dismiss();
                                    // Any exception from reporting the selection is caught here,
                                    // so the dialog still closes and the previous areaId and label
                                    // stay as they were.
                                    try {
                                        areaPicker.returnData();
                                    } catch (Exception e) {
                                    }

                                }
                            });
                        }
                    }).setContentTextSize(14)
                    .setTextColorOut(getResColor(R.color.color_848484))
                    .setTextColorCenter(getResColor(R.color.color_008ffe))
                    .setLineSpacingMultiplier(2.0f).isCenterLabel(false)
                    .setDividerColor(getResColor(R.color.color_008ffe))
                    .setLabels("", "", "").isCenterLabel(true)
                    .setCyclic(false, false, false).setSelectOptions(selectedItem, 0, 0)
                    .setOutSideCancelable(false).isRestoreItem(true)
                    .setDecorView(contentView).build();
            areaPicker.setPicker(nameList);
        }
        areaPicker.show();
    }

    /**
     * Reads every input, checks the required text fields in order, fills the MemberDetail and
     * hands off to submitCustomer.
     */
    private void saveCustomer() {

        String name = nameTV.getText().toString();
        String phone = phoneTV.getText().toString();
        String pwd = loginPwdEt.getText().toString();
        String linkman = linkmanTV.getText().toString();
        String address = addressTV.getText().toString();
        // Each switch becomes 1 when checked and 0 otherwise, matching the encoding fillForm
        // reads.
        int status = sb_used.isChecked() ? 1 : 0;
        int reportCheck = sb_report_review.isChecked() ? 1 : 0;
        int openCustomer = sb_boss_a.isChecked() ? 1 : 0;
        int customerSign = sb_customer_sign.isChecked() ? 1 : 0;
        int staffSign = sb_staff_sign.isChecked() ? 1 : 0;
        int comment = sb_customer_comment.isChecked() ? 1 : 0;

        // Checks run in a fixed order (name, phone, password, contact, address) and the first
        // empty one shows its toast and stops, so nothing is sent.
        if (TextUtils.isEmpty(name)) {
            showToast("客户名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("登录密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(linkman)) {
            showToast("联系人不能为空");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast("客户地址不能为空");
            return;
        }
        // Add mode starts from a fresh object; edit mode keeps the loaded record, so fields not
        // set below keep their loaded values.
        if (customerId == null) {
            customer = new MemberDetail();
        }

        // In add mode this sets a null id.
        customer.setId(customerId);
        customer.setName(name);
        customer.setAddress(address);
        customer.setPwd(pwd);
        customer.setStatus(status);
        customer.setMobile(phone);
        customer.setContact(linkman);

        // These may be null when nothing was picked in add mode.
        customer.setTypeId(typeId);
        customer.setGradeId(levelId);
        customer.setRegionId(areaId);

        customer.setReportCheck(reportCheck);
        customer.setOpenCustomer(openCustomer);
        customer.setCustomerSign(customerSign);
        customer.setStaffSign(staffSign);
        customer.setComment(comment);

        // combineIds is reused across saves, so it is cleared before being rebuilt from the
        // current items, which come either from fillForm or from the popup.
        combineIds.clear();
        for (SelectItem item : combineItems) {
            combineIds.add(item.getId());
        }

        customer.setStaffIds(combineIds);

        submitCustomer();
    }


    /**
     * Posts a CustomerStaffEvent with code 504 on the event bus before closing the screen.
     */
    private void onSaveSuccess() {
        eventBus.post(new CustomerStaffEvent(504));
        finish();
    }

    /**
     * Shows a blocking loading dialog, sends the customer, and hides the dialog on every outcome;
     * only a successful response closes the screen.
     */
    private void submitCustomer() {
        showLoading("正在提交数据...");
        subscribe(presenter.saveMember(customer), new ResponseCallback<SuccessResponse>(eventBus) {
            @Override
            public void onFailure(String failMessage) {
                // The base callback handles the failure message before the dialog is hidden, and
                // the form stays open for another try.
                super.onFailure(failMessage);
                hideLoading();
            }

            @Override
            public void onSuccess(ApiResponse<SuccessResponse> response) {
                hideLoading();
                onSaveSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoading();
            }
        });
    }

    @BindView(R.id.ll_customer_combine)
    View ll_customer_combine;

    @BindView(R.id.tv_customer_combine)
    TextView tv_customer_combine;

    /**
     * Opens a multi-choose popup preloaded with the current linked staff items; its result
     * replaces the list and refreshes the summary text.
     */
    @OnClick(R.id.ll_customer_combine)
    public void chooseServiceCombine() {
        MultiChoosePopup staffPopup = new MultiChoosePopup.Builder(context).build();
        staffPopup.setResultCallback(new SearchPopupBase.DataCallback<SelectItem>() {
            @Override
            public void onData(List<SelectItem> originalData) {
                // The result is copied instead of being kept as the list the popup returned.
                combineItems = CollectionUtils.copy(originalData);
                refreshCombineText();
            }
        });
        staffPopup.setTitle("关联员工");
        staffPopup.setItems(combineItems);
        staffPopup.showPopup();

    }

    /**
     * Scratch list of staff ids rebuilt on each save and attached to the customer.
     */
    List<String> combineIds = new ArrayList<>();

    /**
     * Current linked staff selection; filled by fillForm in edit mode or by the popup, and read by
     * saveCustomer and refreshCombineText.
     */
    List<SelectItem> combineItems = new ArrayList<>();


    /**
     * Joins the item names with commas, such as A and B producing "A,B,", then drops the trailing
     * comma to show "A,B"; an empty list shows an empty string.
     */
    public void refreshCombineText() {
        StringBuilder nameStr = new StringBuilder();
        for (SelectItem item : combineItems) {
            nameStr.append(item.getName());
            nameStr.append(",");
        }
        String name = nameStr.toString();
        // Only the last comma is removed, found by searching from the end; a single item named A
        // goes from "A," to "A".
        if (name.length() > 1) {
            nameStr.deleteCharAt(name.lastIndexOf(","));
            name = nameStr.toString();
        }
        tv_customer_combine.setText(name);
    }


}
