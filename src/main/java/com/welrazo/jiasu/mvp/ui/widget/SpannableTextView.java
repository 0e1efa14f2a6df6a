/*
 * Sets the view's text with every non-overlapping occurrence of a highlight string recoloured and
 * resized. The search resumes at the end of each match, and a null or empty highlight leaves the
 * text plain.
 */
package com.welrazo.jiasu.mvp.ui.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text shows every occurrence of a highlight in another colour and size.
 */
public class SpannableTextView extends AppCompatTextView {

    public SpannableTextView(Context context) {
        super(context);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpecifiedTextsColor(String text, String highlight, int color, int sizeSp) {
        SpannableString ss = new SpannableString(text);
        if (!TextUtils.isEmpty(highlight)) {
            // Example: for text aXbXX and highlight X, indexes 1, 3 and 4 are marked. For text XXX
            // and highlight XX, only index 0 matches, because the next search starts at 2.
            int start = text.indexOf(highlight);
            while (start >= 0) {
                int end = start + highlight.length();
                ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The true flag reads the size as density-independent pixels.
                ss.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(highlight, end);
            }
        }
        // Each call replaces the earlier text and all of its spans.
        setText(ss);
    }
}
