/*
 * Binds RecycMyFileBean rows with the same name, info and play icon as the built-in list. Taps on
 * the row and on its three action views all go through one shared handler to an IVClickListener,
 * which tells them apart by view id. The isJp flag is fixed at construction. It decides whether
 * the share view is shown and whether a plain row tap reports the beat's values or only the file
 * name.
 */
package com.peldevik.jpq.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevik.jpq.R;
import com.peldevik.jpq.bean.RecycMyFileBean;

import java.util.List;

/**
 * My beats (isJp) or my recordings. A tapped beat calls onJiePai, a tapped recording onClick;
 * each row has rename and delete, and recordings also share.
 */
public class RecycMyFileAdapter extends BaseQuickAdapter<RecycMyFileBean, BaseViewHolder> {
    public interface IVClickListener {
        void onClick(String fileName, int p);

        void onShare(String fileName);

        void onDelete(String fileName, int p);

        void onRename(String fileName, int p);

        void onJiePai(String leftJP, String rightJP, int bmp, int pos, BaseQuickAdapter adapter);
    }

    private final boolean isJp;
    private IVClickListener listener;

    public RecycMyFileAdapter(int layoutResId, List<RecycMyFileBean> data, boolean isJp) {
        super(layoutResId, data);
        this.isJp = isJp;
    }

    public void setListener(IVClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RecycMyFileBean item) {
        // The info line is built the same way as in RecycFilelistDefaultAdapter, for example "3/4
        // 90BPM".
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_info, item.getLeftJP() + "/" + item.getRightJP() + "  " + item.getBmp() + "BPM");
        helper.getView(R.id.iv_play).setSelected(item.isPlayStyle());
        // GONE also takes the share view out of the layout, so the remaining actions close up.
        helper.getView(R.id.tv_share).setVisibility(isJp ? View.GONE : View.VISIBLE);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it reflects where the row is now rather
                // than where it was bound; it may be -1 while the row is leaving the list.
                int p = helper.getAdapterPosition();
                if (listener == null) {
                    return;
                }
                // Action views are matched first; any other id, meaning the row itself, falls
                // through to the isJp branch.
                if (v.getId() == R.id.tv_share) {
                    listener.onShare(item.getName());
                } else if (v.getId() == R.id.tv_rename) {
                    listener.onRename(item.getName(), p);
                } else if (v.getId() == R.id.tv_delete) {
                    listener.onDelete(item.getName(), p);
                } else if (isJp) {
                    listener.onJiePai(item.getLeftJP(), item.getRightJP(), item.getBmp(), p, RecycMyFileAdapter.this);
                } else {
                    listener.onClick(item.getName(), p);
                }
            }
        };
        // One handler serves all four views, so a new action view needs its own id branch above
        // and its own setOnClickListener below.
        helper.itemView.setOnClickListener(click);
        // The action views have their own listener and consume their taps, so a tap on share,
        // rename or delete is not also reported as a row tap.
        helper.getView(R.id.tv_share).setOnClickListener(click);
        helper.getView(R.id.tv_rename).setOnClickListener(click);
        helper.getView(R.id.tv_delete).setOnClickListener(click);
    }
}
