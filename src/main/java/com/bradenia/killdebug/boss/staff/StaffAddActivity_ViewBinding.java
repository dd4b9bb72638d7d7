/*
 * Connects a StaffAddActivity to its inflated views. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the activity. It also wires four views to
 * debounced click handlers that call back into the activity. Those four clickable views are kept
 * in fields here so unbind() can detach their listeners. Call unbind() exactly once, because a
 * second call throws IllegalStateException.
 */
package com.bradenia.killdebug.boss.staff;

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

public class StaffAddActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value marks the binding as cleared.
   */
  private StaffAddActivity target;

  /**
   * This and the next three fields are kept only so unbind() can remove the click listeners set in
   * the constructor.
   */
  private View departView;

  private View permissionView;

  private View identifyQuestionView;

  private View permissionQuestionView;

  @UiThread
  public StaffAddActivity_ViewBinding(final StaffAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error message.
    target.container_root = Utils.findRequiredView(source, R.id.container_root, "field 'container_root'");
    // findRequiredViewAsType also checks the view's class and fails if it is not an EditText.
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_phone, "field 'phoneTV'", EditText.class);
    target.loginPwdEt = Utils.findRequiredViewAsType(source, R.id.tv_customer_login_pwd, "field 'loginPwdEt'", EditText.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_name, "field 'nameTV'", EditText.class);
    target.workNumTV = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_address, "field 'workNumTV'", EditText.class);
    target.sb_used = Utils.findRequiredViewAsType(source, R.id.sb_used, "field 'sb_used'", SwitchButton.class);
    target.flow_layout_first = Utils.findRequiredViewAsType(source, R.id.flow_layout_first, "field 'flow_layout_first'", TagFlowLayout.class);
    target.flow_layout_second = Utils.findRequiredViewAsType(source, R.id.flow_layout_second, "field 'flow_layout_second'", TagFlowLayout.class);
    // The view is looked up once and used both for the field and as the click target, so the field
    // and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_depart, "field 'tv_depart' and method 'chooseDepart'");
    target.tv_depart = Utils.castView(view, R.id.tv_depart, "field 'tv_depart'", TextView.class);
    departView = view;
    // A click calls chooseDepart() on the activity; the debouncing listener drops a click that
    // comes right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDepart();
      }
    });
    target.depart_divider = Utils.findRequiredView(source, R.id.depart_divider, "field 'depart_divider'");
    target.ll_permission = Utils.findRequiredView(source, R.id.ll_permission, "field 'll_permission'");
    view = Utils.findRequiredView(source, R.id.tv_permission, "field 'tv_permission' and method 'choosePermission'");
    target.tv_permission = Utils.castView(view, R.id.tv_permission, "field 'tv_permission'", TextView.class);
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePermission();
      }
    });
    // This image is stored as a plain View, so no cast is made.
    view = Utils.findRequiredView(source, R.id.iv_identify_question, "field 'iv_identify_question' and method 'clickIDQuestion'");
    target.iv_identify_question = view;
    identifyQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIDQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_permission_question, "field 'iv_permission_question' and method 'clickPQuestion'");
    target.iv_permission_question = view;
    permissionQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPQuestion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a repeated unbind() sees
    // null and throws instead of clearing twice.
    StaffAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_root = null;
    target.phoneTV = null;
    target.loginPwdEt = null;
    target.nameTV = null;
    target.workNumTV = null;
    target.sb_used = null;
    target.flow_layout_first = null;
    target.flow_layout_second = null;
    target.tv_depart = null;
    target.depart_divider = null;
    target.ll_permission = null;
    target.tv_permission = null;
    target.iv_identify_question = null;
    target.iv_permission_question = null;

    // Listeners are removed through the views kept here, because the activity's own fields were
    // already nulled above.
    departView.setOnClickListener(null);
    departView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
    identifyQuestionView.setOnClickListener(null);
    identifyQuestionView = null;
    permissionQuestionView.setOnClickListener(null);
    permissionQuestionView = null;
  }
}
