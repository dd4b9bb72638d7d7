/*
 * Drives ReportCommentPopup inside PopupHostActivity. setUp builds the popup, binds three labels,
 * records onSubmit's three strings and shows it. Clicking tv_ok before a choice only shows a
 * toast. Choosing favour reveals the label flow layout, and the submission carries 1 or 0, the
 * chosen labels joined by commas, and the trimmed remark. Each click idles the main looper so
 * posted work finishes before the asserts.
 */
package com.bradenia.killdebug.baselib.view.popup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bradenia.killdebug.baselib.R;
import com.bradenia.killdebug.baselib.bean.LabelList;
import com.bradenia.killdebug.boss.view.choose.PopupHostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReportCommentPopupTest {
    private ReportCommentPopup popup;
    /**
     * Stays null until onSubmit runs; each test checks it after its last tv_ok click.
     */
    private String[] submitted;

    @Before
    public void setUp() {
        PopupHostActivity activity = Robolectric.buildActivity(PopupHostActivity.class).setup().get();
        popup = new ReportCommentPopup.Builder(activity).create();
        LabelList labels = new LabelList();
        labels.setLabels(Arrays.asList("准时", "专业", "细致"));
        popup.bindReportData(labels);
        popup.setSubmitListener(new ReportCommentPopup.OnSubmitListener() {
            @Override
            public void onSubmit(String satisfy, String tags, String remark) {
                submitted = new String[]{satisfy, tags, remark};
            }
        });
        popup.showPopupWindow();
    }

    private void click(int id) {
        popup.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void handsSatisfiedTheChosenTagsAndTheRemark() {
        click(R.id.tv_ok);
        assertEquals("请先选择是否满意", ShadowToast.getTextOfLatestToast());

        click(R.id.tv_favor);
        ViewGroup tags = popup.findViewById(R.id.flow_layout);
        assertEquals(View.VISIBLE, tags.getVisibility());
        tags.getChildAt(0).performClick();
        // Picking children 0 and 2 selects the first and third labels, which are submitted joined
        // by a comma with no space.
        tags.getChildAt(2).performClick();
        ((EditText) popup.findViewById(R.id.et_mark)).setText(" 下次提前联系 ");
        // The remark has a leading and a trailing space and the expected value has neither, so the
        // popup trims the remark before submitting.
        click(R.id.tv_ok);

        assertEquals(Arrays.asList("1", "准时,细致", "下次提前联系"), Arrays.asList(submitted));
        // A valid submit also dismisses the popup.
        assertEquals(false, popup.isShowing());
    }

    @Test
    public void unsatisfiedHidesTheTagsAndSendsNone() {
        click(R.id.tv_favor);
        ViewGroup tags = popup.findViewById(R.id.flow_layout);
        tags.getChildAt(1).performClick();
        // Switching to unfavour after a label was picked hides the tags and discards the pick, so
        // the submission is 0 with empty tags and an empty remark.
        click(R.id.tv_unfavor);
        assertEquals(View.GONE, tags.getVisibility());
        click(R.id.tv_ok);

        assertEquals(Arrays.asList("0", "", ""), Arrays.asList(submitted));
    }
}
