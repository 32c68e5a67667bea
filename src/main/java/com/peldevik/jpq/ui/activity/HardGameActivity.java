/*
 * Runs a three-pad rhythm memory round. A chain of Handler runnables flashes the left, center and
 * right pads with their sounds at 500 ms steps and appends each pad to records; after twelve steps
 * it shows the controls and enables the pads. The player then taps the pads back, and each press
 * goes through the pad's accuracyOfCalculation method. That method earns one point when the pad
 * equals records at that position and one point when the gap since the previous tap lies between
 * minTime and maxTime. The twelfth tap calls resetGame, which lowers the stored play count, shows
 * the result dialog and zeroes the counters. The dialog's callbacks clear records and start a new
 * chain for the chosen level, while non-VIP players with no plays left get a dialog instead of
 * being scored.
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

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.peldevik.jpq.BaseApplication;
import com.peldevik.jpq.R;
import com.peldevik.jpq.databinding.ActivityGameHardBinding;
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
 * The step runnables, the three pad handlers and resetGame share the same counters and the records
 * list, so a round's state lives entirely in these fields rather than in any per-round object.
 */
public class HardGameActivity extends BaseActivity<ActivityGameHardBinding, BaseViewModel> {


    /**
     * Milliseconds between playback steps, and between the last step and runnableEnd. The first
     * step runs at t0, step 12 at t0 + 5500 and runnableEnd at t0 + 6000, when the pads become
     * tappable.
     */
    private int delayTime = 500;
    /**
     * Time of the previous scored tap in System.currentTimeMillis units. Each tap after the first
     * measures its gap from here and then moves this forward to its own time.
     */
    private long currentFirstTime;
    /**
     * Holds the current tap's time only while its gap is checked, and is set back to 0 right
     * after.
     */
    private long currentSecondTime;
    /**
     * Inclusive lower and upper bounds in ms on the gap between two taps that earns the timing
     * point. A gap of 450 scores, while 250 or 750 does not.
     */
    private int minTime = 300;
    private int maxTime = 700;
    /**
     * 1-based position of the next tap in the round; tap n is compared with records.get(n - 1). It
     * starts at 1 in initParam and in the replay button. resetGame sets it to 0 just before the
     * caller's increment brings it back to 1.
     */
    private int clickTimes;
    /**
     * Points earned this round, from 0 up to 23: at most 12 matching pads plus 11 gaps in range.
     */
    private int correctTimes;
    /**
     * Picks the runnable that starts a chain and where each step goes next. Only 1, 2 and 3 start
     * a chain, and the first round from initData always plays at level 1.
     */
    private int level = 1;
    /**
     * Steps played in the current round. The step that brings it to 12 schedules runnableEnd and
     * sets it back to 0 for the next round.
     */
    private int gameTimes = 0;


    /**
     * Left empty: this screen takes no action on either of these base-class callbacks.
     */
    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_game_hard;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    /**
     * Prepares the first round's counters and the sound pool. The step runnables and pad handlers
     * all play through mSoundPool, so it has to exist before any of them runs.
     */
    @Override
    public void initParam() {
        super.initParam();
        clickTimes = 1;
        correctTimes = 0;


        initSoundPool();


    }


    /**
     * Sets up the status bar, the three pad touch handlers and the two buttons. It then hides the
     * controls and schedules the first level-1 playback one step later.
     */
    @Override
    public void initData() {
        super.initData();

        // Makes the status bar transparent with dark icons and lets the layout draw beneath it.
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false).init();

        // Left pad: a press scores the tap and lights the pad with its sound, and the release
        // restores the idle image.
        binding.rllLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Remaining plays from shared preferences, 3 when nothing is stored. It is read on
                // every event, so a decrement made by resetGame is seen by the next press. The
                // value only matters on the twelfth tap, where resetGame stores it minus one.
                int intUseTimes = (int)(SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3));  //得到次数

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // VIP players are scored without looking at the count.
                        if(SharedPreferencesUtil.isVip()){
                            accuracyOfCalculationLeft(intUseTimes);
                            binding.ivLeftBg.setImageResource(R.drawable.hong_kunnan_youxi);
                            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
                        }else{

                            // A non-VIP player with no plays left gets the dialog, and the press
                            // is not scored, so clickTimes does not move. Confirming opens
                            // VipActivity; cancelling closes this screen.
                            if (intUseTimes <= 0) {

                                ZipPasswordDialog zipPasswordDialog = new ZipPasswordDialog();
                                zipPasswordDialog.showAd(HardGameActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(String content) {
                                        startActivity(new Intent(HardGameActivity.this, VipActivity.class));
                                    }

                                    @Override
                                    public void onCancelClick() {

                                        finish();
                                    }
                                });


                            } else {
                                // With plays left, the press is scored and shown the same way as
                                // for a VIP player.
                                accuracyOfCalculationLeft(intUseTimes);
                                binding.ivLeftBg.setImageResource(R.drawable.hong_kunnan_youxi);
                                mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
                            }
                        }

                        break;
                    // Restores the idle image. This UP reaches the listener because it returned
                    // true for the DOWN.
                    case MotionEvent.ACTION_UP:
                        binding.ivLeftBg.setImageResource(R.drawable.kunnan_left_bg);
                        break;
                    default:
                        break;
                }
                // Returning true consumes every event, which keeps the following MOVE and UP
                // events coming to this listener.
                return true;
            }

        });


        // Center pad: same flow as the left pad, scored by accuracyOfCalculationCenter and played
        // with sound key 2.
        binding.rllCenter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int intUseTimes = (int)(SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3));

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        if(SharedPreferencesUtil.isVip()){
                            accuracyOfCalculationCenter(intUseTimes);
                            binding.ivCenterBg.setImageResource(R.drawable.lv_kunnan_youxi);
                            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
                        }else{
                            if (intUseTimes <= 0) {

                                ZipPasswordDialog zipPasswordDialog = new ZipPasswordDialog();
                                zipPasswordDialog.showAd(HardGameActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(String content) {
                                        startActivity(new Intent(HardGameActivity.this, VipActivity.class));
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
                    default:
                        break;
                }
                return true;
            }

        });

        // Right pad: same flow again, with accuracyOfCalculationRight and sound key 3.
        binding.rllRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int intUseTimes = (int)(SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3));

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        if(SharedPreferencesUtil.isVip()){
                            accuracyOfCalculationRight(intUseTimes);
                            binding.ivRightBg.setImageResource(R.drawable.lan_kunnan_youxi);
                            mSoundPool.play(soundID.get(3), 1, 1, 0, 0, 1);
                        }else{
                            if (intUseTimes <= 0) {

                                ZipPasswordDialog zipPasswordDialog = new ZipPasswordDialog();
                                zipPasswordDialog.showAd(HardGameActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(String content) {
                                        startActivity(new Intent(HardGameActivity.this, VipActivity.class));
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
                    default:
                        break;
                }
                return true;
            }

        });
        // Replays the current level's sequence from its first runnable without touching the stored
        // play count. The button is only visible after runnableEnd, when gameTimes is already back
        // at 0.
        binding.ivListenAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The replayed round is scored from its first tap, as a new round is.
                clickTimes = 1;
                correctTimes = 0;
                // records is cleared so the replayed steps fill indexes 0 to 11 again, matching
                // the tap positions.
                records.clear();
                // Level 1 starts at runnable1, level 2 at runnable2 and level 3 at runnable3; the
                // result dialog uses the same starting points.
                if (level == 1) {
                    handler.post(runnable1);
                }
                if (level == 2) {
                    handler.post(runnable2);
                }
                if (level == 3) {
                    handler.post(runnable3);
                }
                // Hides the controls and disables the pads while the sequence plays. The post
                // above only queues the first step, so it runs after this call returns.
                startGameUI();
            }
        });
        // Back closes the screen; onDestroy then drops any steps still queued on handler.
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The first round always starts at level 1, one step after setup.
        startGameUI();
        handler.postDelayed(runnable1, delayTime);

    }

    /**
     * Handler shared by the playback chain, the pad flashes and runnableEnd. It is created while
     * the activity is built on the main thread, so all of these run there; onDestroy clears
     * everything queued on it.
     */
    private Handler handler = new Handler();
    /**
     * Each of the six step runnables increments gameTimes, flashes one pad, appends that pad to
     * records and plays its sound. It then schedules runnableEnd on step 12, or else the next step
     * chosen by level. Traced through the chains, level 1 plays L C L R C C L R C C L R (runnable
     * 1, 2, 4, 6, 5, 2, 4, 6, 5, 2, 4, 6). Level 2 plays C L R R L C twice and level 3 plays R R L
     * L C C twice.
     */
    private Runnable runnable1 = new Runnable() {
        public void run() {
            gameTimes++;
            changeLeftBg();
            // Tap n later reads records.get(n - 1), and all 12 entries exist by the time
            // runnableEnd enables the pads.
            records.add("left");
            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);

            // Only the step that makes gameTimes 12 ends the round. Resetting it here means the
            // next chain, from the dialog or the replay button, counts from 0 again.
            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
            } else {
                if (level == 1) {
                    handler.postDelayed(runnable2, delayTime);
                }
                if (level == 2) {
                    handler.postDelayed(runnable3, delayTime);
                }
                if (level == 3) {
                    handler.postDelayed(runnable4, delayTime);

                }
            }

        }
    };
    /**
     * Center step. It opens the level-2 chain and is the sixth step of the level-3 cycle, which
     * then returns to runnable3.
     */
    private Runnable runnable2 = new Runnable() {
        public void run() {
            gameTimes++;
            changeCenterBg();
            records.add("center");
            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
            } else {
                if (level == 1) {
                    handler.postDelayed(runnable4, delayTime);
                }
                if (level == 2) {
                    handler.postDelayed(runnable1, delayTime);
                }
                if (level == 3) {
                    handler.postDelayed(runnable3, delayTime);
                }
            }

        }
    };
    /**
     * Right step. It opens the level-3 chain, and at levels 2 and 3 it is followed by runnable6,
     * giving those levels their two right flashes in a row.
     */
    private Runnable runnable3 = new Runnable() {
        public void run() {
            gameTimes++;
            changeRightBg();
            records.add("right");
            mSoundPool.play(soundID.get(3), 1, 1, 0, 0, 1);

            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
            } else {
                if (level == 1) {
                    handler.postDelayed(runnable1, delayTime);
                }
                if (level == 2) {
                    handler.postDelayed(runnable6, delayTime);
                }
                if (level == 3) {
                    handler.postDelayed(runnable6, delayTime);
                }

            }
        }
    };


    /**
     * Second left step. Its own successors let a left flash lead somewhere other than runnable1
     * does: runnable6 at level 1, runnable5 at levels 2 and 3.
     */
    private Runnable runnable4 = new Runnable() {
        public void run() {
            gameTimes++;
            changeLeftBg();
            records.add("left");
            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);

            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
            } else {

                if (level == 1) {
                    handler.postDelayed(runnable6, delayTime);
                }
                if (level == 2) {
                    handler.postDelayed(runnable5, delayTime);
                }
                if (level == 3) {
                    handler.postDelayed(runnable5, delayTime);
                }
            }
        }
    };

    /**
     * Second center step. Every level continues to runnable2 from here, so each level contains two
     * center flashes in a row.
     */
    private Runnable runnable5 = new Runnable() {
        public void run() {
            gameTimes++;
            changeCenterBg();
            records.add("center");
            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);

            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
            } else {

                if (level == 1) {

                    handler.postDelayed(runnable2, delayTime);
                }
                if (level == 2) {

                    handler.postDelayed(runnable2, delayTime);
                }
                if (level == 3) {

                    handler.postDelayed(runnable2, delayTime);
                }
            }

        }
    };

    /**
     * Second right step. At level 3 it follows runnable3 and leads into the left pair runnable1
     * and runnable4.
     */
    private Runnable runnable6 = new Runnable() {
        public void run() {
            gameTimes++;
            changeRightBg();
            records.add("right");
            mSoundPool.play(soundID.get(3), 1, 1, 0, 0, 1);

            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
            } else {

                if (level == 1) {
                    handler.postDelayed(runnable5, delayTime);
                }
                if (level == 2) {
                    handler.postDelayed(runnable4, delayTime);
                }
                if (level == 3) {
                    handler.postDelayed(runnable1, delayTime);
                }
            }

        }
    };

    /**
     * Scores one tap on the left pad. The clickTimes branch picks records.get(clickTimes - 1) and
     * adds a point when it is "left"; every tap after the first also adds a point when its gap
     * from the previous tap is within minTime to maxTime. Example with taps at 0, 480 and 820 ms,
     * the first two matching and the third not: the first adds 1, the second adds 2 (gap 480), the
     * third adds 1 (gap 340), for 4.
     */
    private void accuracyOfCalculationLeft(int useTimes) {
        // The first tap has no earlier tap, so it only starts the clock and checks the pad.
        if (clickTimes == 1) {
            currentFirstTime = System.currentTimeMillis();
            if ("left".equals(records.get(0))) {
                correctTimes++;
            }
        }
        // From the second tap on, the gap is measured from the previous tap, not from the first.
        // currentFirstTime then moves forward so the next tap measures from this one.
        if (clickTimes == 2) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("left".equals(records.get(1))) {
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
            if ("left".equals(records.get(2))) {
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
            if ("left".equals(records.get(3))) {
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
            if ("left".equals(records.get(4))) {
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
            if ("left".equals(records.get(5))) {
                correctTimes++;
            }
        }
        if (clickTimes == 7) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("left".equals(records.get(6))) {
                correctTimes++;
            }
        }
        if (clickTimes == 8) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("left".equals(records.get(7))) {
                correctTimes++;
            }
        }
        if (clickTimes == 9) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("left".equals(records.get(8))) {
                correctTimes++;
            }
        }
        if (clickTimes == 10) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("left".equals(records.get(9))) {
                correctTimes++;
            }
        }
        if (clickTimes == 11) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("left".equals(records.get(10))) {
                correctTimes++;
            }
        }
        // The twelfth tap closes the round: resetGame stores the result and zeroes the counters,
        // and the increment below turns clickTimes 0 into 1. A clickTimes outside 1 to 12 matches
        // no branch and only advances the count.
        if (clickTimes == 12) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("left".equals(records.get(11))) {
                correctTimes++;
            }
            resetGame(correctTimes, useTimes);
        }

        clickTimes++;
    }

    /**
     * Ends a round. It uses up one play, shows the accuracy dialog and clears the counters.
     * Accuracy is score / 23, the top score of 12 right pads plus 11 gaps on time, which gives 1.0.
     */
    private void resetGame(double score, int useTimes) {

        // Stores one play fewer, from the count read when the twelfth tap was pressed. The
        // decrement also runs for VIP players, so their stored count can go below zero; the
        // non-VIP check treats any value at or below zero alike.
        SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, useTimes - 1);

        DialogUtils dialogUtils = new DialogUtils();
        // score is a double, so score / 23 is floating-point division: 17 points give about 0.739.
        dialogUtils.showPrecision(this, score / 23, level, new DialogUtils.SelectJiePaiListener() {
            @Override
            public void setJiePai(int left, int right) {

            }

            // Replays the same level. records is cleared so the new steps fill indexes 0 to 11,
            // and gameTimes is already 0 from step 12 of the last round.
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

            // Switches level before the start runnable is chosen, so the new level's chain plays.
            // A level other than 1, 2 or 3 posts no runnable, leaving the pads disabled by
            // startGameUI.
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
        // currentSecondTime needs no reset here, since every tap sets it back to 0 right after its
        // check.
        correctTimes = 0;
        currentFirstTime = 0;
        clickTimes = 0;
    }

    /**
     * Same scoring as accuracyOfCalculationLeft, matching records against "right". The three
     * methods share clickTimes, correctTimes and the tap times, so taps on different pads continue
     * one position count and one timing chain.
     */
    private void accuracyOfCalculationRight(int useTimes) {
        // First tap of the round: it starts the timing chain with no gap point.
        if (clickTimes == 1) {
            currentFirstTime = System.currentTimeMillis();
            if ("right".equals(records.get(0))) {
                correctTimes++;
            }
        }
        if (clickTimes == 2) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(1))) {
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
            if ("right".equals(records.get(2))) {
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
            if ("right".equals(records.get(3))) {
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
            if ("right".equals(records.get(4))) {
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
            if ("right".equals(records.get(5))) {
                correctTimes++;
            }
        }
        if (clickTimes == 7) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(6))) {
                correctTimes++;
            }
        }
        if (clickTimes == 8) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(7))) {
                correctTimes++;
            }
        }
        if (clickTimes == 9) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(8))) {
                correctTimes++;
            }
        }
        if (clickTimes == 10) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(9))) {
                correctTimes++;
            }
        }
        if (clickTimes == 11) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(10))) {
                correctTimes++;
            }
        }
        // Twelfth tap: it ends the round through resetGame before clickTimes is advanced.
        if (clickTimes == 12) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("right".equals(records.get(11))) {
                correctTimes++;
            }
            resetGame(correctTimes, useTimes);
        }

        clickTimes++;
    }

    /**
     * Center-pad version of the same scoring. A change to the timing window or the indexing has to
     * be repeated in all three methods to keep the pads scored alike.
     */
    private void accuracyOfCalculationCenter(int useTimes) {
        // First tap: it starts the clock and earns at most the pad point.
        if (clickTimes == 1) {
            currentFirstTime = System.currentTimeMillis();
            if ("center".equals(records.get(0))) {
                correctTimes++;
            }
        }
        if (clickTimes == 2) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(1))) {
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
            if ("center".equals(records.get(2))) {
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
            if ("center".equals(records.get(3))) {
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
            if ("center".equals(records.get(4))) {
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
            if ("center".equals(records.get(5))) {
                correctTimes++;
            }
        }
        if (clickTimes == 7) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(6))) {
                correctTimes++;
            }
        }
        if (clickTimes == 8) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(7))) {
                correctTimes++;
            }
        }
        if (clickTimes == 9) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(8))) {
                correctTimes++;
            }
        }
        if (clickTimes == 10) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(9))) {
                correctTimes++;
            }
        }
        if (clickTimes == 11) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(10))) {
                correctTimes++;
            }
        }
        // Twelfth tap: it ends the round through resetGame before clickTimes is advanced.
        if (clickTimes == 12) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("center".equals(records.get(11))) {
                correctTimes++;
            }
            resetGame(correctTimes, useTimes);
        }

        clickTimes++;
    }

    /**
     * Pads in playback order for the current round, filled by the step runnables and read by index
     * during scoring. It holds 12 entries once runnableEnd has run and is cleared before each new
     * chain starts.
     */
    private List<String> records = new ArrayList<>();

    /**
     * Hides back, replay and the pad overlays, and disables the three pads, whose touch listeners
     * the framework does not call while they are disabled. It is called around every playback
     * chain, so taps during playback are neither scored nor counted.
     */
    private void startGameUI() {
        binding.ivBack.setVisibility(View.GONE);
        binding.ivListenAgain.setVisibility(View.GONE);
        binding.ivLeftButtonBg.setVisibility(View.GONE);
        binding.ivCenterButtonBg.setVisibility(View.GONE);
        binding.ivRightButtonBg.setVisibility(View.GONE);
        binding.rllLeft.setEnabled(false);
        binding.rllCenter.setEnabled(false);
        binding.rllRight.setEnabled(false);
    }

    /**
     * Reverse of startGameUI. runnableEnd calls it once the twelve steps are done, which opens the
     * pads for the player's taps.
     */
    private void endGameUI() {
        binding.ivBack.setVisibility(View.VISIBLE);
        binding.ivListenAgain.setVisibility(View.VISIBLE);
        binding.ivLeftButtonBg.setVisibility(View.VISIBLE);
        binding.ivCenterButtonBg.setVisibility(View.VISIBLE);
        binding.ivRightButtonBg.setVisibility(View.VISIBLE);
        binding.rllLeft.setEnabled(true);
        binding.rllCenter.setEnabled(true);
        binding.rllRight.setEnabled(true);
    }


    /**
     * Posted one step after step 12. It leaves records intact because the taps that follow read
     * from it, and logs its size, 12 after a full round.
     */
    private Runnable runnableEnd = new Runnable() {
        public void run() {
            endGameUI();
            LogUtils.d(records.size());
        }
    };


    /**
     * Lights the left pad now and restores its idle image 500 ms later. The restore is queued
     * before the next step with the same delay, so the Handler runs it first; when the same pad
     * plays twice in a row, it shows off and then on again.
     */
    private void changeLeftBg() {
        handler.post(new Runnable() {
            public void run() {
                binding.ivLeftBg.setImageResource(R.drawable.hong_kunnan_youxi);
            }
        });
        handler.postDelayed(new Runnable() {
            public void run() {
                binding.ivLeftBg.setImageResource(R.drawable.kunnan_left_bg);
            }
        }, 500);
    }

    /**
     * Center counterpart of changeLeftBg. The fixed 500 here equals delayTime only by value, so
     * changing one does not change the other.
     */
    private void changeCenterBg() {
        handler.post(new Runnable() {
            public void run() {
                binding.ivCenterBg.setImageResource(R.drawable.lv_kunnan_youxi);
            }
        });
        handler.postDelayed(new Runnable() {
            public void run() {
                binding.ivCenterBg.setImageResource(R.drawable.kunnan_centered_bg);
            }
        }, 500);
    }

    /**
     * Right counterpart of changeLeftBg, with the same separate 500 ms restore delay.
     */
    private void changeRightBg() {
        handler.post(new Runnable() {
            public void run() {
                binding.ivRightBg.setImageResource(R.drawable.lan_kunnan_youxi);
            }
        });
        handler.postDelayed(new Runnable() {
            public void run() {
                binding.ivRightBg.setImageResource(R.drawable.kunnan_right_bg);
            }
        }, 500);
    }

    /**
     * 声音缓存池
     */
    private SoundPool mSoundPool;
    /**
     * Sample ids returned by mSoundPool.load, keyed 1 for left, 2 for center and 3 for right.
     * Every play call looks them up by these keys.
     */
    private HashMap<Integer, Integer> soundID = new HashMap<Integer, Integer>();


    /**
     * 初始化音频缓存池
     */
    private void initSoundPool() {

        /**
         * 判断安卓sdk版本
         * 如果大于等于21使用新的方法创建
         * 否则使用旧的方法创建
         */
        if (Build.VERSION.SDK_INT >= 21) {

            // Up to three sounds can play at once, so a step sound and quick taps can overlap.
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

            // Constructor used before API 21, with the same three streams on the music stream.
            mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 5);

        }
        // Each load returns the id that play needs. Loading runs in the background, so a play
        // before it finishes produces no sound.
        soundID.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e1, 1));
        soundID.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e2, 1));
        soundID.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e3, 1));
    }

    /**
     * Removes every queued step, flash and runnableEnd so none runs after the screen closes, then
     * releases the sound pool and drops the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }
}
