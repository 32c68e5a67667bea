package com.peldevik.jpq;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.peldevik.jpq.ui.activity.MainActivity;
import com.peldevik.jpq.util.SoundUtils;
import com.zalrotia.adcommon.app.Contants;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import accountserver.AccountServer;

/**
 * Runs the account server stand-in on this machine for each test and points the app at it.
 */
public abstract class AppTestBase {
    protected AccountServer server;

    @Before
    public void startServer() throws Exception {
        server = AccountServer.start(0);
        System.setProperty("jpq.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        SoundUtils.getInstance().recyc();
        for (java.lang.reflect.Field flag : com.peldevik.jpq.global.GlobalConfig.class.getFields()) {
            if (flag.getType() == boolean.class) {
                ReflectionHelpers.setStaticField(flag, flag.getName().equals("isDefault"));
            }
        }
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The binding of the main screen's page at the given tab.
     */
    protected static <T extends ViewDataBinding> T page(MainActivity activity, int tab) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(tab);
        return DataBindingUtil.getBinding(fragment.getView());
    }

    /**
     * Whether the metronome's current sound set has played this raw sound.
     */
    protected static boolean played(int rawId) {
        SoundPool pool = ReflectionHelpers.getField(SoundUtils.getInstance(), "mSoundPool");
        return pool != null && shadowOf(pool).wasResourcePlayed(rawId);
    }

    /**
     * How many sounds the metronome's current sound set has played.
     */
    protected static int beats() {
        SoundPool pool = ReflectionHelpers.getField(SoundUtils.getInstance(), "mSoundPool");
        java.util.List<?> playbacks = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
        return playbacks.size();
    }

    /**
     * Lays the list out on a phone-sized area and returns the row at the position.
     */
    protected static View child(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position);
    }

    /**
     * The recorder stand-in writes no audio: this puts the first listed recording's file where
     * the recorder was pointed, and returns it.
     */
    protected static java.io.File recordedFile(android.content.Context context) throws java.io.IOException {
        String saved = (String) SharedPreferencesUtil.getParam("RECORD_FILE", "");
        String name = new com.google.gson.Gson().fromJson(saved, com.peldevik.jpq.model.RecordFileModel.class).getmData().get(0).getName();
        java.io.File file = new java.io.File(context.getExternalFilesDir("record"), name + ".m4a");
        org.junit.Assert.assertTrue(file.createNewFile());
        return file;
    }

    protected static View popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    protected static void setUses(int uses) {
        SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, uses);
    }

    protected static int uses() {
        return (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds, for answers from the server's thread.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
