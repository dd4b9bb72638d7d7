/*
 * Shows a bottom-anchored rating popup where the user picks satisfied or unsatisfied, optionally
 * selects tags and types a remark, then submits. The constructor makes the two choice views a
 * mutually exclusive pair and shows the tag layout only for the satisfied choice. bindReportData
 * fills the options list and sets a tag adapter whose selection callbacks keep each TagItem's
 * selected flag in step. On submit those flags are joined into a comma-separated string and
 * passed, with a rating code and the trimmed remark, to the registered OnSubmitListener before the
 * popup closes. The context must be a BaseActivityPre, because the constructor casts it to one.
 */
package com.bradenia.killdebug.baselib.view.popup;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.R;
import com.bradenia.killdebug.baselib.bean.LabelList;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * <p>评价弹窗：满意/不满意、标签与备注<p>
 */
public class ReportCommentPopup extends BasePopupWindow {
    /**
     * Backs the tag adapter, so the positions in its callbacks index into this list.
     * bindReportData only appends, so binding twice keeps the labels from the first call as well.
     */
    List<TagItem> options = new ArrayList<>();

    TagFlowLayout tagLayout;
    CheckedTextView favorView;
    CheckedTextView unfavorView;
    TextView submitView;
    EditText markEdit;
    LabelList reportData;

    BaseActivityPre activity;
    OnSubmitListener submitListener;

    public static class Builder {
        private Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public ReportCommentPopup create() {
            // MATCH_PARENT and WRAP_CONTENT go to the constructor as the width and height.
            return new ReportCommentPopup(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    public ReportCommentPopup(Context context, int w, int h) {
        super(context, w, h);

        // Back press may close the popup, while a touch outside it does not dismiss it.
        setBackPressEnable(true).setAllowDismissWhenTouchOutside(false);
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_4d000000));
        setPopupGravity(Gravity.BOTTOM);

        // Needed for showToast in the submit handler; a Context of any other type makes this cast
        // throw ClassCastException.
        activity = (BaseActivityPre) context;

        // findViewById here searches the content view built by onCreateContentView from
        // popup_preview_report_comment.
        favorView = findViewById(R.id.tv_favor);
        unfavorView = findViewById(R.id.tv_unfavor);
        tagLayout = findViewById(R.id.flow_layout);
        markEdit = findViewById(R.id.et_mark);
        submitView = findViewById(R.id.tv_ok);

        favorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favorView.setChecked(true);
                unfavorView.setChecked(false);
                // Tags are offered only with a satisfied rating; the unsatisfied handler hides
                // them again.
                tagLayout.setVisibility(View.VISIBLE);
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no choice yet, 1 satisfied, 0 unsatisfied. The click handlers keep the
                // two views exclusive, so at most one of the checks below matches.
                int satisfied = -1;
                if (favorView.isChecked()) { // 满意
                    satisfied = 1;
                }
                if (unfavorView.isChecked()) { // 不满意
                    satisfied = 0;
                }
                if (satisfied == -1) {
                    activity.showToast("请先选择是否满意");
                    return;
                }

                // Joins the selected tag texts in list order, e.g. selected "A" and "B" give
                // "A,B," and the trailing comma is then removed.
                StringBuilder builder = new StringBuilder();
                for (TagItem item : options) {
                    if (item.selected) {
                        builder.append(item.text).append(",");
                    }
                }

                // A non-empty builder always ends with the comma added after the last tag, so the
                // last comma found is that trailing one.
                if (builder.toString().length() > 0) {
                    builder.deleteCharAt(builder.lastIndexOf(","));
                }
                String tags = builder.toString();
                String remarks = markEdit.getText().toString().trim();

                if (submitListener != null) {
                    // The rating goes out as the string "1" or "0". Tags are sent only for a
                    // satisfied rating, otherwise as an empty string, even if tags were picked
                    // before switching to unsatisfied.
                    submitListener.onSubmit("" + satisfied, satisfied == 1 ? tags : "", remarks);
                }

                // The popup closes even when no listener has been set.
                dismiss();
            }
        });

        unfavorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unfavorView.setChecked(true);
                favorView.setChecked(false);
                tagLayout.setVisibility(View.GONE);
            }
        });
    }

    public void setSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * data is stored even when it is null or has no labels; in that case no adapter is set and the
     * tag layout keeps whatever it showed before.
     */
    public void bindReportData(LabelList data) {
        reportData = data;

        if (data != null && data.getLabels() != null && data.getLabels().size() > 0) {
            for (String label : data.getLabels()) {
                TagItem item = new TagItem();
                item.text = label;
                options.add(item);
            }

            tagLayout.setAdapter(new TagAdapter<TagItem>(options) {

                @Override
                public View getView(FlowLayout parent, int position, TagItem item) {
                    // Each tag is a new TextView from item_layout_grid_choose, inflated with
                    // attachToRoot false because the flow layout adds the view itself.
                    TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.item_layout_grid_choose,
                            parent, false);
                    tv.setText(item.text);

                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    // Copies the layout's selection into the model, which the submit handler
                    // reads.
                    options.get(position).selected = true;
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    options.get(position).selected = false;
                }
            });

        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_preview_report_comment);
    }

    /**
     * satisfy is "1" or "0", tags is a comma-separated list or empty, and remark is the trimmed
     * text.
     */
    public interface OnSubmitListener {
        void onSubmit(String satisfy, String tags, String remark);
    }

    /**
     * One label and whether it is currently selected in the tag layout.
     */
    public static class TagItem {
        public String text;
        public boolean selected;
    }
}
