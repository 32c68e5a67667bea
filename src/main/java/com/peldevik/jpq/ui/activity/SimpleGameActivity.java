/*
 * Runs a rhythm listening game. A chain of Handler runnables plays left and right sounds 1500 ms
 * apart, flashing the matching pad and appending true (left) or false (right) to records, and the
 * last runnable unlocks the pads. The player then taps the pads back. Both accuracy methods share
 * one tap counter and timestamp, giving a point for each tap on the side recorded at that position
 * and a point for each gap of 1000 to 2000 ms between taps. On the sixth tap, resetGame lowers the
 * stored remaining-use count, shows the score out of 11 and resets the counters, and the dialog's
 * callbacks restart the sound chain.
 */
package com.peldevik.jpq.ui.activity;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.peldevik.jpq.BaseApplication;
import com.peldevik.jpq.R;
import com.peldevik.jpq.databinding.ActivityGameSimpleBinding;
import com.peldevik.jpq.util.DialogUtils;
import com.peldevik.jpq.view.ZipPasswordDialog;
import com.zalrotia.adcommon.app.Contants;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The sound pool is built in initParam, and the pad listeners and the first playback are set up in
 * initData.
 */
public class SimpleGameActivity extends BaseActivity<ActivityGameSimpleBinding, BaseViewModel> {

    //游戏音效
    private HashMap<Integer, Integer> soundID = new HashMap<Integer, Integer>();
    /**
     * Created in initSoundPool with room for two streams, and released and nulled in onDestroy;
     * soundID maps key 1 to the left clip and key 2 to the right one.
     */
    private SoundPool mSoundPool;

    //记录正确的次数
    private int correctTimes;
    //记录点击的次数
    private int clickTimes;

    //两次点击的时间差
    private long currentFirstTime;
    /**
     * currentFirstTime holds the time of the previous tap, so each gap is measured from the tap
     * before it; currentSecondTime is only a scratch value and is zeroed after each use.
     */
    private long currentSecondTime;

    //频率
    private int delayTime = 1500;
    //最小值
    private int minTime = 1000;
    //最大值
    private int maxTime = 2000;

    //游戏难度，默认为简单
    private int level = 1;

    //记录音频的排序结果
    private List<Boolean> records = new ArrayList<>();

    //发声控制
    private Handler handler = new Handler();

    /**
     * Each of runnable1 to runnable6 flashes one pad, appends true for left or false for right to
     * records, plays that pad's sound and posts the next step delayTime later, chosen by level.
     * Traced, level 1 from runnable1 plays L R L R R R. Levels 2 and 3 restart from runnable2 and
     * play R L L R R R and R R R L L R.
     */
    private Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            changeLeftBg();
            // records must be filled in playback order, because tap n is checked against
            // records.get(n - 1).
            records.add(true);
            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
            if (level == 1){
                handler.postDelayed(runnable2,delayTime);
            }
            if (level == 2){
                handler.postDelayed(runnable3,delayTime);
            }

            if (level == 3){
                handler.postDelayed(runnable3,delayTime);
            }
        }
    };

    private Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            changeRightBg();
            records.add(false);
            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
            if (level == 1){
                handler.postDelayed(runnable3,delayTime);
            }
            if (level == 2){
                handler.postDelayed(runnable1,delayTime);
            }

            if (level == 3){
                handler.postDelayed(runnable5,delayTime);
            }
        }
    };

    private Runnable runnable3 = new Runnable() {
        @Override
        public void run() {
            changeLeftBg();
            records.add(true);
            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
            if (level == 1){
                handler.postDelayed(runnable4,delayTime);
            }
            if (level == 2){
                handler.postDelayed(runnable5,delayTime);
            }

            if (level == 3){
                handler.postDelayed(runnable6,delayTime);
            }
        }
    };

    private Runnable runnable4 = new Runnable() {
        @Override
        public void run() {
            changeRightBg();
            records.add(false);
            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
            if (level == 1){
                handler.postDelayed(runnable5,delayTime);
            }
            if (level == 2){
                handler.postDelayed(runnable6,delayTime);
            }

            if (level == 3){
                handler.postDelayed(runnable1,delayTime);
            }
        }
    };

    private Runnable runnable5 = new Runnable() {
        @Override
        public void run() {
            changeRightBg();
            records.add(false);
            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
            if (level == 1){
                handler.postDelayed(runnable6,delayTime);
            }
            if (level == 2){
                handler.postDelayed(runnable4,delayTime);
            }

            if (level == 3){
                handler.postDelayed(runnable4,delayTime);
            }
        }
    };

    /**
     * Every level's chain ends here, so the last sound is right and runnable7 follows whatever the
     * level.
     */
    private Runnable runnable6 = new Runnable() {
        @Override
        public void run() {
            changeRightBg();
            records.add(false);
            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
            handler.postDelayed(runnable7,delayTime);
        }
    };

    /**
     * Runs one delayTime after the last sound and only unlocks the pads, so taps can be scored
     * from here on.
     */
    private Runnable runnable7 = new Runnable() {
        @Override
        public void run() {
            endGameUI();
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_game_simple;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Tap counting starts at 1 to match the clickTimes == 1 branch, which records the first
        // tap's time.
        clickTimes = 1;
        correctTimes = 0;
        // Fills soundID before any runnable or touch handler calls play with soundID.get(1) or
        // get(2); a missing key would unbox null and throw.
        initSoundPool();


    }

    @Override
    public void initData() {
        super.initData();

        // Lays the content under a transparent status bar with dark icons.
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()  //沉浸式开始
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();

        // Reads the remaining play count (3 when none is stored) on every event, though only
        // ACTION_DOWN uses it. startGameUI disables the pad during playback, and a disabled view
        // does not pass touches to its OnTouchListener, so taps count only after runnable7.
        binding.rllLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //剩余可用次数
                int intUseTimes = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                // Scoring and sound happen on press, and the normal image comes back on release.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // VIP players are scored on every round, but the use count is still passed
                        // on and resetGame still lowers it.
                        if (SharedPreferencesUtil.isVip()) {
                            accuracyOfCalculationLeft(intUseTimes);
                            binding.ivLeftBg.setImageResource(R.drawable.hong_jiandan_youxi);
                            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
                        } else {
                            // With no uses left the tap is not scored: confirming the dialog opens
                            // VipActivity and cancelling closes this screen.
                            if (0 >= intUseTimes) {
                                new ZipPasswordDialog().showAd(SimpleGameActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(String password) {
                                        startActivity(new Intent(SimpleGameActivity.this, VipActivity.class));
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        finish();
                                    }
                                });
                            } else {
                                accuracyOfCalculationLeft(intUseTimes);
                                binding.ivLeftBg.setImageResource(R.drawable.hong_jiandan_youxi);
                                mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.ivLeftBg.setImageResource(R.drawable.left_icon);
                        break;
                }
                // Returning true consumes the press, so this listener also receives the matching
                // ACTION_UP that restores the image.
                return true;
            }
        });

        // Mirrors the left handler with the right pad, the right sound and
        // accuracyOfCalculationRight.
        binding.rllRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int intUseTimes = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (SharedPreferencesUtil.isVip()) {
                            accuracyOfCalculationRight(intUseTimes);
                            binding.ivRightBg.setImageResource(R.drawable.lv_jiandan_youxi);
                            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
                        } else {
                            if (0 >= intUseTimes) {
                                new ZipPasswordDialog().showAd(SimpleGameActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(String password) {
                                        startActivity(new Intent(SimpleGameActivity.this, VipActivity.class));
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        finish();
                                    }
                                });
                            } else {
                                accuracyOfCalculationRight(intUseTimes);
                                binding.ivRightBg.setImageResource(R.drawable.lv_jiandan_youxi);
                                mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.ivRightBg.setImageResource(R.drawable.right_icon);
                        break;
                }
                return true;
            }
        });

        binding.ivListenAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重复播放音频
                // The replayed round is scored from its first tap, as a new round is.
                clickTimes = 1;
                correctTimes = 0;
                records.clear();
                // Level 1 restarts from runnable1 and other levels from runnable2, as in playAgain
                // and playNext; handler.post starts the first sound without the initial delay.
                if (level == 1) {
                    handler.post(runnable1);
                } else {
                    handler.post(runnable2);
                }
                // Hides this button and locks the pads until runnable7 runs again.
                startGameUI();
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The first round begins delayTime after setup, always from runnable1 because level starts
        // at 1.
        startGameUI();
        handler.postDelayed(runnable1, delayTime);

    }

    //左
    private void accuracyOfCalculationLeft(int useTime) {
        // First tap: stores its time as the base for the next gap and scores a point if the first
        // recorded sound was left.
        if (clickTimes == 1) {
            currentFirstTime = System.currentTimeMillis();
            if (records.get(0)) {
                correctTimes++;
            }
        }
        if (clickTimes == 2) {
            currentSecondTime = System.currentTimeMillis();
            // Gap check for tap 2, where 2000 equals maxTime. Example: taps at 0 ms and 1200 ms
            // give a gap of 1200, inside 1000 to 2000, so one point; a gap of 2100 gives none.
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= 2000) {
                correctTimes++;
            }
            // The current tap becomes the base for the next gap, so gaps are measured between
            // consecutive taps, not from the first tap.
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if (records.get(1)) {
                correctTimes++;
            }
        }
        if (clickTimes == 3) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }

            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if (records.get(2)) {
                correctTimes++;
            }
        }
        if (clickTimes == 4) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if (records.get(3)) {
                correctTimes++;
            }
        }

        if (clickTimes == 5) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if (records.get(4)) {
                correctTimes++;
            }
        }

        // The sixth tap closes the round with at most 6 side points plus 5 gap points, 11 in all.
        if (clickTimes == 6) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if (records.get(5)) {
                correctTimes++;
            }

            // resetGame sets clickTimes to 0, so the increment below leaves it at 1 for the next
            // round.
            resetGame(correctTimes, useTime);

        }

        // Counts this tap. accuracyOfCalculationRight shares this counter, so left and right taps
        // fill the same positions in the order they happen.
        clickTimes++;
    }

    /**
     * Shows the dialog, then clears the counters at once, before the player picks anything, so the
     * dialog callbacks only clear records and restart playback.
     */
    private void resetGame(double score, int intUseTimes) {

        // Lowers the count read at the last tap by one, so a stored 3 becomes 2; this write
        // happens for VIP and non-VIP players alike.
        SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, intUseTimes - 1);

        // The raw point total is divided by the top score of 11 (6 right pads plus 5 gaps on time)
        // before it is shown. For example, 11 points gives 1.0.
        new DialogUtils().showPrecision(SimpleGameActivity.this, (score / 11), level, new DialogUtils.SelectJiePaiListener() {
            @Override
            public void setJiePai(int left, int right) {

            }

            @Override
            public void playAgain() {
                // Clearing records makes the new round's sounds fill positions 0 to 5 again.
                records.clear();
                startGameUI();
                if (level == 1) {
                    handler.post(runnable1);
                } else {
                    handler.post(runnable2);
                }
            }

            @Override
            public void playNext(int mlevel) {
                records.clear();
                // The level chosen in the dialog sets both the starting runnable and every later
                // step of the chain.
                level = mlevel;
                startGameUI();
                if (level == 1) {
                    handler.post(runnable1);
                } else {
                    handler.post(runnable2);
                }
            }
        });

        correctTimes = 0;
        currentFirstTime = 0;
        // Set to 0, not 1, because the calling accuracy method increments clickTimes after this
        // returns.
        clickTimes = 0;
    }

    //右
    private void accuracyOfCalculationRight(int useTime) {
        // Scores like the left method with the side check inverted: a point when the sound
        // recorded at this position was right (false).
        if (clickTimes == 1) {
            currentFirstTime = System.currentTimeMillis();
            if (!records.get(0)) {
                correctTimes++;
            }
        }
        if (clickTimes == 2) {
            currentSecondTime = System.currentTimeMillis();
            // This gap check uses maxTime where the left method's second tap uses 2000; both are
            // 2000 by default.
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if (!records.get(1)) {
                correctTimes++;
            }
        }
        if (clickTimes == 3) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if (!records.get(2)) {
                correctTimes++;
            }
        }
        if (clickTimes == 4) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if (!records.get(3)) {
                correctTimes++;
            }
        }

        if (clickTimes == 5) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if (!records.get(4)) {
                correctTimes++;
            }
        }

        if (clickTimes == 6) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if (!records.get(5)) {
                correctTimes++;
            }

            // Same hand-off as on the left: clickTimes goes to 0 here and back to 1 below.
            resetGame(correctTimes, useTime);
        }

        clickTimes++;
    }

    /**
     * Hides back, replay and both pad backgrounds and disables both pads while a sequence plays;
     * endGameUI undoes each of these changes.
     */
    private void startGameUI() {
        //界面表现
        binding.ivBack.setVisibility(View.GONE);
        binding.ivListenAgain.setVisibility(View.GONE);
        binding.ivLeftButtonBg.setVisibility(View.GONE);
        binding.ivRightButtonBg.setVisibility(View.GONE);

        binding.rllLeft.setEnabled(false);
        binding.rllRight.setEnabled(false);
    }

    private void endGameUI() {

        //界面表现
        binding.ivBack.setVisibility(View.VISIBLE);
        binding.ivListenAgain.setVisibility(View.VISIBLE);
        binding.ivLeftButtonBg.setVisibility(View.VISIBLE);
        binding.ivRightButtonBg.setVisibility(View.VISIBLE);

        binding.rllLeft.setEnabled(true);
        binding.rllRight.setEnabled(true);
    }

    /**
     * Shows the pressed left image and reverts it 500 ms later, before the next sound at delayTime
     * 1500 ms.
     */
    private void changeLeftBg() {
        binding.ivLeftBg.setImageResource(R.drawable.hong_jiandan_youxi);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.ivLeftBg.setImageResource(R.drawable.left_icon);
            }
        }, 500);
    }

    /**
     * Right-pad counterpart of changeLeftBg, with the same 500 ms revert.
     */
    private void changeRightBg() {
        binding.ivRightBg.setImageResource(R.drawable.lv_jiandan_youxi);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.ivRightBg.setImageResource(R.drawable.right_icon);
            }
        }, 500);
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    /**
     * Builds a two-stream pool on the music stream, with SoundPool.Builder from API 21 and the
     * older constructor below that, then loads both clips.
     */
    private void initSoundPool() {
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(2);

            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             *第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
             */
            mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 5);
        }

        // load returns the pool's own sound ID, stored under key 1 for the left clip and key 2 for
        // the right clip.
        soundID.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e1, 1));
        soundID.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e2, 1));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, including the sound chain and image
        // reverts, so none runs against the destroyed screen or the released pool.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }

        if (mSoundPool != null){
            // Frees the loaded clips; the field is nulled after release.
            mSoundPool.release();
            mSoundPool = null;
        }

    }
}
