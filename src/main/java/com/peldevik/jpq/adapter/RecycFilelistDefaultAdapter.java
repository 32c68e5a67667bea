/*
 * Fills each row of a beat list from a RecycFilelistBean: the name, a left/right pair with its
 * BPM, and the play icon's selected state. Row taps go to one listener that is set after
 * construction.
 */
package com.peldevik.jpq.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevik.jpq.R;
import com.peldevik.jpq.bean.RecycFilelistBean;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import java.util.List;

/**
 * Built-in beats. A tapped row calls onVipJiePai for a member and onJiePai otherwise.
 */
public class RecycFilelistDefaultAdapter extends BaseQuickAdapter<RecycFilelistBean, BaseViewHolder> {
    public interface DefaultClickListener {
        void onJiePai(String leftJP, String rightJP, int bmp, int pos, BaseQuickAdapter adapter);

        void onVipJiePai(String leftJP, String rightJP, int bmp, int pos, BaseQuickAdapter adapter);
    }

    private DefaultClickListener listener;

    public RecycFilelistDefaultAdapter(int layoutResId, List<RecycFilelistBean> data) {
        super(layoutResId, data);
    }

    public void setListener(DefaultClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RecycFilelistBean item) {
        // Builds the info line from the bean, so leftJP "3", rightJP "4" and bmp 90 show as "3/4
        // 90BPM", with two spaces before the tempo.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_info, item.getLeftJP() + "/" + item.getRightJP() + "  " + item.getBmp() + "BPM");
        // The play icon mirrors the bean's flag, so to mark another row as playing, update the
        // beans and notify the adapter.
        helper.getView(R.id.iv_play).setSelected(item.isPlayStyle());
        // A new listener is attached on every bind. It reads the row position with
        // getAdapterPosition at tap time, so the position stays right after rows move, but it can
        // be -1 while a row is being removed.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before setListener has been called are dropped.
                if (listener == null) {
                    return;
                }
                // Membership is checked at tap time, not at bind time, so a change takes effect
                // without rebinding the list.
                if (SharedPreferencesUtil.isVip()) {
                    listener.onVipJiePai(item.getLeftJP(), item.getRightJP(), item.getBmp(), helper.getAdapterPosition(), RecycFilelistDefaultAdapter.this);
                } else {
                    listener.onJiePai(item.getLeftJP(), item.getRightJP(), item.getBmp(), helper.getAdapterPosition(), RecycFilelistDefaultAdapter.this);
                }
            }
        });
    }
}
