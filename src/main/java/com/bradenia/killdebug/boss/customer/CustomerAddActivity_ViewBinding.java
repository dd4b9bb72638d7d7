/*
 * Wires the views of CustomerAddActivity's layout into that activity's fields and sends taps on
 * the type, level, area and combine text views and on six question icons to the activity's handler
 * methods, using ButterKnife's Unbinder contract. The constructor runs once against the inflated
 * root view and looks up every view by id, assigning each one straight into the activity's
 * package-visible fields. The binding keeps its own reference to each clickable view. That lets
 * unbind, which may be called only once, detach every listener after clearing the activity's
 * fields.
 */
package com.bradenia.killdebug.boss.customer;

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

/**
 * Holds the activity only between construction and unbind; a null value marks the binding as
 * already released.
 */
public class CustomerAddActivity_ViewBinding implements Unbinder {
    private CustomerAddActivity target;

    /**
     * Private references to each view that got a click listener. unbind clears the activity's
     * fields first and then uses these, so the listeners can still be removed.
     */
    private View typeView;
    private View levelView;
    private View areaView;
    private View combineView;
    private View bossAQuestionView;
    private View reportReviewQuestionView;
    private View customerSignQuestionView;
    private View staffSignQuestionView;
    private View customerCommentQuestionView;
    private View combineQuestionView;

    /**
     * Must run on the main thread with a source view that contains every id below.
     * findRequiredView throws, naming the field or method from its description string, when an id
     * is missing, so a layout that drops one of these views fails here rather than later with a
     * null field.
     */
    @UiThread
    public CustomerAddActivity_ViewBinding(final CustomerAddActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field assignment and a click listener, so each of
        // those ids is looked up only once.
        View view;
        target.container_root = Utils.findRequiredView(source, R.id.container_root, "field 'container_root'");
        // findRequiredViewAsType both finds the view and checks that it is an EditText, and throws
        // if the layout has another widget class under this id. The detail screen's binding reads
        // the same ids as plain TextView.
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_name, "field 'nameTV'", EditText.class);
        target.phoneTV = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_phone, "field 'phoneTV'", EditText.class);
        target.loginPwdEt = Utils.findRequiredViewAsType(source, R.id.tv_customer_login_pwd, "field 'loginPwdEt'", EditText.class);
        target.linkmanTV = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_linkman, "field 'linkmanTV'", EditText.class);
        target.addressTV = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_address, "field 'addressTV'", EditText.class);
        // The six switches get no listener here, so any reaction to toggling them has to be set up
        // by the activity itself.
        target.sb_used = Utils.findRequiredViewAsType(source, R.id.sb_used, "field 'sb_used'", SwitchButton.class);
        target.sb_report_review = Utils.findRequiredViewAsType(source, R.id.sb_report_review, "field 'sb_report_review'", SwitchButton.class);
        target.sb_boss_a = Utils.findRequiredViewAsType(source, R.id.sb_boss_a, "field 'sb_boss_a'", SwitchButton.class);
        target.sb_customer_sign = Utils.findRequiredViewAsType(source, R.id.sb_customer_sign, "field 'sb_customer_sign'", SwitchButton.class);
        target.sb_staff_sign = Utils.findRequiredViewAsType(source, R.id.sb_staff_sign, "field 'sb_staff_sign'", SwitchButton.class);
        target.sb_customer_comment = Utils.findRequiredViewAsType(source, R.id.sb_customer_comment, "field 'sb_customer_comment'", SwitchButton.class);
        // Each selectable row is bound twice: the surrounding layout as a plain View, and the text
        // inside it as a typed field that is also the click target. Only the text view gets a
        // listener here.
        target.typeLL = Utils.findRequiredView(source, R.id.ll_customer_detail_type, "field 'typeLL'");
        // The description names both the field and the method because this one view serves both.
        // castView then checks that it is a TextView and throws with the field description if it
        // is not.
        view = Utils.findRequiredView(source, R.id.tv_customer_detail_type, "field 'typeTV' and method 'clickType'");
        target.typeTV = Utils.castView(view, R.id.tv_customer_detail_type, "field 'typeTV'", TextView.class);
        typeView = view;
        // DebouncingOnClickListener drops further clicks that arrive before the main thread gets
        // back to its message loop after the first one, so a rapid double tap calls clickType
        // once. The same pattern repeats for level, area and combine below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This uses the constructor's captured target parameter, not this.target, so it
                // would keep reaching the activity after unbind nulls the field; unbind removes
                // the listener to end that.
                target.clickType();
            }
        });
        target.levelLL = Utils.findRequiredView(source, R.id.ll_customer_detail_level, "field 'levelLL'");
        view = Utils.findRequiredView(source, R.id.tv_customer_detail_level, "field 'levelTV' and method 'clickLevel'");
        target.levelTV = Utils.castView(view, R.id.tv_customer_detail_level, "field 'levelTV'", TextView.class);
        levelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLevel();
            }
        });
        target.areaLL = Utils.findRequiredView(source, R.id.ll_customer_detail_area, "field 'areaLL'");
        view = Utils.findRequiredView(source, R.id.tv_customer_detail_area, "field 'areaTV' and method 'clickArea'");
        target.areaTV = Utils.castView(view, R.id.tv_customer_detail_area, "field 'areaTV'", TextView.class);
        areaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickArea();
            }
        });
        target.ll_customer_combine = Utils.findRequiredView(source, R.id.ll_customer_combine, "field 'll_customer_combine'");
        view = Utils.findRequiredView(source, R.id.tv_customer_combine, "field 'tv_customer_combine' and method 'chooseServiceCombine'");
        target.tv_customer_combine = Utils.castView(view, R.id.tv_customer_combine, "field 'tv_customer_combine'", TextView.class);
        combineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseServiceCombine();
            }
        });
        // Each question icon is stored on the activity as a plain View, so only its presence is
        // checked, not its widget type. Each icon gets its own debounced listener that calls a
        // separate handler.
        view = Utils.findRequiredView(source, R.id.iv_boss_a_question, "field 'iv_boss_a_question' and method 'clickBAQuestion'");
        target.iv_boss_a_question = view;
        bossAQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBAQuestion();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_report_review_question, "field 'iv_report_review_question' and method 'clickRRQuestion'");
        target.iv_report_review_question = view;
        reportReviewQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRRQuestion();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_customer_sign_question, "field 'iv_customer_sign_question' and method 'clickCSQuestion'");
        target.iv_customer_sign_question = view;
        customerSignQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCSQuestion();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_staff_sign_question, "field 'iv_staff_sign_question' and method 'clickSSQuestion'");
        target.iv_staff_sign_question = view;
        staffSignQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSSQuestion();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_customer_comment_question, "field 'iv_customer_comment_question' and method 'clickCCQuestion'");
        target.iv_customer_comment_question = view;
        customerCommentQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCCQuestion();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_customer_combine_question, "field 'iv_customer_combine_question' and method 'clickCUCQuestion'");
        target.iv_customer_combine_question = view;
        combineQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCUCQuestion();
            }
        });
    }

    /**
     * Releases the binding. CallSuper requires any subclass that overrides this to call it, so
     * these references are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        CustomerAddActivity target = this.target;
        // The first call nulls target, so a second call throws here rather than going on to call
        // setOnClickListener on view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that reads these fields gets null instead of a view from
        // the unbound layout.
        target.container_root = null;
        target.nameTV = null;
        target.phoneTV = null;
        target.loginPwdEt = null;
        target.linkmanTV = null;
        target.addressTV = null;
        target.sb_used = null;
        target.sb_report_review = null;
        target.sb_boss_a = null;
        target.sb_customer_sign = null;
        target.sb_staff_sign = null;
        target.sb_customer_comment = null;
        target.typeLL = null;
        target.typeTV = null;
        target.levelLL = null;
        target.levelTV = null;
        target.areaLL = null;
        target.areaTV = null;
        target.ll_customer_combine = null;
        target.tv_customer_combine = null;
        target.iv_boss_a_question = null;
        target.iv_report_review_question = null;
        target.iv_customer_sign_question = null;
        target.iv_staff_sign_question = null;
        target.iv_customer_comment_question = null;
        target.iv_customer_combine_question = null;

        // Removing each listener breaks the path from the view to the captured activity. The
        // binding's own view references are then cleared too, so it holds nothing.
        typeView.setOnClickListener(null);
        typeView = null;
        levelView.setOnClickListener(null);
        levelView = null;
        areaView.setOnClickListener(null);
        areaView = null;
        combineView.setOnClickListener(null);
        combineView = null;
        bossAQuestionView.setOnClickListener(null);
        bossAQuestionView = null;
        reportReviewQuestionView.setOnClickListener(null);
        reportReviewQuestionView = null;
        customerSignQuestionView.setOnClickListener(null);
        customerSignQuestionView = null;
        staffSignQuestionView.setOnClickListener(null);
        staffSignQuestionView = null;
        customerCommentQuestionView.setOnClickListener(null);
        customerCommentQuestionView = null;
        combineQuestionView.setOnClickListener(null);
        combineQuestionView = null;
    }
}
