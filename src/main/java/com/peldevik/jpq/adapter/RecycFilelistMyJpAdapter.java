package com.peldevik.jpq.adapter;

import com.peldevik.jpq.bean.RecycMyFileBean;

import java.util.List;

/**
 * My beats in the beat list dialog.
 */
public class RecycFilelistMyJpAdapter extends RecycMyFileAdapter {
    public RecycFilelistMyJpAdapter(int layoutResId, List<RecycMyFileBean> data) {
        super(layoutResId, data, true);
    }
}
