/*
 * Runs a metronome screen. Tempo is kept between 20 and 400 bpm and can be set from a progress
 * ring, a seek bar, step buttons, a random tap, a saved or default beat list, or an auto-speed run
 * configured in another activity. The time signature comes from a dialog. The screen can also
 * record microphone audio and store recording and beat entries as JSON lists in shared
 * preferences. The listeners share the fields bpm, beat and playStyle, and they use the selected
 * state of the two play buttons as the playing flag. initData must run first because it wires
 * every listener and registers the event subscription that onDestroy removes.
 */
package com.peldevik.jpq.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.SeekBar;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.peldevik.jpq.R;
import com.peldevik.jpq.adapter.RecycFilelistDefaultAdapter;
import com.peldevik.jpq.adapter.RecycMyFileAdapter;
import com.peldevik.jpq.bean.RecycFilelistBean;
import com.peldevik.jpq.bean.RecycMyFileBean;
import com.peldevik.jpq.databinding.FragmentHomePageBinding;
import com.peldevik.jpq.global.GlobalConfig;
import com.peldevik.jpq.model.RecordFileModel;
import com.peldevik.jpq.ui.activity.AutoMaticActivity;
import com.peldevik.jpq.ui.activity.VipActivity;
import com.peldevik.jpq.util.DialogUtils;
import com.peldevik.jpq.util.SoundUtils;
import com.peldevik.jpq.view.MusicProgressBar;
import com.peldevik.jpq.view.ZipPasswordDialog;
import com.peldevik.jpq.viewModel.FirstViewModel;
import com.zalrotia.adcommon.BR;
import com.zalrotia.adcommon.app.Contants;
import com.zalrotia.adcommon.base.BaseFragment;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstFragment extends BaseFragment<FragmentHomePageBinding, FirstViewModel> {
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. It runs
     * the delayed first setParams and the auto-speed tick, and onDestroy removes that tick.
     */
    Handler handler = new Handler();
    /**
     * time, start, max and addBmp are the auto-speed settings: seconds between ticks, the tempo
     * that grows each tick, the cap, and the step per tick. Only onActivityResult fills them.
     */
    private int time;
    private int start;
    private int max;
    /**
     * Marks the AutoMaticActivity request so onActivityResult can pick out its result.
     */
    private static final int SUDU_REQUEST_CODE = 111;
    private int addBmp;

    public static FirstFragment newInstance() {
        return new FirstFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home_page;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    private byte[] accentSignal = new byte[0];
    private byte[] beatSignal = new byte[0];

    @Override
    public void initData() {
        super.initData();
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AssetManager mgr = getContext().getAssets();
        if (mgr != null) {
            // Both tempo displays get the same asset font.
            Typeface tf1 = Typeface.createFromAsset(mgr, "LCDD.TTF");
            binding.tvBpm.setTypeface(tf1);
            binding.tvTiaoyinBmp.setTypeface(tf1);
        }

        // The view gets its initial signature and tempo 100 ms later. The runnable reads beat and
        // bpm when it runs, so any change made in that gap is used.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.metronomeView.setParams(beat, 10, bpm, 1);
            }
        }, 100L);

        // None of the three buttons starts selected. The selected state of ivPlay and ivPlayJiepai
        // is read later as "playing", and ivLuyin's as "recording".
        binding.ivLuyin.setSelected(false);
        binding.ivPlay.setSelected(false);
        binding.ivPlayJiepai.setSelected(false);
        // Each pair of buttons sits on a different tab and shares one listener.
        // onPlayClickListener decides which button's state counts by checking which tab is
        // visible.
        binding.ivPlay.setOnClickListener(onPlayClickListener);
        binding.ivPlayJiepai.setOnClickListener(onPlayClickListener);
        binding.ivTapJiepai.setOnClickListener(randomClick);
        binding.ivTap.setOnClickListener(randomClick);
        binding.ivSave.setOnClickListener(onSaveJpClickListener);
        binding.ivSaveJiepai.setOnClickListener(onSaveJpClickListener);
        initClick();
    }

    /**
     * bpm starts at the lowest tempo that every setter clamps to. beat is the left number of the
     * time signature. With the "#.##" pattern an int such as 120 prints as plain "120", which the
     * step buttons can parse back.
     */
    private int bpm = 20;
    private int beat = 4;
    private NumberFormat nf = new DecimalFormat("#.##");

    private void initClick() {
        binding.musicProgress.setChangeListener(new MusicProgressBar.OnProgressChangeListener() {
            @Override
            public void onProgressChange(int duration, int progress) {
                // Example: progress 30 gives fraction 0.3, a ring sweep of ceil(7.2) = 8 and a bpm
                // of round(120) = 120. Progress 3 gives 12, which is clamped to 20. An integer
                // progress from 5 up always gives exactly four times the progress.
                double fraction = progress / 100.0;
                binding.circleSeekbar.setSweepCount((int) Math.ceil(fraction * 24d));

                bpm = (int) Math.round(400 * fraction);
                if (bpm < 20) {
                    bpm = 20;
                }
                // During the drag only the displays change; the metronome view and the seek bar
                // are updated once the drag ends.
                binding.tvTiaoyinBmp.setText(nf.format(bpm));
                binding.tvBpm.setText(nf.format(bpm));
            }

            @Override
            public void onProgressChangeEnd(int duration, int progress) {
                binding.metronomeView.setParams(beat, 10, bpm, 1);
                // A bpm of 120 sets the seek bar to 30. If that differs from the current progress,
                // the seek bar listener runs, computes 400 × 0.3 = 120 again and reapplies it to
                // the view.
                binding.seekBarJiepai.setProgress((int) Math.round(bpm * 0.25));
            }
        });

        binding.seekBarJiepai.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                double fraction = progress / 100.0;
                // The seek bar maps each progress step to 4 bpm, so 50 gives 200. Unlike the ring,
                // the metronome view is updated on every change.
                bpm = (int) Math.round(400 * fraction);
                if (bpm < 20) {
                    bpm = 20;
                }
                binding.tvBpm.setText(nf.format(bpm));
                binding.tvTiaoyinBmp.setText(nf.format(bpm));
                binding.metronomeView.setParams(beat, 10, bpm, 1);
                if (binding.ivPlayJiepai.isSelected()) {
                    // The swing count is applied only while playing. Progress 50 gives round(10) +
                    // 5 = 15 swings per 3-second cycle.
                    setAnimation((int) (Math.round(20 * fraction) + 5));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.rllJiepai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the left number returned by the dialog drives the metronome. The right
                // number is only shown next to it.
                new DialogUtils().showBeatSelectDialog(getContext(), R.layout.fragment_home_page, new DialogUtils.SelectJiePaiListener() {
                    @Override
                    public void setJiePai(int left, int right) {
                        binding.tvLeft.setText(left + "");
                        binding.tvRight.setText(right + "");

                        beat = left;
                        binding.metronomeView.setParams(beat, 10, bpm, 1);
                    }

                    @Override
                    public void playAgain() {

                    }

                    @Override
                    public void playNext(int a) {
                    }
                });
            }
        });

        binding.ivSudu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen auto-speed settings come back through onActivityResult under
                // SUDU_REQUEST_CODE.
                startActivityForResult(new Intent(getActivity(), AutoMaticActivity.class), SUDU_REQUEST_CODE);
            }
        });

        binding.ivMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog takes two listeners. The first serves the user's saved beats, where
                // only onJiePai acts. The second serves the default lists, and both of its
                // callbacks go to playJiePai.
                new DialogUtils().showFilelistDialog(getContext(), R.layout.fragment_home_page, new RecycMyFileAdapter.IVClickListener() {
                            @Override
                            public void onClick(String fileName, int p) {

                            }

                            @Override
                            public void onShare(String fileName) {

                            }

                            @Override
                            public void onDelete(String fileName, int p) {

                            }

                            @Override
                            public void onRename(String fileName, int p) {

                            }

                            @Override
                            public void onJiePai(String leftJP, String rightJP, int bmp, int pos, BaseQuickAdapter adapter) {
                                // The adapter's rows are treated as RecycMyFileBean here, the same
                                // way playJiePai treats the default lists as RecycFilelistBean.
                                List<RecycMyFileBean> datas = adapter.getData();
                                for (RecycMyFileBean bean : datas) {
                                    bean.setPlayStyle(false);
                                }
                                // playStyle is one flag shared by every list: a row tap sets it and the
                                // play button's stop clears it, so tapping any row while a row plays
                                // stops playback instead of switching rows.
                                // All rows are cleared first so at most one is marked playing.
                                if (playStyle) {
                                    datas.get(pos).setPlayStyle(false);
                                    binding.metronomeView.stopAnimation();
                                    playStyle = false;
                                } else {
                                    datas.get(pos).setPlayStyle(true);
                                    binding.tvBpm.setText(bmp + "");
                                    binding.tvTiaoyinBmp.setText(bmp + "");
                                    // leftJP has to parse as an int, or a NumberFormatException is
                                    // thrown. beat is stored so that later setParams calls from
                                    // other controls keep this signature.
                                    beat = Integer.parseInt(leftJP);
                                    binding.metronomeView.setParams(Integer.parseInt(leftJP), 10, bmp, 1);
                                    // The saved per-beat intensity pattern of the tapped entry is
                                    // passed to the view along with its tempo.
                                    binding.metronomeView.setMetronomeIntensity(datas.get(pos).getBeats());
                                    playStyle = true;
                                }
                                // Both play buttons mirror playStyle, and the adapter refresh
                                // redraws which row is marked as playing.
                                binding.ivPlay.setSelected(playStyle);
                                binding.ivPlayJiepai.setSelected(playStyle);
                                adapter.notifyDataSetChanged();
                            }
                        },
                        new RecycFilelistDefaultAdapter.DefaultClickListener() {
                            @Override
                            public void onJiePai(String leftJP, String rightJP, int bmp, int pos, BaseQuickAdapter adapter) {
                                playJiePai(adapter, pos, bmp, leftJP);
                            }

                            @Override
                            public void onVipJiePai(String leftJP, String rightJP, int bmp, int pos, BaseQuickAdapter adapter) {
                                playJiePai(adapter, pos, bmp, leftJP);
                            }
                        });
            }
        });

        binding.ivLuyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ivLuyin's selected state is the recording flag. A tap while it is selected stops
                // and saves; a tap otherwise starts a new recording.
                if (binding.ivLuyin.isSelected()) {
                    // stop() throws when no audio has been recorded yet, e.g. right after start.
                    // The recorder is then reset and nothing is listed.
                    try {
                        mMediaRecorder.stop();
                    } catch (RuntimeException e) {
                        mMediaRecorder.reset();
                        binding.ivLuyin.setSelected(false);
                        ToastUtils.showShort("出现未知错误");
                        return;
                    }
                    binding.ivLuyin.setSelected(false);
                    // The entry saved here takes its name from recordfileName, which the
                    // initRecord call that started this recording set.
                    saveRecordFile();
                    ToastUtils.showShort("已成功保存到我的录音");
                } else {
                    binding.ivLuyin.setSelected(true);
                    initRecord();
                    ToastUtils.showShort("开始录音");
                }
            }
        });

        binding.ivBpmReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step starts from the displayed text, not from the bpm field, so a tempo
                // shown from a played list entry is what gets stepped. The lower bound works like
                // this: 21 becomes 20, and at 20 nothing happens.
                int shown = Integer.parseInt(binding.tvBpm.getText().toString());
                if (shown > 20) {
                    // setProgress comes first: when the rounded progress changes it re-enters the
                    // seek bar listener, which sets bpm to progress * 4; the lines after it then
                    // put the exact value back.
                    binding.seekBarJiepai.setProgress((int) Math.round((shown - 1) * 0.25));
                    bpm = shown - 1;
                    binding.tvBpm.setText(bpm + "");
                    binding.tvTiaoyinBmp.setText(bpm + "");
                    binding.metronomeView.setParams(beat, 10, bpm, 1);
                    // bpm / 20 is integer division, so the rounding has no effect: 39 bpm gives 1,
                    // plus 5 is 6 swings.
                    setAnimation(Math.round(bpm / 20) + 5);
                }
            }
        });

        binding.ivBpmAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int shown = Integer.parseInt(binding.tvBpm.getText().toString());
                // At 399 a tap gives 400; at 400 nothing happens. The seek bar is moved first here
                // as well, so the exact value written after it wins.
                if (shown < 400) {
                    binding.seekBarJiepai.setProgress((int) Math.round((shown + 1) * 0.25));
                    bpm = shown + 1;
                    binding.metronomeView.setParams(beat, 10, bpm, 1);
                    binding.tvBpm.setText(bpm + "");
                    binding.tvTiaoyinBmp.setText(bpm + "");
                    setAnimation(Math.round(bpm / 20) + 5);
                }
            }
        });
    }

    /**
     * Only the "changeVioce" message is handled; a playing metronome restarts so the view picks up
     * the new sound, a stopped one loads it at its next start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//方法名任意。ThreadMode 表示在哪个线程中执行
    public void onMessageEvent(String message) {
        switch (message) {
            case "changeVioce":
                if (!binding.ivPlay.isSelected()) {
                    break;
                }
                binding.metronomeView.stopAnimation();
                binding.metronomeView.startAnimation();
                break;
        }
    }

    private void saveRecordFile() {
        // Reads the whole recordings list as one JSON string. If nothing is stored yet, a new
        // single-entry model is built; otherwise the entry is appended to the parsed list. Either
        // way the whole list is written back.
        String recordS = (String) SharedPreferencesUtil.getParam(GlobalConfig.RECORD_FILE, "");
        RecordFileModel selecteModel;
        if (recordS == null || "".equals(recordS)) {
            List<RecycMyFileBean> data = new ArrayList<>();
            // The tempo is read from the tiaoyin display when that tab is visible, and from the
            // other display otherwise. Each entry stores the file name, both signature numbers and
            // that tempo.
            data.add(new RecycMyFileBean(false, recordfileName, binding.tvLeft.getText().toString(), binding.tvRight.getText().toString(), binding.rllTabTiaoyin.getVisibility() == View.VISIBLE ? Integer.parseInt(binding.tvTiaoyinBmp.getText().toString()) : Integer.parseInt(binding.tvBpm.getText().toString())));
            selecteModel = new RecordFileModel();
            selecteModel.setmData(data);
        } else {
            selecteModel = new Gson().fromJson(recordS, RecordFileModel.class);
            selecteModel.getmData().add(new RecycMyFileBean(false, recordfileName, binding.tvLeft.getText().toString(), binding.tvRight.getText().toString(), binding.rllTabTiaoyin.getVisibility() == View.VISIBLE ? Integer.parseInt(binding.tvTiaoyinBmp.getText().toString()) : Integer.parseInt(binding.tvBpm.getText().toString())));
        }
        SharedPreferencesUtil.setParam(GlobalConfig.RECORD_FILE, new Gson().toJson(selecteModel));
    }

    private View.OnClickListener onSaveJpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same read-append-write pattern as saveRecordFile, under the beat key. This entry
            // also stores the view's intensity pattern and always takes its tempo from the tiaoyin
            // display.
            String jiePaiS = (String) SharedPreferencesUtil.getParam(GlobalConfig.JIEPAI_FILE, "");
            RecordFileModel selecteModel;
            if (jiePaiS == null || "".equals(jiePaiS)) {
                List<RecycMyFileBean> data = new ArrayList<>();
                // The name is a timestamp with second resolution. Names are not checked for
                // duplicates, so two saves in the same second add two entries with the same name.
                data.add(new RecycMyFileBean(false, "" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)), binding.tvLeft.getText().toString(), binding.tvRight.getText().toString(), Integer.parseInt(binding.tvTiaoyinBmp.getText().toString()),binding.metronomeView.getMetronomeIntensity()));
                selecteModel = new RecordFileModel();
                selecteModel.setmData(data);
            } else {
                selecteModel = new Gson().fromJson(jiePaiS, RecordFileModel.class);
                selecteModel.getmData().add(new RecycMyFileBean(false, "" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)), binding.tvLeft.getText().toString(), binding.tvRight.getText().toString(), Integer.parseInt(binding.tvTiaoyinBmp.getText().toString()),binding.metronomeView.getMetronomeIntensity()));
            }
            SharedPreferencesUtil.setParam(GlobalConfig.JIEPAI_FILE, new Gson().toJson(selecteModel));
            ToastUtils.showShort("已成功保存到我的节拍");
        }
    };

    private String recordfileName;
    private String filePath;
    private MediaRecorder mMediaRecorder;

    public void initRecord() {
        // One recorder is reused across recordings. After stop or reset it returns to its initial
        // state and can be configured again.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            // MediaRecorder requires this order: source, format, encoder, output file, prepare,
            // start. A call out of order throws IllegalStateException, which the catch below
            // handles.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//从麦克风采集
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The file name uses second resolution, so two recordings started within one second
            // get the same name and path.
            recordfileName = "" + DateFormat.format("yyyyMMdd_HHmmss",
                    Calendar.getInstance(Locale.CHINA));
            // Recordings go to the "record" folder in the app's external files directory, which is
            // created if it is missing.
            File file = getContext().getExternalFilesDir("record");
            if (!file.exists()) {
                file.mkdirs();
            }

            if (file != null && !StringUtils.isSpace(file.getAbsolutePath())) {
                // The .m4a extension matches the MPEG-4 container and AAC encoder set above.
                filePath = file.getAbsolutePath() + "/" + recordfileName + ".m4a";
            }
            //创建音频文件,录音的内容将会存放在这个文件中
            mMediaRecorder.setOutputFile(filePath);
            //准备录制
            mMediaRecorder.prepare();
            //开始录制
            mMediaRecorder.start();
        } catch (Exception e) {
            // The recorder goes back to its initial state and the button to not recording.
            mMediaRecorder.reset();
            binding.ivLuyin.setSelected(false);
            ToastUtils.showShort("出现未知错误");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the auto-speed screen is handled. Clearing isStart and
        // toastFirst lets the start and cap messages show again for the new run.
        if (requestCode == SUDU_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            isStart = false;
            toastFirst = false;
            // These are the defaults used when an extra is absent: 2 seconds, start 20, step 20
            // and cap 400.
            time = data.getIntExtra("time", 2);
            start = data.getIntExtra("start", 20);
            addBmp = data.getIntExtra("bmp", 20);
            max = data.getIntExtra("max", 400);
            // Removing any pending tick before posting keeps a single tick chain running. The
            // first tick runs at once.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    /**
     * isStart records whether this run has started the view yet, so the start message and
     * startAnimation happen once per run.
     */
    private boolean isStart = false;
    private boolean toastFirst = false;
    /**
     * Auto-speed tick: adds addBmp to start every `time` seconds. The display and view are capped
     * at max, and the tick reposts itself only while start is below max, or until the play button
     * removes it. With start 20, bmp 20 and max 400, the first tick already shows 40.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            binding.ivPlay.setSelected(true);
            binding.ivPlayJiepai.setSelected(true);

            start = start + addBmp;
            // toastFirst is reset in onActivityResult, so the max-reached message appears once
            // per run.
            if (start >= max && !toastFirst) {
                toastFirst = true;
                ToastUtils.showShort("已达到最大值,自动加速模式已关闭");
            }
            // Example with start 20, step 20 and cap 70: the ticks show 40, then 60, then 80
            // capped to 70. That third tick also shows the cap message and does not repost.
            binding.tvTiaoyinBmp.setText((start < max ? start : max) + "");
            binding.tvBpm.setText((start < max ? start : max) + "");

            binding.metronomeView.setBPM(start < max ? start : max);
            if (!isStart) {
                ToastUtils.showShort("自动加速模式开始");
                binding.metronomeView.startAnimation();
                isStart = true;
            }
            if (start < max) {
                // time is in seconds, so 2 posts the next tick after 2000 ms.
                handler.postDelayed(runnable, time * 1000);
            }
        }
    };

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared dialog and sound resources, the recorder and the auto-speed tick
        // along with the event subscription.
        new DialogUtils().recyc();
        SoundUtils.getInstance().recyc();
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
        }
        handler.removeCallbacks(runnable);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean playStyle = false;

    private void playJiePai(BaseQuickAdapter adapter, int pos, int bmp, String leftJP) {
        // The default-list version of the saved-list onJiePai handler. It shares the playStyle
        // flag with that handler, so playback started from one list is stopped by a tap in either
        // list.
        List<RecycFilelistBean> datas = adapter.getData();

        for (RecycFilelistBean bean : datas) {
            bean.setPlayStyle(false);
        }

        if (playStyle) {
            datas.get(pos).setPlayStyle(false);
            binding.metronomeView.stopAnimation();
            playStyle = false;
        } else {
            datas.get(pos).setPlayStyle(true);
            binding.tvBpm.setText(bmp + "");
            binding.tvTiaoyinBmp.setText(bmp + "");
            // leftJP must be numeric. beat is stored so that later tempo changes keep this
            // signature.
            beat = Integer.parseInt(leftJP);
            binding.metronomeView.setParams(Integer.parseInt(leftJP), 10, bmp, 1);
            binding.metronomeView.setMetronomeIntensity(datas.get(pos).getBeats());
            playStyle = true;
        }
        binding.ivPlay.setSelected(playStyle);
        binding.ivPlayJiepai.setSelected(playStyle);
        adapter.notifyDataSetChanged();
    }

    private View.OnClickListener onPlayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The visible tab decides which play button's selected state counts as "playing".
            boolean isJianlv = binding.rllTabTiaoyin.getVisibility() == View.VISIBLE;
            if ((isJianlv ? binding.ivPlay.isSelected() : binding.ivPlayJiepai.isSelected())) {
                // Stopping also cancels any pending auto-speed tick, stops the seek bar swing, and
                // clears both buttons and playStyle, so the next list tap starts playback again.
                binding.metronomeView.stopAnimation();
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
                binding.seekBarJiepai.clearAnimation();
                binding.ivPlay.setSelected(false);
                binding.ivPlayJiepai.setSelected(false);
                playStyle = false;
            } else {
                // VIP users can always start. Other users spend from a stored counter that
                // defaults to 3. For example, a fresh counter allows three starts (3 to 2, 1 and
                // 0), and the fourth start opens the dialog, whose confirm opens VipActivity.
                if (SharedPreferencesUtil.isVip()) {
                    binding.metronomeView.startAnimation();
                    setAnimation(Math.round(bpm / 20) + 5);
                    binding.ivPlay.setSelected(true);
                    binding.ivPlayJiepai.setSelected(true);
                    // If bpm / 4 rounds to a different progress, the seek bar listener runs and
                    // sets bpm to four times that progress.
                    binding.seekBarJiepai.setProgress((int) Math.round(bpm * 0.25));
                } else {
                    int intUseTimes = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                    if (intUseTimes > 0) {
                        binding.metronomeView.startAnimation();
                        setAnimation(Math.round(bpm / 20) + 5);
                        binding.ivPlay.setSelected(true);
                        binding.ivPlayJiepai.setSelected(true);
                        binding.seekBarJiepai.setProgress((int) Math.round(bpm * 0.25));
                        // The counter is decremented before it is stored, so the stored value is
                        // the number of starts left.
                        SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, --intUseTimes);
                    } else {
                        new ZipPasswordDialog().showAd(getContext(), new ZipPasswordDialog.OnConfirmListener() {
                            @Override
                            public void onConfirmClick(String pwd) {
                                startActivity(new Intent(getActivity(), VipActivity.class));
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });

                    }
                }
            }
        }
    };

    private void setAnimation(int count) {
        // The rotation pivots on the seek bar's left edge and bottom, given as 0 and 1.0 of its
        // own size. The interpolator output runs from -1 to 1, so the bar swings between -20 and
        // 20 degrees.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 20, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                1.0f);
        // count is the number of full swings in each 3000 ms cycle, and the cycle repeats without
        // end. With count = bpm / 20 + 5, 120 bpm gives 11 swings per cycle, so a faster tempo
        // means a faster swing.
        rotateAnimation.setInterpolator(new CycleInterpolator(count));
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setDuration(3000);

        // Clearing first ensures the new swing replaces the old one instead of running on top of
        // it.
        if (binding.seekBarJiepai.getAnimation() != null) {
            binding.seekBarJiepai.clearAnimation();
        }
        binding.seekBarJiepai.startAnimation(rotateAnimation);
    }

    private View.OnClickListener randomClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // nextInt(381) returns 0 to 380, so bpm lands between 20 and 400, the same range the
            // other controls keep.
            bpm = random.nextInt(381) + 20;
            binding.tvBpm.setText(bpm + "");
            binding.tvTiaoyinBmp.setText(bpm + "");

            // While stopped, only the displays and the bpm field change. The next start uses the
            // new bpm for the swing and the seek bar.
            if (binding.ivPlayJiepai.isSelected()) {
                setAnimation(Math.round(bpm / 20) + 5);
                binding.metronomeView.setParams(beat, 10, bpm, 1);
                binding.seekBarJiepai.setProgress((int) Math.round(bpm * 0.25));
            }
        }
    };

    /**
     * One Random instance is created with the fragment and reused for every random tap.
     */
    private Random random = new Random();
}
