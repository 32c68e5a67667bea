package com.peldevik.jpq.model;

import com.peldevik.jpq.bean.RecycMyFileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved beats or recordings, stored as JSON under JIEPAI_FILE or RECORD_FILE.
 */
public class RecordFileModel {
    private List<RecycMyFileBean> mData = new ArrayList<>();

    public List<RecycMyFileBean> getmData() {
        return mData;
    }

    public void setmData(List<RecycMyFileBean> mData) {
        this.mData = mData;
    }
}
