package com.peldevik.jpq.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list of the beat list dialog; each row carries its own play, rename and delete buttons.
 */
public class SlideRecyclerView extends RecyclerView {
    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
