/*
 * Exercises the main screen's home tab: the play button and its beat timing, the tempo seek bar,
 * buttons and ring, the two panels, the time-signature picker, the auto speed-up screen and the
 * result it sends back, recording, and saving a beat. Views are driven by clicks and by single
 * synthetic touch events from touch. Robolectric's main looper only advances when the test calls
 * idle, so beat and speed-up timing can be checked to the millisecond. Saved results are read back
 * as the JSON strings kept in preferences, and free uses through uses(), which starts at 3.
 */
package com.peldevik.jpq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevik.jpq.databinding.FragmentHomePageBinding;
import com.peldevik.jpq.ui.activity.AutoMaticActivity;
import com.peldevik.jpq.ui.activity.MainActivity;
import com.peldevik.jpq.ui.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: play and stop, tempo, the two panels, time signature, auto speed-up, recording and
 * saving a beat.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    /**
     * Sends one touch event of the given action at (x, y) in the view's own coordinates, stamped
     * with the current uptime; several callers send an ACTION_UP with no down before it, and the
     * views still act on it.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void playBeatsAtTempoAndCountsUses() {
        // The tempo starts at 20 bpm, so beats come every 60000 / 20 = 3000 ms.
        FragmentHomePageBinding home = page(startMain(), 0);
        home.ivPlay.performClick();
        // idle(0) runs the first beat at once: both play indicators turn on and the strong sound
        // plays.
        idle(0);
        assertTrue(home.ivPlay.isSelected() && home.ivPlayJiepai.isSelected());
        assertTrue("strong first beat", played(R.raw.a_e3));
        int beats = beats();
        // Advancing 2999 ms adds no beat and one more ms adds exactly one, which fixes the
        // interval at 3000 ms.
        idle(60000 / 20 - 1);
        assertEquals(beats, beats());
        idle(1);
        assertEquals("a beat every 60000/bpm ms", beats + 1, beats());
        // Starting playback spends one of the 3 free uses.
        assertEquals(2, uses());
        home.ivPlay.performClick();
        assertFalse(home.ivPlay.isSelected());
    }

    @Test
    public void outOfUsesOffersMembershipInsteadOfPlaying() {
        // With 0 uses play stays off and nothing sounds even after 10 ms; the dialog offered
        // instead leads to VipActivity.
        setUses(0);
        MainActivity activity = startMain();
        FragmentHomePageBinding home = page(activity, 0);
        home.ivPlay.performClick();
        idle(10);
        assertFalse(home.ivPlay.isSelected());
        assertFalse(played(R.raw.a_e3));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tempoControlsSetTheDisplays() {
        FragmentHomePageBinding home = page(startMain(), 0);
        // Progress 50 shows 200 bpm on both the jiepai and tiaoyin displays; every progress value
        // in this class gives four bpm per step (37 → 148, 25 → 100, 18 → 72, 100 → 400).
        home.seekBarJiepai.setProgress(50);
        assertEquals("200", home.tvBpm.getText().toString());
        assertEquals("200", home.tvTiaoyinBmp.getText().toString());
        // each tap moves one step on both displays, also where the seek bar's rounded step changes
        home.seekBarJiepai.setProgress(37);
        // From progress 37, that is 148 bpm, two adds reach 150 and one reduce 149, values that
        // fall between seek-bar steps.
        home.ivBpmAdd.performClick();
        home.ivBpmAdd.performClick();
        assertEquals("150", home.tvBpm.getText().toString());
        assertEquals("150", home.tvTiaoyinBmp.getText().toString());
        home.ivBpmReduce.performClick();
        assertEquals("149", home.tvBpm.getText().toString());
        assertEquals("149", home.tvTiaoyinBmp.getText().toString());
        // the ring: a quarter turn clockwise from the top is progress 25, 100 bpm
        View ring = home.musicProgress;
        // Touching the ring's right edge at mid-height is the quarter turn from the top; both the
        // down and the up are sent here.
        touch(ring, MotionEvent.ACTION_DOWN, ring.getWidth(), ring.getHeight() / 2f);
        touch(ring, MotionEvent.ACTION_UP, ring.getWidth(), ring.getHeight() / 2f);
        assertEquals("100", home.tvTiaoyinBmp.getText().toString());
        assertEquals(25, home.seekBarJiepai.getProgress());
        // three quarters light 18 of the 24 bars, centred on the ring, their colours running
        // from the first colour towards the second
        touch(ring, MotionEvent.ACTION_UP, 0, ring.getHeight() / 2f);
        // A Canvas subclass records a copy of each paint and rect passed to drawRoundRect, so the
        // bars the circle seek bar draws can be counted and inspected without rendering.
        List<Paint> bars = new ArrayList<>();
        List<RectF> places = new ArrayList<>();
        View circle = home.circleSeekbar;
        circle.draw(new Canvas(Bitmap.createBitmap(circle.getWidth(), circle.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                bars.add(new Paint(paint));
                places.add(new RectF(rect));
            }
        });
        // The first 24 rounded rects form the full ring and indices 24 to 41 are the 18 lit bars,
        // as 3/4 of 24 = 18.
        assertEquals(24 + 18, bars.size());
        assertEquals(circle.getHeight() / 2f, places.get(0).centerY(), 1);
        // Starting at index 25 keeps every compared pair within the lit bars, so red never falls
        // from one lit bar to the next and never passes 0xFC.
        for (int i = 25; i < bars.size(); i++) {
            int red = Color.red(bars.get(i).getColor());
            assertTrue("bar " + i + " red " + red, red >= Color.red(bars.get(i - 1).getColor()) && red <= 0xFC);
        }
        // The tap button sets a tempo that is only checked to lie between 20 and 400.
        home.ivTap.performClick();
        int random = Integer.parseInt(home.tvBpm.getText().toString());
        assertTrue(random >= 20 && random <= 400);
    }

    @Test
    public void tempoAtTheLimitsStays() {
        FragmentHomePageBinding home = page(startMain(), 0);
        // At the starting 20 bpm reduce leaves 20; at progress 100, that is 400 bpm, add leaves
        // 400.
        home.ivBpmReduce.performClick();
        assertEquals("20", home.tvBpm.getText().toString());
        home.seekBarJiepai.setProgress(100);
        home.ivBpmAdd.performClick();
        assertEquals("400", home.tvBpm.getText().toString());
    }

    @Test
    public void panelsSwitchWithTheirLabels() {
        FragmentHomePageBinding home = page(startMain(), 0);
        // The first child of llTab holds the panel labels: label 1 shows the jiepai panel and
        // hides tiaoyin, label 0 reverses that.
        ViewGroup labels = (ViewGroup) home.llTab.getChildAt(0);
        assertEquals(View.VISIBLE, home.rllTabTiaoyin.getVisibility());
        assertEquals(View.GONE, home.rllTabJiepai.getVisibility());
        labels.getChildAt(1).performClick();
        // The panels' visibility is data-bound, so pending bindings run before each check.
        home.executePendingBindings();
        assertEquals(View.GONE, home.rllTabTiaoyin.getVisibility());
        assertEquals(View.VISIBLE, home.rllTabJiepai.getVisibility());
        assertTrue(labels.getChildAt(1).isSelected());
        labels.getChildAt(0).performClick();
        home.executePendingBindings();
        assertEquals(View.VISIBLE, home.rllTabTiaoyin.getVisibility());
    }

    @Test
    public void pickerSetsTheTimeSignature() {
        FragmentHomePageBinding home = page(startMain(), 0);
        home.rllJiepai.performClick();
        View picker = popup().findViewById(R.id.pv_left);
        // A row is a fifth of the picker's height once it has been laid out, or 40 px otherwise;
        // the drag below goes up 6.2 − 0.2 = 6 row heights.
        float row = picker.getHeight() > 0 ? picker.getHeight() / 5f : 40f;
        touch(picker, MotionEvent.ACTION_DOWN, 10, 6.2f * row);
        touch(picker, MotionEvent.ACTION_UP, 10, 0.2f * row);
        popup().findViewById(R.id.tv_confirm).performClick();
        // After confirming, the home tab shows 7 over 1 and the metronome view holds seven
        // intensities.
        assertEquals("7", home.tvLeft.getText().toString());
        assertEquals("1", home.tvRight.getText().toString());
        assertEquals(7, home.metronomeView.getMetronomeIntensity().size());
    }

    @Test
    public void autoSpeedUpRaisesTheTempoToMax() {
        // The controller is kept so the screen can be destroyed at the end while a speed-up run is
        // still ticking.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        FragmentHomePageBinding home = page(main, 0);
        home.ivSudu.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AutoMaticActivity.class.getName(), started.getComponent().getClassName());

        AutoMaticActivity auto = Robolectric.buildActivity(AutoMaticActivity.class).setup().get();
        // After one reduce of the max speed, confirming returns max 399 with start 20, bmp 20 and
        // time 2, and spends one use.
        auto.findViewById(R.id.iv_max_speed_reduce).performClick();
        auto.findViewById(R.id.iv_confirm).performClick();
        Intent result = shadowOf(auto).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(auto).getResultCode());
        assertEquals(399, result.getIntExtra("max", 0));
        assertEquals(20, result.getIntExtra("start", 0));
        assertEquals(20, result.getIntExtra("bmp", 0));
        assertEquals(2, result.getIntExtra("time", 0));
        assertEquals(2, uses());

        // The same result is fed back to the main screen with max lowered to 60: after 10 ms the
        // tempo is 40 and playing, after 2000 ms more it is 60 with the max-reached toast, and
        // 2000 ms later it is still 60.
        result.putExtra("max", 60);
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, result);
        idle(10);
        assertEquals("40", home.tvBpm.getText().toString());
        assertTrue(home.ivPlay.isSelected());
        idle(2000);
        assertEquals("60", home.tvBpm.getText().toString());
        assertTrue(ShadowToast.showedCustomToast("已达到最大值,自动加速模式已关闭", android.R.id.message));
        idle(2000);
        assertEquals("60", home.tvBpm.getText().toString());
        // at max the mode is off: a tempo set afterwards stays
        home.seekBarJiepai.setProgress(18);
        idle(2000);
        assertEquals("72", home.tvBpm.getText().toString());

        // a second run, restarted while it ticks, steps once per tick and says max again
        ShadowToast.reset();
        result.putExtra("max", 100);
        // Each pass opens the speed-up screen and answers it at once, 10 ms apart, so the second
        // result arrives while the first run is active.
        for (int run = 0; run < 2; run++) {
            home.ivSudu.performClick();
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, result);
            idle(10);
        }
        // The tempo reads 40, then 60 after 2000 ms more, then 100 after 4000 ms more: 20 bpm
        // every 2000 ms, so the two runs do not stack.
        idle(1000);
        assertEquals("40", home.tvBpm.getText().toString());
        idle(2000);
        assertEquals("60", home.tvBpm.getText().toString());
        idle(4000);
        assertEquals("100", home.tvBpm.getText().toString());
        assertTrue(ShadowToast.showedCustomToast("已达到最大值,自动加速模式已关闭", android.R.id.message));

        // a run still ticking ends with the screen
        result.putExtra("max", 400);
        // A run with max 400 is started; after destroy, 4000 ms of idling leaves the tempo at its
        // first step, 40, so no tick runs on.
        home.ivSudu.performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, result);
        idle(10);
        controller.destroy();
        idle(4000);
        assertEquals("40", home.tvBpm.getText().toString());
    }

    @Test
    public void autoSpeedUpTimeShowsMinutesAndSeconds() {
        // The minute ring sets the time per step shown in minutes and seconds; the result carries
        // that time in seconds.
        AutoMaticActivity auto = Robolectric.buildActivity(AutoMaticActivity.class).setup().get();
        View minute = auto.findViewById(R.id.music_progress_minute);
        // a quarter of the ring is 15 s a step: 19 steps from 20 to 400 take 4 min 45 s
        touch(minute, MotionEvent.ACTION_UP, minute.getWidth(), minute.getHeight() / 2f);
        // The total shown is 19 × 15 s = 285 s, split into 4 minutes and 45 seconds.
        assertEquals("4", ((TextView) auto.findViewById(R.id.tv_minute_max)).getText().toString());
        assertEquals("45", ((TextView) auto.findViewById(R.id.tv_second_max)).getText().toString());
        // the end of the ring, reached over several moves, is one minute a step
        touch(minute, MotionEvent.ACTION_DOWN, minute.getWidth() / 2f - 1, 0);
        touch(minute, MotionEvent.ACTION_UP, minute.getWidth() / 2f - 1, 0);
        assertEquals("01", ((TextView) auto.findViewById(R.id.tv_minute_minute)).getText().toString());
        assertEquals("00", ((TextView) auto.findViewById(R.id.tv_minute_second)).getText().toString());
        // Confirming returns the one-minute step as time 60, in seconds.
        auto.findViewById(R.id.iv_confirm).performClick();
        assertEquals(60, shadowOf(auto).getResultIntent().getIntExtra("time", 0));
    }

    @Test
    public void autoSpeedUpRefusesStartAboveMaxAndSpentUses() {
        AutoMaticActivity auto = Robolectric.buildActivity(AutoMaticActivity.class).setup().get();
        // Touching the start ring at its bottom centre and the max ring at its right edge gives a
        // start above the max.
        View start = auto.findViewById(R.id.music_progress_start_speed);
        touch(start, MotionEvent.ACTION_UP, start.getWidth() / 2f, start.getHeight());
        View max = auto.findViewById(R.id.music_progress_max_speed);
        touch(max, MotionEvent.ACTION_UP, max.getWidth(), max.getHeight() / 2f);
        // Confirm then only toasts: the screen stays open and no use is spent, so uses are still
        // 3.
        auto.findViewById(R.id.iv_confirm).performClick();
        assertEquals("开始速度应小于最大速度", ShadowToast.getTextOfLatestToast());
        assertFalse(auto.isFinishing());
        assertEquals(3, uses());

        // With uses gone, confirm shows a dialog; its negative button finishes the screen with
        // RESULT_CANCELED.
        setUses(0);
        auto.findViewById(R.id.iv_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(auto.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(auto).getResultCode());
    }

    @Test
    public void recordsIntoTheRecordFolderAndListsIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentHomePageBinding home = page(controller.get(), 0);
        // Two taps record and stop; the entry saved under RECORD_FILE carries the 4-beat signature
        // and 20 bpm, and a custom toast confirms the save.
        home.ivLuyin.performClick();
        assertTrue(home.ivLuyin.isSelected());
        home.ivLuyin.performClick();
        assertFalse(home.ivLuyin.isSelected());
        String saved = (String) com.zalrotia.adcommon.util.SharedPreferencesUtil.getParam("RECORD_FILE", "");
        assertTrue(saved, saved.contains("\"leftJP\":\"4\"") && saved.contains("\"bmp\":20"));
        assertTrue(ShadowToast.showedCustomToast("已成功保存到我的录音", android.R.id.message));

        // a recording still running when the screen goes frees the microphone
        home.ivLuyin.performClick();
        // The fragment is taken before destroy so its recorder field can still be read afterwards.
        Object fragment = controller.get().getSupportFragmentManager().getFragments().get(0);
        controller.destroy();
        // mMediaRecorder must be released once the screen is destroyed mid-recording.
        MediaRecorder recorder = ReflectionHelpers.getField(fragment, "mMediaRecorder");
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }

    @Test
    public void savesTheBeatWithItsAccents() {
        FragmentHomePageBinding home = page(startMain(), 0);
        View dots = home.metronomeView;
        // A release at 60% of the dots view's width near its top, together with the starting
        // accents, gives saved beats [3,1,2,1]; one add makes the tempo 21 bpm.
        touch(dots, MotionEvent.ACTION_UP, dots.getWidth() * 0.6f, 5);
        home.ivBpmAdd.performClick();
        home.ivSave.performClick();
        String saved = (String) com.zalrotia.adcommon.util.SharedPreferencesUtil.getParam("JIEPAI_FILE", "");
        assertTrue(saved, saved.contains("\"beats\":[3,1,2,1]") && saved.contains("\"bmp\":21"));
        assertNotNull(saved);
    }
}
