package com.peldevik.jpq;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Binding helpers of the home page's panel labels.
 */
public class DataBindingHelper {
    //选中的标签加粗显示
    public static void tvSetSelet(TextView textView, boolean isSelect) {
        textView.setSelected(isSelect);
        textView.setTypeface(null, isSelect ? Typeface.BOLD : Typeface.NORMAL);
    }
}
