/*
 * Connects BossAddTaskActivity to its inflated layout. The constructor fills the activity's view
 * fields from source and routes taps on eleven rows and icons to the activity's choose and click
 * methods, and unbind undoes both. Bind once, after the layout exists, and unbind at most once
 * after that; a second unbind throws. Between the two, the activity's fields point into source's
 * hierarchy, and every click handler calls the target captured when the binding was built.
 */
package com.bradenia.killdebug.boss.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.bradenia.killdebug.boss.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the views of BossAddTaskActivity's layout into the activity's fields and wires its click
 * handlers. Every view is required; each clicked view is kept so unbind can detach its listener.
 */
public class BossAddTaskActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; unbind uses a null value here to
     * recognise a repeated call.
     */
    private BossAddTaskActivity target;

    /**
     * These eleven views are the ones that get a click listener. Six of them, from llTaskTypeView
     * on, have no field on the activity, so these fields are the only place unbind can still reach
     * them.
     */
    private View ivServiceFlowQuestionView;
    private View tvCustomerTypeView;
    private View llTaskLabelView;
    private View llServiceRangeView;
    private View llVerminEvaView;
    private View llTaskTypeView;
    private View llServicePeopleView;
    private View llServiceCombineView;
    private View llServiceDateView;
    private View llServiceStartTimeView;
    private View llServiceEndTimeView;

    /**
     * Views may only be touched on the main thread, so the binding has to be constructed there.
     */
    @UiThread
    public BossAddTaskActivity_ViewBinding(final BossAddTaskActivity target, View source) {
        this.target = target;

        // One local is reused for each clicked lookup, so the same object can be stored in the
        // target field, kept in its *View field and given a listener.
        View view;
        // findRequiredView fails at once when the id is missing from source, and the string is the
        // description it reports in that failure, so a layout change surfaces here at bind time
        // instead of as a later null.
        target.container_root = Utils.findRequiredView(source, R.id.container_root, "field 'container_root'");
        // The AsType variant also checks the view's class, so a layout that uses another widget
        // for this id fails here with the same description.
        target.flow_layout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_service_flow_question, "field 'iv_service_flow_question' and method 'clickSFQuestion'");
        target.iv_service_flow_question = view;
        ivServiceFlowQuestionView = view;
        // DebouncingOnClickListener turns a click into doClick but ignores clicks that arrive
        // before it re-enables on a later main-thread pass, so a quick double tap opens one
        // chooser.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener reaches the activity through the final constructor parameter, not
                // this.target, so clicks keep calling the activity for as long as the listener
                // stays attached; that is why unbind detaches it.
                target.clickSFQuestion();
            }
        });
        // This single lookup serves both a field and a method, so the description names both.
        // castView on the next line types it for the field, while the untyped view is the one that
        // gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_customer_type, "field 'tv_customer_type' and method 'chooseCustomerType'");
        target.tv_customer_type = Utils.castView(view, R.id.tv_customer_type, "field 'tv_customer_type'", TextView.class);
        tvCustomerTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseCustomerType();
            }
        });
        // These TextViews are display-only: no listener is attached, so none needs a *View field.
        target.tv_task_type = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tv_task_type'", TextView.class);
        target.tv_service_range = Utils.findRequiredViewAsType(source, R.id.tv_service_range, "field 'tv_service_range'", TextView.class);
        target.tv_task_label = Utils.findRequiredViewAsType(source, R.id.tv_task_label, "field 'tv_task_label'", TextView.class);
        target.tv_service_people = Utils.findRequiredViewAsType(source, R.id.tv_service_people, "field 'tv_service_people'", TextView.class);
        target.tv_service_date = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'tv_service_date'", TextView.class);
        target.tv_service_start_time = Utils.findRequiredViewAsType(source, R.id.tv_service_start_time, "field 'tv_service_start_time'", TextView.class);
        target.tv_service_end_time = Utils.findRequiredViewAsType(source, R.id.tv_service_end_time, "field 'tv_service_end_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_task_label, "field 'll_task_label' and method 'chooseTaskLabel'");
        target.ll_task_label = view;
        llTaskLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseTaskLabel();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_service_range, "field 'll_service_range' and method 'chooseServiceRange'");
        target.ll_service_range = view;
        llServiceRangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseServiceRange();
            }
        });
        target.tv_customer_combine = Utils.findRequiredViewAsType(source, R.id.tv_customer_combine, "field 'tv_customer_combine'", TextView.class);
        // The SwitchButtons and EditTexts are bound without listeners; any reaction to a toggle or
        // typed text happens outside this binding.
        target.sb_service_brief = Utils.findRequiredViewAsType(source, R.id.sb_service_brief, "field 'sb_service_brief'", SwitchButton.class);
        target.sb_material_use = Utils.findRequiredViewAsType(source, R.id.sb_material_use, "field 'sb_material_use'", SwitchButton.class);
        target.sb_risk_follow = Utils.findRequiredViewAsType(source, R.id.sb_risk_follow, "field 'sb_risk_follow'", SwitchButton.class);
        target.sb_scene_photo = Utils.findRequiredViewAsType(source, R.id.sb_scene_photo, "field 'sb_scene_photo'", SwitchButton.class);
        target.sb_device_check = Utils.findRequiredViewAsType(source, R.id.sb_device_check, "field 'sb_device_check'", SwitchButton.class);
        target.et_task_name = Utils.findRequiredViewAsType(source, R.id.et_task_name, "field 'et_task_name'", EditText.class);
        target.et_task_number = Utils.findRequiredViewAsType(source, R.id.et_task_number, "field 'et_task_number'", EditText.class);
        target.et_need_time = Utils.findRequiredViewAsType(source, R.id.et_need_time, "field 'et_need_time'", EditText.class);
        target.et_service_content = Utils.findRequiredViewAsType(source, R.id.et_service_content, "field 'et_service_content'", EditText.class);
        target.sb_vermin_eva = Utils.findRequiredViewAsType(source, R.id.sb_vermin_eva, "field 'sb_vermin_eva'", SwitchButton.class);
        target.tv_vermin_eva_label = Utils.findRequiredViewAsType(source, R.id.tv_vermin_eva_label, "field 'tv_vermin_eva_label'", TextView.class);
        // The ll_vermin_eva row calls choosePestTaskLabel, not a method named after the row, so
        // renaming either side must keep this pairing.
        view = Utils.findRequiredView(source, R.id.ll_vermin_eva, "field 'll_vermin_eva' and method 'choosePestTaskLabel'");
        target.ll_vermin_eva = view;
        llVerminEvaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choosePestTaskLabel();
            }
        });
        // From here on, rows are wired to methods only. The description lists just the method, and
        // the view lives only in its *View field.
        view = Utils.findRequiredView(source, R.id.ll_task_type, "method 'chooseTaskType'");
        llTaskTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseTaskType();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_service_people, "method 'chooseServiceStaff'");
        llServicePeopleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseServiceStaff();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_service_combine, "method 'chooseServiceCombine'");
        llServiceCombineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseServiceCombine();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_service_date, "method 'chooseServiceDate'");
        llServiceDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseServiceDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_service_start_time, "method 'chooseServiceStartTime'");
        llServiceStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseServiceStartTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_service_end_time, "method 'chooseServiceEndTime'");
        llServiceEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseServiceEndTime();
            }
        });
    }

    /**
     * A subclass that overrides unbind must call this one, or the activity's fields and the
     * listeners stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        BossAddTaskActivity target = this.target;
        // A second call throws IllegalStateException instead of doing nothing, so unbind may run
        // only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so even if a later step throws, a repeat call is still
        // refused.
        this.target = null;

        // Nulling the activity's fields drops its references into the hierarchy; activity code
        // that runs after unbind sees null in every one of them.
        target.container_root = null;
        target.flow_layout = null;
        target.iv_service_flow_question = null;
        target.tv_customer_type = null;
        target.tv_task_type = null;
        target.tv_service_range = null;
        target.tv_task_label = null;
        target.tv_service_people = null;
        target.tv_service_date = null;
        target.tv_service_start_time = null;
        target.tv_service_end_time = null;
        target.ll_task_label = null;
        target.ll_service_range = null;
        target.tv_customer_combine = null;
        target.sb_service_brief = null;
        target.sb_material_use = null;
        target.sb_risk_follow = null;
        target.sb_scene_photo = null;
        target.sb_device_check = null;
        target.et_task_name = null;
        target.et_task_number = null;
        target.et_need_time = null;
        target.et_service_content = null;
        target.sb_vermin_eva = null;
        target.tv_vermin_eva_label = null;
        target.ll_vermin_eva = null;

        // Each listener holds target, so without this step a click after unbind would still call
        // into the activity. Each *View field is then nulled so the binding keeps no view.
        ivServiceFlowQuestionView.setOnClickListener(null);
        ivServiceFlowQuestionView = null;
        tvCustomerTypeView.setOnClickListener(null);
        tvCustomerTypeView = null;
        llTaskLabelView.setOnClickListener(null);
        llTaskLabelView = null;
        llServiceRangeView.setOnClickListener(null);
        llServiceRangeView = null;
        llVerminEvaView.setOnClickListener(null);
        llVerminEvaView = null;
        llTaskTypeView.setOnClickListener(null);
        llTaskTypeView = null;
        llServicePeopleView.setOnClickListener(null);
        llServicePeopleView = null;
        llServiceCombineView.setOnClickListener(null);
        llServiceCombineView = null;
        llServiceDateView.setOnClickListener(null);
        llServiceDateView = null;
        llServiceStartTimeView.setOnClickListener(null);
        llServiceStartTimeView = null;
        llServiceEndTimeView.setOnClickListener(null);
        llServiceEndTimeView = null;
    }
}
