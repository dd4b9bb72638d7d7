/*
 * Stand-in for AndroidSpan's me.jamesxu.androidspan.AndroidSpan (the library is not served here):
 * builds a SpannableStringBuilder from plain and coloured pieces of text.
 */
package me.jamesxu.androidspan;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class AndroidSpan {

    private SpannableStringBuilder spanText = new SpannableStringBuilder();

    public AndroidSpan drawCommonSpan(String text) {
        spanText.append(text);
        return this;
    }

    public AndroidSpan drawForegroundColor(String text, int color) {
        int start = spanText.length();
        spanText.append(text);
        spanText.setSpan(new ForegroundColorSpan(color), start, spanText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder getSpanText() {
        return spanText;
    }
}
