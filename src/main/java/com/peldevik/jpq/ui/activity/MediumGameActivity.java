/*
 * Runs a three-pad rhythm memory game. A chain of Handler runnables plays 12 beats one second
 * apart, flashing and sounding the left, center or right pad and adding its name to records.
 * runnableEnd then unlocks the pads, and each ACTION_DOWN goes to one of three scoring methods
 * that share clickTimes, correctTimes and currentFirstTime. A tap earns a point when it hits the
 * pad recorded at that position, and another when it falls 500 to 1500 ms after the previous tap.
 * The twelfth tap calls resetGame, which lowers the stored use count and shows a precision dialog;
 * its callbacks replay this level or start another by posting that level's first runnable.
 * startGameUI locks pads and controls before a sequence plays, and endGameUI unlocks them when it
 * ends.
 */
package com.peldevik.jpq.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.peldevik.jpq.BaseApplication;
import com.peldevik.jpq.R;
import com.peldevik.jpq.databinding.ActivityGameMediumBinding;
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
 * All round state lives in the fields below and is changed only on the main thread, by touch
 * listeners and by runnables posted to handler. The sequence writes records and gameTimes; the
 * scoring methods read records and write clickTimes, correctTimes and the two timestamps.
 */
public class MediumGameActivity extends BaseActivity<ActivityGameMediumBinding, BaseViewModel> {
    private SoundPool mSoundPool;
    /**
     * Maps keys 1, 2 and 3 (left, center and right pad) to the sample IDs that SoundPool.load
     * returned, which is what play takes. Both the beat runnables and the touch handlers look
     * sounds up here.
     */
    private HashMap<Integer, Integer> soundID = new HashMap<Integer, Integer>();
    /**
     * Gap in milliseconds before the first beat at launch, between beats, and between the twelfth
     * beat and runnableEnd. With 1000, beats land at 1000, 2000 … 12000 ms and the pads unlock at
     * 13000 ms.
     */
    private int delayTime = 1000;
    /**
     * Window for a timing point, centred on the 1000 ms beat gap. A tap 980 ms after the previous
     * one scores, and so does one 500 ms after. One 1600 ms after does not.
     */
    private int minTime = 500;
    private int maxTime = 1500;
    /**
     * Selects which successor each runnable posts and which runnable starts a replay. Only 1, 2
     * and 3 lead to a posted runnable; any other value leaves the chain unposted.
     */
    private int level = 1;
    // 本轮已播放的节拍数
    private int gameTimes = 0;
    //点击的时间。
    private long currentFirstTime;
    //第二次点击的时间。
    private long currentSecondTime;
    // 本轮播放的顺序记录
    private List<String> records = new ArrayList<>();
    //真确的次数
    private int correctTimes;
    //点击播放的次数
    private int clickTimes;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_game_medium;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    /**
     * clickTimes starts at 1 because the scoring branches are 1-based and branch 1 sets the first
     * timestamp. The sound pool is built here so that soundID holds IDs before any beat or tap
     * plays one.
     */
    @Override
    public void initParam() {
        super.initParam();
        clickTimes = 1;
        correctTimes = 0;
        initSoundPool();
    }

    @Override
    public void initData() {
        super.initData();
        // Makes the status bar transparent with dark icons, and lets the layout draw under it
        // rather than being padded below it.
        ImmersionBar.with(this).reset().transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(false).init();
        // The left pad scores and sounds on ACTION_DOWN and restores its idle image on ACTION_UP.
        // A non-VIP player with a stored use count of zero or less gets a dialog instead, and the
        // tap is not scored, so clickTimes does not move.
        binding.rllLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Read on every touch event, with 3 as the default when nothing is stored yet.
                // resetGame writes this value back lowered by one.
                int intUseTimes = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // VIP players are scored whatever the stored count is, even when it is
                        // zero or below.
                        if (SharedPreferencesUtil.isVip()) {
                            accuracyOfCalculationLeft(intUseTimes);
                            binding.ivLeftBg.setImageResource(R.drawable.hong_kunnan_youxi);
                            // The lit image stays until this pad's ACTION_UP, which swaps it back.
                            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
                        } else {
                            // With the count at 0 (or negative), only the dialog appears.
                            // Confirming opens VipActivity; cancelling closes this screen.
                            if (intUseTimes <= 0) {
                                new ZipPasswordDialog().showAd(MediumGameActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(String password) {
                                        startActivity(new Intent(MediumGameActivity.this, VipActivity.class));
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        finish();
                                    }
                                });
                            } else {
                                // Same path as the VIP branch above: score first, then light the
                                // pad and play sound 1.
                                accuracyOfCalculationLeft(intUseTimes);
                                binding.ivLeftBg.setImageResource(R.drawable.hong_kunnan_youxi);
                                mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
                            }
                        }
                        break;
                    // Restores the idle background on release whether or not the press was scored.
                    case MotionEvent.ACTION_UP:
                        binding.ivLeftBg.setImageResource(R.drawable.kunnan_left_bg);
                        break;
                }
                // Returning true consumes ACTION_DOWN, which Android requires before it delivers
                // the later ACTION_UP to this listener.
                return true;
            }
        });
        // Same gating and scoring as the left pad, using the center images, sound 2 and the
        // "center" match.
        binding.rllCenter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int intUseTimes = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (SharedPreferencesUtil.isVip()) {
                            accuracyOfCalculationCenter(intUseTimes);
                            binding.ivCenterBg.setImageResource(R.drawable.lv_kunnan_youxi);
                            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
                        } else {
                            if (intUseTimes <= 0) {
                                new ZipPasswordDialog().showAd(MediumGameActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(String password) {
                                        startActivity(new Intent(MediumGameActivity.this, VipActivity.class));
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        finish();
                                    }
                                });
                            } else {
                                accuracyOfCalculationCenter(intUseTimes);
                                binding.ivCenterBg.setImageResource(R.drawable.lv_kunnan_youxi);
                                mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.ivCenterBg.setImageResource(R.drawable.kunnan_centered_bg);
                        break;
                }
                return true;
            }
        });
        // Same gating and scoring as the left pad, using the right images, sound 3 and the "right"
        // match.
        binding.rllRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int intUseTimes = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (SharedPreferencesUtil.isVip()) {
                            accuracyOfCalculationRight(intUseTimes);
                            binding.ivRightBg.setImageResource(R.drawable.lan_kunnan_youxi);
                            mSoundPool.play(soundID.get(3), 1, 1, 0, 0, 1);
                        } else {
                            if (intUseTimes <= 0) {
                                new ZipPasswordDialog().showAd(MediumGameActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(String password) {
                                        startActivity(new Intent(MediumGameActivity.this, VipActivity.class));
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        finish();
                                    }
                                });
                            } else {
                                accuracyOfCalculationRight(intUseTimes);
                                binding.ivRightBg.setImageResource(R.drawable.lan_kunnan_youxi);
                                mSoundPool.play(soundID.get(3), 1, 1, 0, 0, 1);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.ivRightBg.setImageResource(R.drawable.kunnan_right_bg);
                        break;
                }
                return true;
            }
        });
        binding.ivListenAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the current level's sequence from its first beat, scored from the first
                // tap again. The list is cleared first because the runnables append to it.
                clickTimes = 1;
                correctTimes = 0;
                records.clear();
                // Each level starts from its own runnable: level 1 from runnable1, level 2 from
                // runnable2, level 3 from runnable3. It is posted with no delay, whereas the
                // launch round waits delayTime.
                if (level == 1) {
                    handler.post(runnable1);
                }
                if (level == 2) {
                    handler.post(runnable2);
                }
                if (level == 3) {
                    handler.post(runnable3);
                }
                // Hides this button again and disables the pads, so the replay cannot be
                // interrupted or tapped until runnableEnd.
                startGameUI();
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen; onDestroy then drops any queued beats.
                finish();
            }
        });
        // Lock the UI first, then start the level-1 chain one beat later. level is 1 at launch, so
        // runnable1 matches it.
        startGameUI();
        handler.postDelayed(runnable1, delayTime);  //延迟函数执行
    }

    /**
     * 点击计算准确率左边
     */
    private void accuracyOfCalculationLeft(int useTime) {
        // Taps are counted by clickTimes, 1 to 12, and tap n is checked against records.get(n -
        // 1). Tap 1 earns no timing point because there is no earlier tap to measure from; it only
        // stores the time.
        if (clickTimes == 1) {
            currentFirstTime = System.currentTimeMillis();
            if ("left".equals(records.get(0))) {
                correctTimes++;
            }
        }
        // From tap 2 on, the gap is measured from the previous tap and not from tap 1.
        // currentFirstTime then moves forward to this tap so the next gap chains from here.
        if (clickTimes == 2) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            // Example: taps at t=0 and t=1200 give a gap of 1200, which lies inside 500..1500 and
            // earns one point. If that tap also hits the pad in records.get(1), it earns a second
            // point.
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            // The pad match is scored independently of the timing point, so a tap can earn 0, 1 or
            // 2 points.
            if ("left".equals(records.get(1))) {
                correctTimes++;
            }
        }
        if (clickTimes == 3) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("left".equals(records.get(2))) {
                correctTimes++;
            }
        }
        if (clickTimes == 4) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("left".equals(records.get(3))) {
                correctTimes++;
            }
        }
        if (clickTimes == 5) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("left".equals(records.get(4))) {
                correctTimes++;
            }
        }
        if (clickTimes == 6) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("left".equals(records.get(5))) {
                correctTimes++;
            }
        }
        if (clickTimes == 7) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("left".equals(records.get(6))) {
                correctTimes++;
            }
        }
        if (clickTimes == 8) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("left".equals(records.get(7))) {
                correctTimes++;
            }
        }
        if (clickTimes == 9) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("left".equals(records.get(8))) {
                correctTimes++;
            }
        }
        if (clickTimes == 10) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("left".equals(records.get(9))) {
                correctTimes++;
            }
        }
        if (clickTimes == 11) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("left".equals(records.get(10))) {
                correctTimes++;
            }
        }
        // The twelfth tap scores like the others and then ends the round. useTime is the count
        // read on this tap's ACTION_DOWN.
        if (clickTimes == 12) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("left".equals(records.get(11))) {
                correctTimes++;
            }
            // 重置游戏
            resetGame(correctTimes, useTime);
        }
        // Runs after resetGame as well: resetGame leaves clickTimes at 0, so this leaves it at 1,
        // ready for the next round's first tap.
        clickTimes++;
    }

    /**
     * 比较成功，弹出下次是否继续游戏。
     */
    private void resetGame(double score, int useTime) {
        // 扣减剩余使用次数
        SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, useTime - 1);
        // The remaining-use count was lowered by one just above for every finished round, VIP
        // rounds included, using the value read when the 12th tap went down. The raw point total
        // is divided by the top score of 23 (12 right pads plus 11 gaps on time) for the dialog:
        // 23 points gives 1.0.
        new DialogUtils().showPrecision(this, score / 23, level, new DialogUtils.SelectJiePaiListener() {
            // The dialog's setJiePai callback takes no action on this screen.
            @Override
            public void setJiePai(int left, int right) {
            }

            // Replays the same level. records is cleared before the chain starts because every
            // runnable appends to it. clickTimes and correctTimes were already reset when
            // resetGame ran, before this callback.
            @Override
            public void playAgain() {
                records.clear();
                startGameUI();
                if (level == 1) {
                    handler.post(runnable1);
                }
                if (level == 2) {
                    handler.post(runnable2);
                }
                if (level == 3) {
                    handler.post(runnable3);
                }
            }

            // Switches to the level the dialog passes, and only then posts a runnable, so both the
            // start runnable and every successor choice follow the new level.
            @Override
            public void playNext(int mlevel) {
                records.clear();
                level = mlevel;
                startGameUI();
                if (level == 1) {
                    handler.post(runnable1);
                }
                if (level == 2) {
                    handler.post(runnable2);
                }
                if (level == 3) {
                    handler.post(runnable3);
                }
            }
        });
        // These resets run right after the dialog is shown, not when it closes, so the next tap
        // after a replay is treated as tap 1. clickTimes is set to 0 because the calling method
        // increments it once more on return.
        correctTimes = 0;
        currentFirstTime = 0;
        clickTimes = 0;
    }

    /**
     * 点击按钮计算准确率按钮右侧。
     */
    private void accuracyOfCalculationRight(int useTimes) {
        // Same per-tap scheme as the left pad, with a point for matching "right" at index
        // clickTimes - 1. All three methods advance the same clickTimes, so one round may mix pads
        // freely.
        if (clickTimes == 1) {
            currentFirstTime = System.currentTimeMillis();
            if ("right".equals(records.get(0))) {
                correctTimes++;
            }
        }
        if (clickTimes == 2) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(1))) {
                correctTimes++;
            }
        }
        if (clickTimes == 3) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(2))) {
                correctTimes++;
            }
        }
        if (clickTimes == 4) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(3))) {
                correctTimes++;
            }
        }
        if (clickTimes == 5) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(4))) {
                correctTimes++;
            }
        }
        if (clickTimes == 6) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(5))) {
                correctTimes++;
            }
        }
        if (clickTimes == 7) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(6))) {
                correctTimes++;
            }
        }
        if (clickTimes == 8) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(7))) {
                correctTimes++;
            }
        }
        if (clickTimes == 9) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(8))) {
                correctTimes++;
            }
        }
        if (clickTimes == 10) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(9))) {
                correctTimes++;
            }
        }
        if (clickTimes == 11) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(10))) {
                correctTimes++;
            }
        }
        // The final tap scores timing and pad, then hands the total to resetGame.
        if (clickTimes == 12) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(11))) {
                correctTimes++;
            }
            // 重置游戏
            resetGame(correctTimes, useTimes);
        }
        clickTimes++;
    }

    /**
     * 点击按钮计算准确率中间按钮。
     */
    private void accuracyOfCalculationCenter(int useTimes) {
        // Same per-tap scheme as the left pad, matching "center". Because every index up to 11 is
        // read, records must hold 12 entries before tapping, which the completed sequence
        // provides.
        if (clickTimes == 1) {
            currentFirstTime = System.currentTimeMillis();
            if ("center".equals(records.get(0))) {
                correctTimes++;
            }
        }
        if (clickTimes == 2) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(1))) {
                correctTimes++;
            }
        }
        if (clickTimes == 3) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(2))) {
                correctTimes++;
            }
        }
        if (clickTimes == 4) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(3))) {
                correctTimes++;
            }
        }
        if (clickTimes == 5) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(4))) {
                correctTimes++;
            }
        }
        if (clickTimes == 6) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(5))) {
                correctTimes++;
            }
        }
        if (clickTimes == 7) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(6))) {
                correctTimes++;
            }
        }
        if (clickTimes == 8) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(7))) {
                correctTimes++;
            }
        }
        if (clickTimes == 9) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(8))) {
                correctTimes++;
            }
        }
        if (clickTimes == 10) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(9))) {
                correctTimes++;
            }
        }
        if (clickTimes == 11) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(10))) {
                correctTimes++;
            }
        }
        if (clickTimes == 12) {
            long differTime;
            currentSecondTime = System.currentTimeMillis();
            differTime = currentSecondTime - currentFirstTime;
            if (differTime >= minTime && differTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(11))) {
                correctTimes++;
            }
            // 重置游戏
            resetGame(correctTimes, useTimes);
        }
        clickTimes++;
    }

    /**
     * 开始游戏，按钮屏蔽，隐藏布局。
     */
    private void startGameUI() {
        // Hides back, replay and the three pad button overlays while a sequence plays.
        binding.ivBack.setVisibility(View.GONE);
        binding.ivListenAgain.setVisibility(View.GONE);
        binding.ivLeftButtonBg.setVisibility(View.GONE);
        binding.ivCenterButtonBg.setVisibility(View.GONE);
        binding.ivRightButtonBg.setVisibility(View.GONE);

        // Disabled pads keep taps from being scored while records is still filling.
        binding.rllLeft.setEnabled(false);
        binding.rllCenter.setEnabled(false);
        binding.rllRight.setEnabled(false);
    }

    /**
     * 结束游戏，可以点击，显示。
     */
    private void endGameUI() {
        // Called only from runnableEnd, once the twelfth beat's delay has passed.
        binding.ivBack.setVisibility(View.VISIBLE);
        binding.ivListenAgain.setVisibility(View.VISIBLE);
        binding.ivLeftButtonBg.setVisibility(View.VISIBLE);
        binding.ivCenterButtonBg.setVisibility(View.VISIBLE);
        binding.ivRightButtonBg.setVisibility(View.VISIBLE);

        // Re-enabling the pads lets the touch listeners score again.
        binding.rllLeft.setEnabled(true);
        binding.rllCenter.setEnabled(true);
        binding.rllRight.setEnabled(true);
    }

    // 改变背景颜色
    private void changeLeftBg() {
        // Lights the pad at once and restores it 500 ms later, which is halfway to the next beat
        // 1000 ms away, so two flashes never overlap.
        handler.post(new Runnable() {
            @Override
            public void run() {
                binding.ivLeftBg.setImageResource(R.drawable.hong_kunnan_youxi);
            }
        });
        // 500ms后恢复背景
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.ivLeftBg.setImageResource(R.drawable.kunnan_left_bg);
            }
        }, 500);
    }

    /**
     * Center counterpart of changeLeftBg, with the same 500 ms lit window.
     */
    private void changeCenterBg() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                binding.ivCenterBg.setImageResource(R.drawable.lv_kunnan_youxi);
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.ivCenterBg.setImageResource(R.drawable.kunnan_centered_bg);
            }
        }, 500);
    }

    /**
     * Right counterpart of changeLeftBg, with the same 500 ms lit window.
     */
    private void changeRightBg() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                binding.ivRightBg.setImageResource(R.drawable.lan_kunnan_youxi);
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.ivRightBg.setImageResource(R.drawable.kunnan_right_bg);
            }
        }, 500);
    }

    /**
     * 设置音频播放
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi") //抑制警告
    private void initSoundPool() {
        // API 21 and above use SoundPool.Builder with music-stream attributes. Older versions use
        // the deprecated constructor with the same 3-stream limit, so all three pads can sound
        // together.
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(3);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             *第三个参数：int srcQuality：采样率转化质量，当前无效果
             */
            mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 5);
        }
        //把音频放音频池中，并记住音频池的id值
        //第二个参数为资源文件，第三个为优先级
        soundID.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e1, 1));
        // The keys must stay 1, 2 and 3, because the runnables and touch handlers look sounds up
        // by these numbers.
        soundID.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e2, 1));
        soundID.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e3, 1));
    }

    /**
     * Created during field initialization, so it is bound to the main thread's looper; the posted
     * runnables and flashes can therefore touch views directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler();

    /**
     * Each beat runnable counts the beat, flashes and records its pad, plays its sound, and posts
     * the successor for the current level. Level 1 from runnable1 gives L C L R C C L R C C L R.
     * Level 2 from runnable2 gives C L R R L C C L R R L C. Level 3 from runnable3 gives R R L L C
     * C R R L L C C.
     */
    private Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            gameTimes++;
            changeLeftBg();
            records.add("left");
            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
            // The twelfth beat schedules runnableEnd instead of a successor. It resets gameTimes
            // to 0 so the next round counts from one, whichever runnable starts it.
            if (gameTimes == 12){
                handler.postDelayed(runnableEnd,delayTime);
                gameTimes = 0;
            }else {
                // Level-1 successor of runnable1 is runnable2, level-2 is runnable3, level-3 is
                // runnable4.
                if (level == 1) {
                    handler.postDelayed(runnable2, delayTime); //延迟函数执行
                }
                if (level == 2) {
                    handler.postDelayed(runnable3, delayTime); //延迟函数执行
                }
                if (level == 3) {
                    handler.postDelayed(runnable4, delayTime); //延迟函数执行
                }
            }
        }
    };
    /**
     * Center beat. Successor: runnable4 at level 1, runnable1 at level 2, runnable3 at level 3.
     */
    private Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            gameTimes++;
            changeCenterBg();
            records.add("center");
            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
            if (gameTimes == 12){
                handler.postDelayed(runnableEnd,delayTime);
                gameTimes = 0;
            }else {
                if (level == 1) {
                    handler.postDelayed(runnable4, delayTime); //延迟函数执行
                }
                if (level == 2) {
                    handler.postDelayed(runnable1, delayTime); //延迟函数执行
                }
                if (level == 3) {
                    handler.postDelayed(runnable3, delayTime); //延迟函数执行
                }
            }
        }
    };
    /**
     * Right beat. Successor: runnable1 at level 1, runnable6 at levels 2 and 3.
     */
    private Runnable runnable3 = new Runnable() {
        @Override
        public void run() {
            gameTimes++;
            changeRightBg();
            records.add("right");
            mSoundPool.play(soundID.get(3), 1, 1, 0, 0, 1);
            if (gameTimes == 12){
                handler.postDelayed(runnableEnd,delayTime);
                gameTimes = 0;
            }else {
                if (level == 1) {
                    handler.postDelayed(runnable1, delayTime); //延迟函数执行
                }
                if (level == 2) {
                    handler.postDelayed(runnable6, delayTime); //延迟函数执行
                }
                if (level == 3) {
                    handler.postDelayed(runnable6, delayTime); //延迟函数执行
                }
            }
        }
    };
    /**
     * Left beat. Successor: runnable6 at level 1, runnable5 at levels 2 and 3.
     */
    private Runnable runnable4 = new Runnable() {
        @Override
        public void run() {
            gameTimes++;
            changeLeftBg();
            records.add("left");
            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
            if (gameTimes == 12){
                handler.postDelayed(runnableEnd,delayTime);
                gameTimes = 0;
            }else {
                if (level == 1) {
                    handler.postDelayed(runnable6, delayTime); //延迟函数执行
                }
                if (level == 2) {
                    handler.postDelayed(runnable5, delayTime); //延迟函数执行
                }
                if (level == 3) {
                    handler.postDelayed(runnable5, delayTime); //延迟函数执行
                }
            }
        }
    };
    /**
     * Center beat whose successor is runnable2 at every level.
     */
    private Runnable runnable5 = new Runnable() {
        @Override
        public void run() {
            gameTimes++;
            changeCenterBg();
            records.add("center");
            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
            if (gameTimes == 12){
                handler.postDelayed(runnableEnd,delayTime);
                gameTimes = 0;
            }else {
                if (level == 1) {
                    handler.postDelayed(runnable2, delayTime); //延迟函数执行
                }
                if (level == 2) {
                    handler.postDelayed(runnable2, delayTime); //延迟函数执行
                }
                if (level == 3) {
                    handler.postDelayed(runnable2, delayTime); //延迟函数执行
                }
            }
        }
    };
    /**
     * Right beat. Successor: runnable5 at level 1, runnable4 at level 2, runnable1 at level 3.
     */
    private Runnable runnable6 = new Runnable() {
        @Override
        public void run() {
            gameTimes++;
            changeRightBg();
            records.add("right");
            mSoundPool.play(soundID.get(3), 1, 1, 0, 0, 1);
            if (gameTimes == 12){
                handler.postDelayed(runnableEnd,delayTime);
                gameTimes = 0;
            }else {
                if (level == 1) {
                    handler.postDelayed(runnable5, delayTime); //延迟函数执行
                }
                if (level == 2) {
                    handler.postDelayed(runnable4, delayTime); //延迟函数执行
                }
                if (level == 3) {
                    handler.postDelayed(runnable1, delayTime); //延迟函数执行
                }
            }
        }
    };

    /**
     * Runs one delayTime after the twelfth beat. It unlocks the pads and controls so that tapping,
     * replay and back are possible again.
     */
    private Runnable runnableEnd = new Runnable() {
        @Override
        public void run() {
            endGameUI();
            // Logs the number of recorded beats, which is 12 after a complete sequence.
            LogUtils.d(records.size());
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler!=null){
            // Drops every pending beat, flash restore and runnableEnd, so none runs against the
            // views or the released SoundPool after this point.
            handler.removeCallbacksAndMessages(null);
        }
        if (mSoundPool != null) {
            // Frees the loaded samples. The field is nulled so the released pool is not played
            // again.
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    /**
     * Left empty, so this screen does nothing on this callback or on the dismiss callback below.
     */
    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }
}
