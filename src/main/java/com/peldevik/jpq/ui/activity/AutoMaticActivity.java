/*
 * Lets the user set four values for an automatic speed run and returns them to the calling
 * activity as result extras: an interval in seconds, a speed step, a start speed and a maximum
 * speed. initData loads a font and wires four tab rows that show one settings panel at a time,
 * plus the confirm and close buttons. It then calls four helpers that attach slider and plus/minus
 * listeners. Every listener writes to the shared fields minute, mSecond, startSpeed, maxSpeed or
 * addSpeed and then calls needTime, which recomputes the estimated run length from those fields.
 * Users without VIP status spend one unit of a stored counter on each accepted confirm.
 */
package com.peldevik.jpq.ui.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.peldevik.jpq.R;
import com.peldevik.jpq.databinding.ActivityAutoMaticBinding;
import com.peldevik.jpq.view.MusicProgressBar;
import com.peldevik.jpq.view.ZipPasswordDialog;
import com.zalrotia.adcommon.app.Contants;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;
import com.zalrotia.adcommon.util.ToastUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class AutoMaticActivity extends BaseActivity<ActivityAutoMaticBinding, BaseViewModel> {

    /**
     * Pattern "#.##" prints whole numbers with no decimal part, so the rounded slider values it
     * formats parse back cleanly with Integer.parseInt.
     */
    private NumberFormat nf=new DecimalFormat("#.##");
    /**
     * Created when the activity object is built, so it posts to that thread's looper; it is used
     * only for the two delayed panel toggles in initData.
     */
    private Handler handler=new Handler();
    private int minute=0;
    /**
     * Interval in seconds between speed steps; it starts at 2 and changes only through showTimeTv,
     * which stores minute*60+second.
     */
    private int mSecond=2;
    /**
     * The three speed fields start from these defaults and stay within 20..400 through the slider
     * formula and the bounds checks in the plus/minus handlers.
     */
    private int startSpeed=20;
    private int maxSpeed=400;
    private int addSpeed=20;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_auto_matic;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initParam() {
        super.initParam();

    }

    @Override
    public void initData() {
        super.initData();

        // The font asset is applied to the three large centre labels only.
        AssetManager mgr = getAssets();
        if(mgr!=null) {
            Typeface tf1 = Typeface.createFromAsset(mgr, "LCDD.TTF");
            binding.tvTiaoyinBmp.setTypeface(tf1);
            binding.tvStartSpeedCenter.setTypeface(tf1);
            binding.tvMaxSpeedCenter.setTypeface(tf1);
        }

        // Runs on the field defaults before any listener fires: (400-20)/20*2 gives 38 seconds.
        needTime();

        // Start state: the minute tab is selected and all four panels are made visible.
        binding.ivFenzhong.setSelected(true);
        binding.ivBpm.setSelected(false);
        binding.ivStartSpeed.setSelected(false);
        binding.ivMaxSpeed.setSelected(false);
        binding.rllMinuteLayout.setVisibility(View.VISIBLE);
        binding.rllAddSpeedLayout.setVisibility(View.VISIBLE);
        binding.rllStartSpeedLayout.setVisibility(View.VISIBLE);
        binding.rllMaxSpeedLayout.setVisibility(View.VISIBLE);

        // The first delayed step hides all four panels, and a second step 100 ms later shows only
        // the minute panel again, so after about 200 ms the screen matches the selected minute
        // tab.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.rllMinuteLayout.setVisibility(View.GONE);
                binding.rllAddSpeedLayout.setVisibility(View.GONE);
                binding.rllStartSpeedLayout.setVisibility(View.GONE);
                binding.rllMaxSpeedLayout.setVisibility(View.GONE);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.rllMinuteLayout.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
        }, 100);

        // The four tab handlers below follow one pattern: each selects its own icon, clears the
        // other three and shows only its own panel.
        binding.llFenzhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ivFenzhong.setSelected(true);
                binding.ivBpm.setSelected(false);
                binding.ivStartSpeed.setSelected(false);
                binding.ivMaxSpeed.setSelected(false);
                binding.rllMinuteLayout.setVisibility(View.VISIBLE);
                binding.rllAddSpeedLayout.setVisibility(View.GONE);
                binding.rllStartSpeedLayout.setVisibility(View.GONE);
                binding.rllMaxSpeedLayout.setVisibility(View.GONE);
            }
        });

        binding.llBpm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ivFenzhong.setSelected(false);
                binding.ivBpm.setSelected(true);
                binding.ivStartSpeed.setSelected(false);
                binding.ivMaxSpeed.setSelected(false);
                binding.rllMinuteLayout.setVisibility(View.GONE);
                binding.rllAddSpeedLayout.setVisibility(View.VISIBLE);
                binding.rllStartSpeedLayout.setVisibility(View.GONE);
                binding.rllMaxSpeedLayout.setVisibility(View.GONE);
            }
        });

        binding.llStartSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ivFenzhong.setSelected(false);
                binding.ivBpm.setSelected(false);
                binding.ivStartSpeed.setSelected(true);
                binding.ivMaxSpeed.setSelected(false);
                binding.rllMinuteLayout.setVisibility(View.GONE);
                binding.rllAddSpeedLayout.setVisibility(View.GONE);
                binding.rllStartSpeedLayout.setVisibility(View.VISIBLE);
                binding.rllMaxSpeedLayout.setVisibility(View.GONE);
            }
        });

        binding.llMaxSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ivFenzhong.setSelected(false);
                binding.ivBpm.setSelected(false);
                binding.ivStartSpeed.setSelected(false);
                binding.ivMaxSpeed.setSelected(true);
                binding.rllMinuteLayout.setVisibility(View.GONE);
                binding.rllAddSpeedLayout.setVisibility(View.GONE);
                binding.rllStartSpeedLayout.setVisibility(View.GONE);
                binding.rllMaxSpeedLayout.setVisibility(View.VISIBLE);
            }
        });

        // Closes without setting a result.
        binding.ivGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both branches accept equal start and max speeds and reject only startSpeed>maxSpeed with
        // a toast. The extras carry "time" as total seconds (mSecond), "bmp" as addSpeed, and
        // "max" and "start" as the two speeds.
        binding.ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // VIP users skip the use counter entirely.
                if(SharedPreferencesUtil.isVip()){
                    if(startSpeed>maxSpeed){
                        ToastUtils.show("开始速度应小于最大速度");
                    }else{
                        Intent i=new Intent();
                        i.putExtra("time",mSecond);
                        i.putExtra("bmp",addSpeed);
                        i.putExtra("max",maxSpeed);
                        i.putExtra("start",startSpeed);
                        // RESULT_OK with the four extras goes back to the activity that started
                        // this one, and finish closes the screen right after.
                        setResult(RESULT_OK,i);
                        finish();
                    }
                }else{
                    // The counter is read with a default of 3 when nothing is stored. It is
                    // decremented only after the speed check passes, so a rejected confirm costs
                    // nothing.
                    int intUseTimes=(int)SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING,3);
                    if(intUseTimes<=0){
                        // When no uses are left, the dialog's confirm opens VipActivity and leaves
                        // this screen open, while its cancel closes this screen without a result.
                        new ZipPasswordDialog().showAd(AutoMaticActivity.this, new ZipPasswordDialog.OnConfirmListener() {

                            @Override
                            public void onConfirmClick(String password) {
                                startActivity(new Intent(AutoMaticActivity.this,VipActivity.class));
                            }

                            @Override
                            public void onCancelClick() {
                                finish();
                            }
                        });
                    }else{
                        if(startSpeed>maxSpeed){
                            ToastUtils.show("开始速度应小于最大速度");
                        }else{
                            // The pre-decrement stores the reduced count; for example, 3 is saved
                            // as 2.
                            SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING,--intUseTimes);

                            Intent i=new Intent();
                            i.putExtra("time",mSecond);
                            i.putExtra("bmp",addSpeed);
                            i.putExtra("max",maxSpeed);
                            i.putExtra("start",startSpeed);
                            setResult(RESULT_OK,i);
                            finish();
                        }
                    }
                }
            }
        });

        // The helpers only attach listeners, and each handler reads the shared fields at click
        // time, so the order of these four calls does not change behaviour.
        timeClick();
        addBpmClick();
        startSpeedClick();
        maxSpeedClick();
    }

    private void maxSpeedClick(){
        binding.musicProgressMaxSpeed.setChangeListener(new MusicProgressBar.OnProgressChangeListener() {
            @Override
            public void onProgressChange(int duration, int progress) {
                // Progress is taken as 0..100. Example: progress 50 gives a sweep count of
                // ceil(12.0)=12 of 24 and a speed of round(380*0.5)+20=210.
                double fraction=progress/100.0;
                binding.circleSeekbarMaxSpeed.setSweepCount((int)Math.ceil(fraction*24));

                // Math.round yields a long; formatting and reparsing turns it into the int stored
                // in maxSpeed.
                maxSpeed=Integer.parseInt(nf.format(Math.round((400-20)*fraction)+20));
                binding.tvMaxSpeedCenter.setText(nf.format(Math.round((400-20)*fraction)+20));
                binding.tvMaxSpeed.setText(nf.format(Math.round((400-20)*fraction)+20));
                binding.tvMaxSpeedMax.setText(nf.format(Math.round((400-20)*fraction)+20));
                // The max value is also mirrored into a label on the start-speed panel.
                binding.tvStartSpeedMax.setText(nf.format(Math.round((400-20)*fraction)+20));
                needTime();
            }

            @Override
            public void onProgressChangeEnd(int duration, int progress) {

            }
        });

        binding.ivMaxSpeedReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed text is the source for stepping, so the label and maxSpeed stay in
                // step, and the checks stop the value at 20 and 400.
                int shown=Integer.parseInt(binding.tvMaxSpeed.getText().toString());
                if(shown>20){
                    binding.tvMaxSpeedCenter.setText((shown-1)+"");
                    binding.tvMaxSpeed.setText((shown-1)+"");
                    binding.tvMaxSpeedMax.setText((shown-1)+"");
                    binding.tvStartSpeedMax.setText((shown-1)+"");
                    maxSpeed=shown-1;
                    needTime();
                }
            }
        });

        binding.ivMaxSpeedAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int shown=Integer.parseInt(binding.tvMaxSpeed.getText().toString());
                if(shown<400) {
                    binding.tvMaxSpeedCenter.setText((shown + 1) + "");
                    binding.tvMaxSpeedMax.setText((shown + 1) + "");
                    binding.tvMaxSpeed.setText((shown + 1) + "");
                    binding.tvStartSpeedMax.setText((shown + 1) + "");
                    maxSpeed=shown+1;
                    needTime();
                }
            }
        });
    }

    private void startSpeedClick(){
        binding.musicProgressStartSpeed.setChangeListener(new MusicProgressBar.OnProgressChangeListener() {
            @Override
            public void onProgressChange(int duration, int progress) {
                // Uses the same mapping as the max slider. The start speed is not limited against
                // maxSpeed here; that is checked only at confirm.
                double fraction=progress/100.0;
                binding.circleSeekbarStartSpeed.setSweepCount((int)Math.ceil(fraction*24));

                startSpeed=Integer.parseInt(nf.format(Math.round((400-20)*fraction)+20));
                binding.tvStartSpeedCenter.setText(nf.format(Math.round((400-20)*fraction)+20));
                binding.tvStartSpeed.setText(nf.format(Math.round((400-20)*fraction)+20));
                needTime();
            }

            @Override
            public void onProgressChangeEnd(int duration, int progress) {

            }
        });

        binding.ivStartSpeedReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps by 1 from the shown value, unlike the slider, whose 100 positions move in
                // steps of about 3.8.
                int shown=Integer.parseInt(binding.tvStartSpeed.getText().toString());
                if(shown>20){
                    binding.tvStartSpeed.setText((shown-1)+"");
                    binding.tvStartSpeedCenter.setText((shown-1)+"");
                    startSpeed=shown-1;
                    needTime();
                }
            }
        });

        binding.ivStartSpeedAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int shown=Integer.parseInt(binding.tvStartSpeed.getText().toString());
                if(shown<400) {
                    binding.tvStartSpeed.setText((shown+1)+"");
                    binding.tvStartSpeedCenter.setText((shown+1)+"");
                    startSpeed=shown+1;
                    needTime();
                }
            }
        });
    }

    private void addBpmClick(){
        binding.musicProgress.setChangeListener(new MusicProgressBar.OnProgressChangeListener() {
            @Override
            public void onProgressChange(int duration, int progress) {
                // Progress 0 gives 20, so for progress in 0..100 addSpeed never reaches 0 through
                // this listener and the divisor in needTime stays non-zero.
                double fraction=progress/100.0;
                binding.circleSeekbar.setSweepCount((int)Math.ceil(fraction*24));

                binding.tvTiaoyinBmp.setText(nf.format(Math.round((400-20)*fraction)+20));
                binding.tvBpm.setText(nf.format(Math.round((400-20)*fraction)+20));
                addSpeed=Integer.parseInt(nf.format(Math.round((400-20)*fraction)+20));
                needTime();
            }

            @Override
            public void onProgressChangeEnd(int duration, int progress) {

            }
        });

        binding.ivBpmReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int shown=Integer.parseInt(binding.tvBpm.getText().toString());
                // The lower bound of 20 also keeps needTime's divisor above zero.
                if(shown>20){
                    binding.tvBpm.setText((shown-1)+"");
                    binding.tvTiaoyinBmp.setText((shown-1)+"");
                    addSpeed=shown-1;
                    needTime();
                }
            }
        });

        binding.ivBpmAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int shown=Integer.parseInt(binding.tvBpm.getText().toString());
                if(shown<400) {
                    binding.tvBpm.setText((shown+1)+"");
                    binding.tvTiaoyinBmp.setText((shown+1)+"");
                    addSpeed=shown+1;
                    needTime();
                }
            }
        });
    }

    /**
     * Estimates the run length as the number of whole speed steps from start to max, times the
     * interval. When maxSpeed is not above startSpeed nothing is updated, and the labels keep
     * their last values.
     */
    private void needTime(){
        if(maxSpeed>startSpeed){
            // Integer division drops a partial last step: start 20, max 100 and step 30 give
            // 80/30=2 steps, and with an interval of 10 the result is 20 seconds.
            int totalTime=(maxSpeed-startSpeed)/addSpeed*mSecond;
            DecimalFormat df=new DecimalFormat("0.00");
            // Exactly 60 seconds takes the else branch and is shown as 60 seconds with "00"
            // minutes.
            if(totalTime>60){
                // The whole minutes plus the remaining seconds as hundredths (90 s gives 1.30) are
                // formatted with two decimals and split at '.'. The integer part goes to the minute
                // labels and the two decimal digits go to the second labels.
                // The split only works when the default locale uses '.' as the decimal separator.
                // Otherwise there is a single piece and the length==1 branch shows it all as
                // seconds.
                String[] strings=df.format(totalTime/60+totalTime%60/100f).split("\\.");
                if(strings.length==1){
                    binding.tvSecondMax.setText(strings[0]);
                    binding.tvMinuteMax.setText("00");
                    binding.tvSecond.setText(strings[0]);
                    binding.tvMinute.setText("00");
                }else{
                    binding.tvSecondMax.setText(strings[1]);
                    binding.tvMinuteMax.setText(strings[0]);
                    binding.tvSecond.setText(strings[1]);
                    binding.tvMinute.setText(strings[0]);
                }
            }else{
                // Up to 60 seconds the value is shown unpadded, for example 38 or 5.
                binding.tvSecondMax.setText(""+totalTime);
                binding.tvMinuteMax.setText("00");
                binding.tvSecond.setText(""+totalTime);
                binding.tvMinute.setText("00");
            }
        }
    }

    private void timeClick(){
        binding.musicProgressMinute.setChangeListener(new MusicProgressBar.OnProgressChangeListener() {
            @Override
            public void onProgressChange(int duration, int progress) {
                double fraction=progress/100.0;
                binding.circleSeekbarMinute.setSweepCount((int)Math.ceil(fraction*24));

                // The slider gives 0..60 seconds. At 59 or 60 the count rolls over into one
                // minute of the activity-wide minute field, which each callback starts from 0.
                minute=0;
                // Example: progress 50 gives round(30.0)=30 seconds, shown as 00:30 with mSecond
                // set to 30; progress 98 gives 59 and becomes 01:00.
                int second=Integer.parseInt(nf.format(Math.round(60*fraction)));
                if(second>=59){
                    minute++;
                    second=0;
                }
                showTimeTv(minute,second);
                // needTime must run after showTimeTv, because it reads the mSecond that showTimeTv
                // has just stored.
                needTime();
            }

            @Override
            public void onProgressChangeEnd(int duration, int progress) {

            }
        });

        binding.ivMinuteReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the shown labels, so the buttons continue from whatever the slider last
                // set; the local minute shadows the field of the same name.
                int second=Integer.parseInt(binding.tvMinuteSecond.getText().toString());
                int minute=Integer.parseInt(binding.tvMinuteMinute.getText().toString());
                // At 00:00 nothing changes and mSecond becomes 0, so when maxSpeed exceeds
                // startSpeed needTime shows 0 seconds.
                if(second==0){
                    if(minute>0){
                        second=59;
                        minute--;
                    }
                }else{
                    second--;
                }
                showTimeTv(minute,second);
                needTime();
            }
        });

        binding.ivMinuteAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int second=Integer.parseInt(binding.tvMinuteSecond.getText().toString());
                int minute=Integer.parseInt(binding.tvMinuteMinute.getText().toString());
                // There is no upper bound: minutes keep growing past 59, and three-digit minutes
                // print without padding.
                if(second==59){
                    second=0;
                    minute++;
                }else{
                    second++;
                }
                showTimeTv(minute,second);
                needTime();
            }
        });
    }

    /**
     * Pads each part to two digits for the labels and stores the total in mSecond; for example, 1
     * and 5 show as "01" and "05" and give mSecond 65.
     */
    private void showTimeTv(int minute, int second) {
        if(second<10){
            binding.tvMinuteSecond.setText("0"+second);
        }else{
            binding.tvMinuteSecond.setText(""+second);
        }

        if(minute<10){
            binding.tvMinuteMinute.setText("0"+minute);
        }else{
            binding.tvMinuteMinute.setText(""+minute);
        }

        mSecond=minute*60+second;
    }

    /**
     * 广告看完回调
     */
    @Override
    public void onStimulateSuccessCall() {

    }

    /**
     * The body is empty, so this screen does nothing when the base class fires this callback.
     */
    @Override
    public void onStimulateSuccessDissmissCall() {

    }
}
