/*
 * Lists one of two kinds of saved entries, chosen by the boolean intent extra "isJp". These are
 * beat presets stored under JIEPAI_FILE or recordings stored under RECORD_FILE, each kept in
 * shared preferences as a Gson JSON RecordFileModel. initParam loads that model and builds the
 * adapter, and initData attaches the listener set for the chosen kind. Delete and rename change
 * position p both in the adapter's list and in a freshly parsed stored model, then write the model
 * back, so the two lists must stay in the same order. Recordings play as looping .m4a files from
 * the app's external "record" directory, while beat entries drive the metronome view.
 */
package com.peldevik.jpq.ui.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.peldevik.jpq.R;
import com.peldevik.jpq.adapter.RecycMyFileAdapter;
import com.peldevik.jpq.bean.RecycMyFileBean;
import com.peldevik.jpq.databinding.ActivityMyFileBinding;
import com.peldevik.jpq.global.GlobalConfig;
import com.peldevik.jpq.model.RecordFileModel;
import com.peldevik.jpq.util.DialogUtils;
import com.peldevik.jpq.util.ShareFileUtils;
import com.peldevik.jpq.view.ZipPasswordDialog;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MyFileActivity extends BaseActivity<ActivityMyFileBinding, BaseViewModel> {


    /**
     * Stays false when there is no intent or the extra is absent, which selects the recordings
     * list.
     */
    private boolean isJp;
    private RecordFileModel selecteModel;
    private RecycMyFileAdapter adapter_my_file;
    private MediaPlayer mMediaPlayer;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_file;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {

            isJp = getIntent().getBooleanExtra("isJp", false);
        }
        selecteModel = null;
        if (isJp) {
            String jiePaiS = (String) SharedPreferencesUtil.getParam(GlobalConfig.JIEPAI_FILE, "");
            selecteModel = new Gson().fromJson(jiePaiS, RecordFileModel.class);
        } else {
            String recordS = (String) SharedPreferencesUtil.getParam(GlobalConfig.RECORD_FILE, "");
            selecteModel = new Gson().fromJson(recordS, RecordFileModel.class);

        }
        // A missing model falls back to an empty one, so the adapter always receives a data list
        // from getmData().
        if (selecteModel == null) {
            selecteModel = new RecordFileModel();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        adapter_my_file = new RecycMyFileAdapter(R.layout.layout_item_recyc_my_file, selecteModel.getmData(), isJp);
        adapter_my_file.setEmptyView(view);
        mMediaPlayer = new MediaPlayer();
    }

    /**
     * One flag for the whole screen that records whether the metronome animation is running.
     * Tapping any beat entry while it is true stops the animation instead of switching to that
     * entry.
     */
    private boolean playStyle;

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.with(this)
                .reset()
                .statusBarColor("#F0F4F7")
                .fitsSystemWindows(true)
                .init();
        binding.tvTitle.setText(isJp ? "我的节拍" : "我的录音");
        binding.recycMyFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recycMyFile.setAdapter(adapter_my_file);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isJp) {
            adapter_my_file.setListener(new RecycMyFileAdapter.IVClickListener() {


                @Override
                public void onClick(String fileName, int p) {

                }

                @Override
                public void onShare(String fileName) {
                }

                @Override
                public void onDelete(String fileName, int p) {
                    // The entry is removed from the adapter list first and then from the stored
                    // list at the same index p, so both must hold entries in the same order.
                    List<RecycMyFileBean> datas = adapter_my_file.getData();
                    datas.remove(p);
                    String jiePaiS = (String) SharedPreferencesUtil.getParam(GlobalConfig.JIEPAI_FILE, "");
                    // This local variable shadows the field, so the field keeps the model loaded
                    // in initParam while the preferences receive the updated copy.
                    RecordFileModel selecteModel = new Gson().fromJson(jiePaiS, RecordFileModel.class);
                    selecteModel.getmData().remove(p);

                    SharedPreferencesUtil.setParam(GlobalConfig.JIEPAI_FILE, new Gson().toJson(selecteModel));
                    adapter_my_file.notifyDataSetChanged();
                }

                @Override
                public void onRename(String fileName, int p) {
                    new DialogUtils().showRename(MyFileActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmClick(String name) {
                            List<RecycMyFileBean> datas = adapter_my_file.getData();
                            // Beat entries have no file behind them, so a rename only changes the
                            // stored and displayed name.
                            datas.get(p).setName(name);
                            String jiePaiS = (String) SharedPreferencesUtil.getParam(GlobalConfig.JIEPAI_FILE, "");
                            RecordFileModel selecteModel = new Gson().fromJson(jiePaiS, RecordFileModel.class);
                            selecteModel.getmData().get(p).setName(name);

                            SharedPreferencesUtil.setParam(GlobalConfig.JIEPAI_FILE, new Gson().toJson(selecteModel));
                            adapter_my_file.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });

                }

                @Override
                public void onJiePai(String left, String right, int bmp, int p, BaseQuickAdapter adapter) {

                    List<RecycMyFileBean> datas = adapter_my_file.getData();

                    // Every play flag is cleared first, so at most one row is ever marked playing.
                    for (RecycMyFileBean bean : datas) {
                        bean.setPlayStyle(false);
                    }
                    // Acts as a toggle. If the animation is running it stops, and every row ends
                    // up not playing. Otherwise the view starts with entry p's values and row p is
                    // marked playing.
                    if (playStyle) {
                        binding.metronomeView.stopAnimation();

                        datas.get(p).setPlayStyle(false);
                        playStyle = false;
                    } else {
                        // left must hold a decimal integer, or parseInt throws a
                        // NumberFormatException.
                        binding.metronomeView.setParams(Integer.parseInt(left), 10,
                                bmp, 1);
                        binding.metronomeView.setMetronomeIntensity(datas.get(p).getBeats());
                        datas.get(p).setPlayStyle(true);
                        playStyle = true;
                    }
                    adapter_my_file.notifyDataSetChanged();
                }

            });


        } else {
            adapter_my_file.setListener(new RecycMyFileAdapter.IVClickListener() {
                @Override
                public void onJiePai(String left, String right, int bmp, int p, BaseQuickAdapter adapter) {


                }

                @Override
                public void onClick(String fileName, int p) {

                    List<RecycMyFileBean> datas = adapter_my_file.getData();

                    // Every play flag is cleared first, so only the row that starts playing below
                    // keeps its flag.
                    for (RecycMyFileBean bean : datas) {
                        bean.setPlayStyle(false);
                    }
                    // The file is found by its name in the record directory. For example, fileName
                    // "take1" resolves to <external files>/record/take1.m4a.
                    File file = new File(getExternalFilesDir("record") + "/" + fileName + ".m4a");
                    if (!StringUtils.isSpace(file.getAbsolutePath())) {
                        // The stop branch below releases the player and sets it to null, so the
                        // next tap needs a new player.
                        if (mMediaPlayer == null) {
                            mMediaPlayer = new MediaPlayer();
                        }
                        // An idle player starts the tapped file. If a file is already playing, any
                        // tap stops and releases the player instead. For example, while entry 0
                        // plays, tapping entry 2 stops playback and leaves every row unmarked.
                        if (!mMediaPlayer.isPlaying() && !mMediaPlayer.isLooping()) {
                            datas.get(p).setPlayStyle(true);
                            try {
                                mMediaPlayer.setDataSource(file.getAbsolutePath());
                                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                mMediaPlayer.setLooping(true);
                                // Preparation runs asynchronously, so playback begins only in
                                // onPrepared. Looping keeps isPlaying true until a later tap stops
                                // it.
                                mMediaPlayer.prepareAsync();
                                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        mMediaPlayer.start();
                                    }
                                });

                            } catch (Exception e) {
                                // If setting up the file fails, the user sees a toast and the row
                                // goes back to not playing.
                                ToastUtils.showShort("文件出错");
                                datas.get(p).setPlayStyle(false);
                            }
                        } else {
                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                            datas.get(p).setPlayStyle(false);
                        }
                    }
                    adapter_my_file.notifyDataSetChanged();
                }

                @Override
                public void onShare(String fileName) {
                    ShareFileUtils.shareAudio(MyFileActivity.this, new File(getExternalFilesDir("record") + "/" + fileName + ".m4a"));
                }

                @Override
                public void onDelete(String fileName, int p) {

                    List<RecycMyFileBean> datas = adapter_my_file.getData();
                    datas.remove(p);
                    // Deletes the file at the same path that playback and sharing build from the
                    // entry name.
                    FileUtils.delete(getExternalFilesDir("record") + "/" + fileName + ".m4a");
                    String recordS = (String) SharedPreferencesUtil.getParam(GlobalConfig.RECORD_FILE, "");
                    // Unlike the beat branch, this assigns the field itself, so selecteModel now
                    // holds the model that is saved next.
                    selecteModel = new Gson().fromJson(recordS, RecordFileModel.class);
                    selecteModel.getmData().remove(p);

                    SharedPreferencesUtil.setParam(GlobalConfig.RECORD_FILE, new Gson().toJson(selecteModel));
                    adapter_my_file.notifyDataSetChanged();
                }

                @Override
                public void onRename(String fileName, int p) {
                    new DialogUtils().showRename(MyFileActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmClick(String name) {

                            // The second argument is a bare file name, so the file stays in the
                            // record directory under its new name. If the file cannot take that
                            // name (another recording has it), the entry keeps its old name too.
                            if (!FileUtils.rename(getExternalFilesDir("record") + "/" + fileName + ".m4a", name + ".m4a")) {
                                return;
                            }
                            List<RecycMyFileBean> datas = adapter_my_file.getData();
                            // The new name serves as both the display name and the file base name,
                            // so later taps find the file as name + ".m4a".
                            datas.get(p).setName(name);
                            // The stored model is parsed again and renamed at the same index p,
                            // keeping the preferences in step with the adapter list.
                            String recordS = (String) SharedPreferencesUtil.getParam(GlobalConfig.RECORD_FILE, "");
                            selecteModel = new Gson().fromJson(recordS, RecordFileModel.class);
                            selecteModel.getmData().get(p).setName(name);
                            SharedPreferencesUtil.setParam(GlobalConfig.RECORD_FILE, new Gson().toJson(selecteModel));
                            adapter_my_file.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });

                }
            });

        }

    }

    /**
     * Reads the stream to its end in chunks of up to sampleRate bytes and returns every byte read,
     * leaving the stream open.
     */
    private byte[] getPCMBytesFromInputStream(final int sampleRate, final InputStream inStream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int nRead;
        byte[] data = new byte[sampleRate];
        while ((nRead = inStream.read(data, 0, data.length)) != -1) {
            buffer.write(data, 0, nRead);
        }
        return buffer.toByteArray();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is null after a stop tap, because that branch has already released it, so the
        // release here runs only while a player is still held.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            binding.metronomeView.stopAnimation();
        }
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }
}
