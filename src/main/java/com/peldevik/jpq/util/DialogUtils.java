/*
 * DialogUtils builds the popups and dialogs shown over an Activity. A two-picker chooser sends its
 * pair of numbers to SelectJiePaiListener.setJiePai. A tabbed file-list popup shows built-in
 * entries, VIP entries and two lists saved as Gson JSON in SharedPreferences, and it writes those
 * lists back after a delete or a rename. A result dialog shows a percentage and moves on to the
 * next level, and there are also a rename input dialog and a VIP prompt. An instance keeps the
 * last picker texts and one MediaPlayer that is reused by taps on recordings, and recyc() releases
 * that player when the owner is done.
 */
package com.peldevik.jpq.util;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.peldevik.jpq.R;
import com.peldevik.jpq.adapter.RecycFilelistDefaultAdapter;
import com.peldevik.jpq.adapter.RecycFilelistMyJpAdapter;
import com.peldevik.jpq.adapter.RecycFilelistMyRecordJpAdapter;
import com.peldevik.jpq.adapter.RecycMyFileAdapter;
import com.peldevik.jpq.bean.RecycFilelistBean;
import com.peldevik.jpq.bean.RecycMyFileBean;
import com.peldevik.jpq.global.GlobalConfig;
import com.peldevik.jpq.model.RecordFileModel;
import com.peldevik.jpq.ui.activity.VipActivity;
import com.peldevik.jpq.view.PickerView;
import com.peldevik.jpq.view.SlideRecyclerView;
import com.peldevik.jpq.view.ZipPasswordDialog;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Popup methods cast the Context to Activity to dim its window, so callers must pass an Activity.
 * The rename and VIP dialogs opened from list rows run on new instances, which share no picker or
 * player state with this one.
 */
public class DialogUtils {
    /**
     * Each instance owns at most one player. It is built on demand in recordAdapterClick and
     * released in recyc().
     */
    private MediaPlayer mMediaPlayer;

    /**
     * showVip calls this when the banner image is tapped, before that dialog is dismissed.
     */
    public interface OnConfirmListener {
        /**
         * 触发确定按钮的回调
         */
        void onConfirm();
    }

    /**
     * These start at "1" to match index 0 of both pickers, so confirming without scrolling reports
     * 1 and 1. Each opening of the picker sets them back to "1".
     */
    private String leftText = "1";
    private String rightText = "1";
    /**
     * Built once in the constructor and handed to the pickers on every opening. The left list
     * holds "1" to "16" and the right list holds "1" to "8", so index 0 of each is "1".
     */
    private final List<String> leftNumbers = new ArrayList<>();
    private final List<String> rightNumbers;

    /**
     * Fills the two picker lists in ascending order, so the text at index i is i + 1. For example,
     * left index 15 reads "16" and right index 7 reads "8".
     */
    public DialogUtils() {
        for (int i = 1; i <= 16; i++) {
            leftNumbers.add(String.valueOf(i));
        }
        rightNumbers = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            rightNumbers.add(String.valueOf(i));
        }

    }

    /**
     * parent is a layout resource id that is inflated afresh only to give showAtLocation a view to
     * anchor on. The popup is placed at the bottom of the screen, and it needs an Activity context
     * for the window-dimming casts.
     */
    public void showBeatSelectDialog(final Context context, int parent, SelectJiePaiListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_beat_select, null);
        final PickerView pickerViewLeft = contentView.findViewById(R.id.pv_left);
        final PickerView pickerViewRight = contentView.findViewById(R.id.pv_right);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        // MATCH_PARENT width makes the sheet span the screen, and the last argument makes the
        // popup focusable from the start.
        final PopupWindow mPopWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        // Lowers the whole Activity window to 0.4 alpha while the popup is up. The dismiss
        // listener below is what sets it back to 1.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.4f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
        mPopWindow.setTouchable(true);
        mPopWindow.setFocusable(true);
        // A non-null background together with setOutsideTouchable(true) lets a tap outside the
        // sheet close it, and that route also goes through the dismiss listener.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        // Runs on every way the popup closes (cancel, confirm or an outside tap), so the window
        // alpha always returns to 1 however the sheet is closed.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
        View rootview = LayoutInflater.from(context).inflate(parent, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        mPopWindow.update();
        // Data is set before selecting index 0 on both pickers so that the wheels show "1" to
        // match the reset texts below. This holds even when the same instance opened the picker
        // before with other values.
        pickerViewLeft.setData(leftNumbers);
        pickerViewRight.setData(rightNumbers);
        pickerViewLeft.setSelected(0);
        pickerViewRight.setSelected(0);
        leftText = "1";
        rightText = "1";
        // Each scroll overwrites the stored text, so confirm reads whichever value was selected
        // last on each wheel.
        pickerViewLeft.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                leftText = text;
            }
        });
        pickerViewRight.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                rightText = text;

            }
        });
        // Cancel closes the sheet without calling the listener, so nothing chosen in the pickers
        // is reported.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }

            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // leftText and rightText only ever hold the "1" defaults or texts that PickerView
                // reports from leftNumbers and rightNumbers, so parseInt gets digit strings here.
                listener.setJiePai(Integer.parseInt(leftText), Integer.parseInt(rightText));
                // The listener is called before dismissing, so the chosen pair is delivered even
                // if the dismiss path changes the window.
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * setJiePai is fed by the picker confirm button, while playAgain and playNext are fed by the
     * two buttons of showPrecision.
     */
    public interface SelectJiePaiListener {
        void setJiePai(int left, int right);

        void playAgain();

        void playNext(int level);
    }


    /**
     * 节拍文件列表的dialog
     *
     * @param context
     * @param parent
     */
    public void showFilelistDialog(final Context context, int parent
            , RecycMyFileAdapter.IVClickListener listener, RecycFilelistDefaultAdapter.DefaultClickListener defaultClickListener) {
        // Loads the saved recordings list. When the stored text parses to null, a new
        // RecordFileModel stands in so that the adapter below can still be built.
        String recordData = (String) SharedPreferencesUtil.getParam(GlobalConfig.RECORD_FILE, "");
        RecordFileModel recordModel = new Gson().fromJson(recordData, RecordFileModel.class);
        if (recordModel == null) {
            recordModel = new RecordFileModel();
        }

        // Two separate empty views are inflated because a View can have only one parent, and each
        // adapter attaches its own.
        View viewEmpty1 = LayoutInflater.from(context).inflate(R.layout.layout_empty, null);
        View viewEmpty2 = LayoutInflater.from(context).inflate(R.layout.layout_empty, null);

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_filelist_dialog, null);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        TextView tv_default_jp = contentView.findViewById(R.id.tv_default_jp);
        TextView tv_my_jp = contentView.findViewById(R.id.tv_my_jp);
        TextView tv_my_record = contentView.findViewById(R.id.tv_my_record);
        LinearLayout ll_default_jp = contentView.findViewById(R.id.ll_default_jp);
        LinearLayout ll_my_jp = contentView.findViewById(R.id.ll_my_jp);
        LinearLayout ll_my_record = contentView.findViewById(R.id.ll_my_record);

        SlideRecyclerView recycDefault = contentView.findViewById(R.id.recyc_free_jp);
        SlideRecyclerView recycMyJp = contentView.findViewById(R.id.recyc_my_jp);
        SlideRecyclerView recycMyRecord = contentView.findViewById(R.id.recyc_my_record);
        SlideRecyclerView recycVip = contentView.findViewById(R.id.recyc_vip_jp);
        // Same popup setup as the picker sheet: full width, bottom placement, 0.4 window alpha
        // while shown, and the alpha restored on dismiss.
        final PopupWindow mPopWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.4f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
        mPopWindow.setTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
        // The parent layout is inflated again only to serve as the anchor for showAtLocation.
        View rootview = LayoutInflater.from(context).inflate(parent, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        mPopWindow.update();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }

            }
        });
        // Confirm only closes the sheet, because choices from the lists are reported at tap time
        // through the adapter listeners, not here.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }
        });

        // The built-in tab starts selected. Each tab click marks its own label, makes its
        // container visible and hides the other two with INVISIBLE, which keeps their layout
        // space.
        tv_default_jp.setSelected(true);
        tv_my_jp.setSelected(false);
        tv_my_record.setSelected(false);
        tv_default_jp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_default_jp.setSelected(true);
                tv_my_jp.setSelected(false);
                tv_my_record.setSelected(false);
                ll_default_jp.setVisibility(View.VISIBLE);
                ll_my_jp.setVisibility(View.INVISIBLE);
                ll_my_record.setVisibility(View.INVISIBLE);
            }
        });
        tv_my_jp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_default_jp.setSelected(false);
                tv_my_jp.setSelected(true);
                tv_my_record.setSelected(false);
                ll_default_jp.setVisibility(View.INVISIBLE);
                ll_my_jp.setVisibility(View.VISIBLE);
                ll_my_record.setVisibility(View.INVISIBLE);
            }
        });
        tv_my_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_default_jp.setSelected(false);
                tv_my_jp.setSelected(false);
                tv_my_record.setSelected(true);
                ll_default_jp.setVisibility(View.INVISIBLE);
                ll_my_jp.setVisibility(View.INVISIBLE);
                ll_my_record.setVisibility(View.VISIBLE);
            }
        });

        // 内置节拍的强弱拍序列
        ArrayList<Integer> towTigers = new ArrayList<>();
        towTigers.add(3);
        towTigers.add(1);
        towTigers.add(1);
        towTigers.add(1);
        ArrayList<Integer> yinghuacao = new ArrayList<>();
        yinghuacao.add(1);
        yinghuacao.add(1);
        yinghuacao.add(1);
        yinghuacao.add(3);

        // Seven entries, matching the "7" given for the first VIP item below. The four-entry lists
        // go with the "4" items, and towTigers is reused as the same list object by the third VIP
        // entry.
        ArrayList<Integer> normal3 = new ArrayList<>();
        normal3.add(3);
        normal3.add(1);
        normal3.add(1);
        normal3.add(3);
        normal3.add(1);
        normal3.add(1);
        normal3.add(1);

        ArrayList<Integer> normal4 = new ArrayList<>();
        normal4.add(3);
        normal4.add(1);
        normal4.add(1);
        normal4.add(1);

        // Built-in free list with two entries, passed unchanged to adapter_default.
        List<RecycFilelistBean> datas = new ArrayList<RecycFilelistBean>();
        datas.add(new RecycFilelistBean(false, "两只老虎", "4", "4", 80, towTigers));
        datas.add(new RecycFilelistBean(false, "樱花草", "4", "4", 83, yinghuacao));

        // VIP list with three entries, shown in recycVip through its own adapter, whose listener
        // decides whether a tap plays or prompts.
        List<RecycFilelistBean> vipdatas = new ArrayList<RecycFilelistBean>();
        vipdatas.add(new RecycFilelistBean(false, "Money-Pink Floyd", "7", "4", 126, normal3));
        vipdatas.add(new RecycFilelistBean(false, "Hey Jude-Beatles", "4", "4", 74, normal4));
        vipdatas.add(new RecycFilelistBean(false, "Sub Division Example", "4", "4", 120, towTigers));

        // Loads the user's saved list. Unlike the recordings list, an empty or null string is
        // checked first and replaced by a model holding an empty list, so the adapter never gets a
        // null list.
        String jiePaiS = (String) SharedPreferencesUtil.getParam(GlobalConfig.JIEPAI_FILE, "");
        RecordFileModel selecteModel;
        if (jiePaiS == null || "".equals(jiePaiS)) {
            List<RecycMyFileBean> data = new ArrayList<>();
            selecteModel = new RecordFileModel();
            selecteModel.setmData(data);
        } else {
            selecteModel = new Gson().fromJson(jiePaiS, RecordFileModel.class);
        }

        // The free and VIP lists share the same adapter class and row layout, and only the
        // listeners attached below make them behave differently.
        final RecycFilelistDefaultAdapter adapter_default = new RecycFilelistDefaultAdapter(R.layout.layout_item_filelist_recyc_default, datas);
        final RecycFilelistDefaultAdapter adapter_vip = new RecycFilelistDefaultAdapter(R.layout.layout_item_filelist_recyc_default, vipdatas);
        final RecycFilelistMyJpAdapter adapter_my_jp = new RecycFilelistMyJpAdapter(R.layout.layout_item_filelist_recyc_my_jp, selecteModel.getmData());
        // An empty view is shown when the saved list has no rows, and likewise for the recordings
        // adapter.
        adapter_my_jp.setEmptyView(viewEmpty1);
        final RecycFilelistMyRecordJpAdapter adapter_my_record = new RecycFilelistMyRecordJpAdapter(R.layout.layout_item_filelist_recyc_my_record, recordModel.getmData());
        adapter_my_record.setEmptyView(viewEmpty2);

        recycDefault.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycMyJp.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycMyRecord.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycVip.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycDefault.setAdapter(adapter_default);
        recycMyJp.setAdapter(adapter_my_jp);
        recycMyRecord.setAdapter(adapter_my_record);
        recycVip.setAdapter(adapter_vip);

        // The adapter chooses which of the two callbacks runs. onJiePai here opens the VIP prompt,
        // whose banner starts VipActivity, and onVipJiePai passes the tap on to the caller.
        adapter_vip.setListener(new RecycFilelistDefaultAdapter.DefaultClickListener() {
            @Override
            public void onJiePai(String leftJie, String rightJie, int bmp, int p, BaseQuickAdapter adapter) {
                // A new DialogUtils is enough here because showVip uses no instance fields.
                new DialogUtils().showVip(context, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        context.startActivity(new Intent(context, VipActivity.class));
                    }
                });
            }

            @Override
            public void onVipJiePai(String leftJie, String rightJie, int bmp, int p, BaseQuickAdapter adapter) {
                // The adapter argument is replaced with adapter_vip, so the caller can tell which
                // list the tap came from.
                defaultClickListener.onJiePai(leftJie, rightJie, bmp, p, adapter_vip);
            }
        });
        // Both callbacks of the free list lead to the caller's onJiePai with adapter_default, so a
        // free entry plays whichever path the adapter takes.
        adapter_default.setListener(new RecycFilelistDefaultAdapter.DefaultClickListener() {
            @Override
            public void onJiePai(String leftJie, String rightJie, int bmp, int p, BaseQuickAdapter adapter) {
                defaultClickListener.onJiePai(leftJie, rightJie, bmp, p, adapter_default);
            }

            @Override
            public void onVipJiePai(String leftJie, String rightJie, int bmp, int p, BaseQuickAdapter adapter) {
                // A member's tap on a free beat plays it too.
                defaultClickListener.onJiePai(leftJie, rightJie, bmp, p, adapter_default);
            }
        });
        // For saved entries, onClick and onShare do nothing. Delete and rename change both the
        // shown row and the stored JSON at the same index p.
        adapter_my_jp.setListener(new RecycMyFileAdapter.IVClickListener() {
            @Override
            public void onClick(String jiePaiFile, int p) {

            }

            @Override
            public void onShare(String jiePaiFile) {

            }

            @Override
            public void onDelete(String jiePaiFile, int p) {
                // The row is removed from the adapter list, and then the stored model is read
                // again, loses the same index and is written back. This relies on the stored order
                // still matching the displayed order at position p.
                List<RecycMyFileBean> datas = adapter_my_jp.getData();
                datas.remove(p);
                String jiePaiS = (String) SharedPreferencesUtil.getParam(GlobalConfig.JIEPAI_FILE, "");
                RecordFileModel selecteModel = new Gson().fromJson(jiePaiS, RecordFileModel.class);
                selecteModel.getmData().remove(p);
                SharedPreferencesUtil.setParam(GlobalConfig.JIEPAI_FILE, new Gson().toJson(selecteModel));
                adapter_my_jp.notifyDataSetChanged();
            }

            @Override
            public void onRename(String jiePaiFile, int p) {
                // The text typed into the rename dialog arrives as the new name.
                new DialogUtils().showRename(context, new ZipPasswordDialog.OnConfirmListener() {

                    @Override
                    public void onConfirmClick(String name) {
                        // The shown row and the stored entry at p both receive the new name, and
                        // then the list is redrawn.
                        List<RecycMyFileBean> datas = adapter_my_jp.getData();
                        datas.get(p).setName(name);

                        String jiePaiS = (String) SharedPreferencesUtil.getParam(GlobalConfig.JIEPAI_FILE, "");
                        RecordFileModel selecteModel = new Gson().fromJson(jiePaiS, RecordFileModel.class);
                        selecteModel.getmData().get(p).setName(name);
                        SharedPreferencesUtil.setParam(GlobalConfig.JIEPAI_FILE, new Gson().toJson(selecteModel));
                        adapter_my_jp.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
            }

            @Override
            public void onJiePai(String leftJie, String rightJie, int bmp, int p, BaseQuickAdapter adapter) {
                // Play requests for saved entries go to the caller's IVClickListener with
                // adapter_my_jp attached.
                listener.onJiePai(leftJie, rightJie, bmp, p, adapter_my_jp);
            }
        });

        // Recordings handle a tap as a play or stop toggle, and they can also share, delete or
        // rename. onJiePai does nothing for them.
        adapter_my_record.setListener(new RecycMyFileAdapter.IVClickListener() {
            @Override
            public void onClick(String jiePaiFile, int p) {
                recordAdapterClick(context, adapter_my_record, jiePaiFile, p);
            }

            @Override
            public void onShare(String jiePaiFile) {
                // Each recording sits in the app's external "record" directory as <name>.m4a, so
                // the entry "take1" is shared as record/take1.m4a.
                ShareFileUtils.shareAudio(context, new File(context.getExternalFilesDir("record") + "/" + jiePaiFile + ".m4a"));
            }

            @Override
            public void onDelete(String jiePaiFile, int p) {
                List<RecycMyFileBean> datas = adapter_my_record.getData();
                datas.remove(p);
                // The file delete result is not checked, so the row and the stored entry are
                // removed whether or not the file went away.
                FileUtils.delete(context.getExternalFilesDir("record") + "/" + jiePaiFile + ".m4a");
                String recordS = (String) SharedPreferencesUtil.getParam(GlobalConfig.RECORD_FILE, "");
                RecordFileModel selecteModel = new Gson().fromJson(recordS, RecordFileModel.class);
                selecteModel.getmData().remove(p);
                SharedPreferencesUtil.setParam(GlobalConfig.RECORD_FILE, new Gson().toJson(selecteModel));
                adapter_my_record.notifyDataSetChanged();
            }

            @Override
            public void onRename(String jiePaiFile, int p) {
                new DialogUtils().showRename(context, new ZipPasswordDialog.OnConfirmListener() {

                    @Override
                    public void onConfirmClick(String name) {
                        // Each recording file is named after its list entry, so a rename changes
                        // the .m4a file first and then, only if the file took the new name, the
                        // stored name, keeping the two in step. Only the new file name is passed,
                        // not a path.
                        if (!FileUtils.rename(context.getExternalFilesDir("record") + "/" + jiePaiFile + ".m4a", name + ".m4a")) {
                            return;
                        }
                        List<RecycMyFileBean> datas = adapter_my_record.getData();
                        datas.get(p).setName(name);
                        String recordS = (String) SharedPreferencesUtil.getParam(GlobalConfig.RECORD_FILE, "");
                        RecordFileModel selecteModel = new Gson().fromJson(recordS, RecordFileModel.class);
                        selecteModel.getmData().get(p).setName(name);
                        SharedPreferencesUtil.setParam(GlobalConfig.RECORD_FILE, new Gson().toJson(selecteModel));
                        adapter_my_record.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
            }

            @Override
            public void onJiePai(String leftJie, String rightJie, int bmp, int p, BaseQuickAdapter adapter) {

            }
        });
    }

    /**
     * Toggles looping playback for one recording row. First every row's play flag is cleared, and
     * then either the tapped file starts or the current player is torn down. Any tap while
     * something plays stops it without starting the new row. For example, tap row 2 and it plays;
     * tap row 5 and everything stops with no row marked; tap row 5 again and it plays.
     */
    private void recordAdapterClick(Context context, BaseQuickAdapter adapter_my_record, String jiePaiFile, int p) {

        // All flags are cleared first so that at most one row ends up marked as playing.
        List<RecycMyFileBean> datas = adapter_my_record.getData();
        for (RecycMyFileBean bean : datas) {
            bean.setPlayStyle(false);
        }
        File file = new File(context.getExternalFilesDir("record") + "/" + jiePaiFile + ".m4a");
        if (!StringUtils.isSpace(file.getAbsolutePath())) {
            // The player is created lazily and stays null after a stop or recyc(), so the next
            // start always works on a new player.
            if (mMediaPlayer == null) mMediaPlayer = new MediaPlayer();
            // setLooping(true) is set before prepareAsync, so during preparation isPlaying is
            // false but isLooping is true. A second tap in that window therefore takes the stop
            // branch.
            if (!mMediaPlayer.isPlaying() && !mMediaPlayer.isLooping()) {
                datas.get(p).setPlayStyle(true);
                try {
                    mMediaPlayer.setDataSource(file.getAbsolutePath());
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mMediaPlayer.setLooping(true);
                    // prepareAsync returns before the file is ready, so start() is left to the
                    // prepared callback.
                    mMediaPlayer.prepareAsync();
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            mMediaPlayer.start();
                        }
                    });
                } catch (Exception e) {
                    // A failure while setting up the source (for example a missing file) shows a
                    // toast and unmarks the row. The list is still redrawn below.
                    ToastUtils.showShort("文件出错");
                    datas.get(p).setPlayStyle(false);
                }
            } else {
                // A released player cannot be reused, which is why it is nulled here and rebuilt
                // on the next tap.
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
                datas.get(p).setPlayStyle(false);
            }
        }
        // Redraws in every branch so that the cleared and set play flags show up.
        adapter_my_record.notifyDataSetChanged();
    }


    /**
     * 显示精度
     */
    public void showPrecision(final Context context, double precision, final int level, final SelectJiePaiListener listener) {
        // A modal result dialog that ignores back presses and outside taps, so it closes only
        // through its two buttons.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_show_precision, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            // Width is 5/6 of the screen, with integer division done first: 1080 px gives 1080 / 6
            // * 5 = 900. The transparent background lets the layout's own background show, and
            // clearing ALT_FOCUSABLE_IM allows the keyboard for any input in the content.
            dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 6 * 5, ActionBar.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        TextView tv_play_agin = view.findViewById(R.id.tv_play_agin);
        TextView tv_next = view.findViewById(R.id.tv_next);
        TextView tv_presicion = view.findViewById(R.id.tv_presicion);
        // The fraction is rounded up to a whole percent, so 0.873 becomes 87.3 and then 88, and
        // 1.0 shows "100%".
        int percent = (int) Math.ceil(precision * 100);
        LogUtils.d(percent);
        tv_presicion.setText(percent + "%");
        tv_play_agin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.playAgain();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Levels cycle, so level 3 moves on to 1 and any other level moves on to level + 1
                // (level 2 gives playNext(3)).
                if (level == 3) {
                    listener.playNext(1);
                } else {
                    listener.playNext(level + 1);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 重命名
     */
    public void showRename(final Context context, ZipPasswordDialog.OnConfirmListener onConfirmListener) {
        // The rename dialog closes on the back key but not on an outside tap. The typed text goes
        // to the listener only through confirm.
        View view = LayoutInflater.from(context).inflate(R.layout.add_playlist_dialog, null);
        EditText et = view.findViewById(R.id.edit_name);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        // show() runs before setContentView and setLayout, which is when the dialog window exists
        // and its content can be replaced.
        dialog.show();
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 6 * 5, ActionBar.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        TextView tvCancel = view.findViewById(R.id.tv_cancle);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input keeps the dialog open with a toast. Text made only of spaces is not
                // trimmed and passes through as the new name.
                if ("".equals(et.getText().toString()) || et.getText().toString() == null) {
                    ToastUtils.showShort("请输入有效名字");
                    return;
                }
                // When the input method is active, its soft keyboard is toggled before the dialog
                // closes.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // 得到InputMethodManager的实例
                if (imm.isActive()) {
                    // 如果开启
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The raw text goes to the listener before dismissing, so the listener runs even
                // if dismissal fails.
                onConfirmListener.onConfirmClick(et.getText().toString());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Vip弹窗
     */
    public void showVip(final Context context, OnConfirmListener onConfirmListener) {
        // The VIP prompt closes on the back key or through the close icon, and tapping the banner
        // image runs the confirm callback.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_vip, null);
        EditText et = view.findViewById(R.id.edit_name);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 6 * 5, ActionBar.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
        ImageView iv_vip_bg = view.findViewById(R.id.iv_vip_bg);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // The callback runs first and the dialog closes afterwards, so an Activity started by the
        // callback opens while this dialog is still dismissing.
        iv_vip_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmListener.onConfirm();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Releases the shared player and clears the reference, so a later recording tap builds a new
     * one. Play flags on rows are left as they were.
     */
    public void recyc() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
