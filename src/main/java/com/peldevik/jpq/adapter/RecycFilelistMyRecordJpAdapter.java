package com.peldevik.jpq.adapter;

import com.peldevik.jpq.bean.RecycMyFileBean;

import java.util.List;

/**
 * My recordings in the beat list dialog.
 */
public class RecycFilelistMyRecordJpAdapter extends RecycMyFileAdapter {
    public RecycFilelistMyRecordJpAdapter(int layoutResId, List<RecycMyFileBean> data) {
        super(layoutResId, data, false);
    }
}
