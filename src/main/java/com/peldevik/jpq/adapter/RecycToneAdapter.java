/*
 * Shows each tone's name and marks its select icon from the bean's isSelect flag. It keeps no
 * selection of its own, so changing the choice means updating the beans and notifying the adapter.
 */
package com.peldevik.jpq.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevik.jpq.R;
import com.peldevik.jpq.model.RecycToneBean;

import java.util.List;

public class RecycToneAdapter extends BaseQuickAdapter<RecycToneBean, BaseViewHolder> {
    public RecycToneAdapter(int layoutResId, List<RecycToneBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecycToneBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.getView(R.id.iv_select).setSelected(item.isSelect());
    }
}
