/*
 * Opens each of the three rhythm games from the games tab and plays rounds with simulated pad
 * taps. Each game first plays a cue pattern, one cue every delay ms, with the pads disabled, then
 * enables them; playRound idles past the pattern, reads the game's private records list of cues,
 * taps each cue back and returns the precision shown in the result dialog. A cue is either a
 * Boolean, true meaning the left pad, or a side name. Free plays are read through uses(), whose
 * default is 3, so one finished round leaves 2.
 */
package com.peldevik.jpq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peldevik.jpq.databinding.FragmentRecreationBinding;
import com.peldevik.jpq.ui.activity.HardGameActivity;
import com.peldevik.jpq.ui.activity.MainActivity;
import com.peldevik.jpq.ui.activity.MediumGameActivity;
import com.peldevik.jpq.ui.activity.SimpleGameActivity;
import com.peldevik.jpq.ui.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Each game opens from the games tab, plays its cue pattern, unlocks the pads and
 * scores the taps.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest extends AppTestBase {

    /**
     * Sends a down and an up at (5, 5) inside the pad, both stamped with the current uptime, so
     * the pad sees a complete touch rather than a click.
     */
    static void tap(View pad) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * Maps a cue to its pad: true to rll_left, false to rll_right, and a String used as the side
     * name; the id is looked up by name at run time.
     */
    static View pad(Activity game, Object cue) {
        String side = cue instanceof Boolean ? ((Boolean) cue ? "left" : "right") : (String) cue;
        return game.findViewById(game.getResources().getIdentifier("rll_" + side, "id", game.getPackageName()));
    }

    /**
     * Waits out the cue pattern, taps it back every gap ms (on the wrong pad where wrong), and
     * returns the precision the dialog shows.
     */
    static String playRound(Activity game, int cues, int delay, int gap, boolean wrong) throws InterruptedException {
        // The pads stay disabled while the pattern plays, so taps made during it cannot count.
        assertFalse(game.findViewById(R.id.rll_left).isEnabled());
        // delay × (cues + 1) covers every cue plus one more interval, e.g. 1500 × 7 = 10500 ms for
        // six cues, after which the pads must be enabled.
        idle((long) delay * (cues + 1));
        assertTrue(game.findViewById(R.id.rll_left).isEnabled());
        // A copy is iterated so the game changing its list during the taps cannot disturb the
        // loop.
        List<?> records = new ArrayList<>(ReflectionHelpers.<List<?>>getField(game, "records"));
        assertEquals(cues, records.size());
        for (Object cue : records) {
            // A wrong tap flips the cue: a Boolean is negated, "left" becomes "right" and any
            // other side name becomes "left".
            tap(pad(game, wrong ? (cue instanceof Boolean ? !(Boolean) cue : "left".equals(cue) ? "right" : "left") : cue));
            idle(gap);
            Thread.sleep(gap); // the games time taps by the wall clock
        }
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_presicion)).getText().toString();
    }

    /**
     * Taps two pads once the pattern has played, then asks to hear it again.
     */
    static void tapThenListenAgain(Activity game, int cues, int delay) {
        // Idles through the pattern, taps two pads, then asks to hear the pattern again; the
        // playRound that follows asserts the pads are disabled once more.
        idle((long) delay * (cues + 1));
        tap(game.findViewById(R.id.rll_left));
        tap(game.findViewById(R.id.rll_right));
        game.findViewById(R.id.iv_listen_again).performClick();
    }

    /**
     * Clicks the game's button on tab 1 and checks which activity was asked for, then builds that
     * activity directly, since Robolectric records the start request without launching the
     * activity.
     */
    static <T extends Activity> T open(int gameButton, Class<T> game) {
        MainActivity main = startMain();
        FragmentRecreationBinding games = page(main, 1);
        games.getRoot().findViewById(gameButton).performClick();
        assertEquals(game.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        return Robolectric.buildActivity(game).setup().get();
    }

    @Test
    public void simpleGameScoresSixTapsAndGoesToNextLevel() throws Exception {
        // Six cues 1500 ms apart, tapped on the right pads exactly on time, must score 100%, and
        // the round spends one use, leaving 2.
        SimpleGameActivity game = open(R.id.iv_game_jiandan, SimpleGameActivity.class);
        tapThenListenAgain(game, 6, 1500);
        assertEquals("11 of 11 points", "100%", playRound(game, 6, 1500, 1500, false));
        assertEquals(2, uses());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Next closes the dialog and raises the level to 2, whose first cue is false, the right
        // pad.
        dialog.findViewById(R.id.tv_next).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, (int) ReflectionHelpers.getField(game, "level"));
        assertEquals("pattern of level 2 starts right", false, playAndPeekFirst(game));
    }

    /**
     * Runs pending main-looper work once so the new pattern has begun, then returns its first cue.
     */
    static Object playAndPeekFirst(Activity game) {
        idle(0);
        return ReflectionHelpers.<List<?>>getField(game, "records").get(0);
    }

    @Test
    public void simpleGameTapsOutOfTimeAndOnTheWrongPadScoreLess() throws Exception {
        // Wrong pads tapped every 500 ms instead of every 1500 ms score 0%.
        SimpleGameActivity game = open(R.id.iv_game_jiandan, SimpleGameActivity.class);
        assertEquals("0%", playRound(game, 6, 1500, 500, true));
        // Play again keeps level 1, whose first cue is true, the left pad.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_play_agin).performClick();
        assertEquals(1, (int) ReflectionHelpers.getField(game, "level"));
        assertEquals(true, playAndPeekFirst(game));
    }

    @Test
    public void mediumGameScoresTwelveTaps() throws Exception {
        // Twelve cues 1000 ms apart; a perfect round scores 23 points, shown as 100%.
        MediumGameActivity game = open(R.id.iv_game_zhongdeng, MediumGameActivity.class);
        tapThenListenAgain(game, 12, 1000);
        assertEquals("23 of 23 points", "100%", playRound(game, 12, 1000, 1000, false));
        assertEquals(2, uses());
    }

    @Test
    public void hardGameScoresTwelveTaps() throws Exception {
        // Same as the medium game, but the cues are only 500 ms apart.
        HardGameActivity game = open(R.id.iv_game_kunnan, HardGameActivity.class);
        tapThenListenAgain(game, 12, 500);
        assertEquals("23 of 23 points", "100%", playRound(game, 12, 500, 500, false));
        assertEquals(2, uses());
    }

    @Test
    public void outOfUsesATapOffersMembershipInsteadOfScoring() {
        // With no uses left the pattern still plays, but the first tap is counted and brings a
        // dialog whose positive button opens VipActivity instead of a result dialog.
        setUses(0);
        SimpleGameActivity game = open(R.id.iv_game_jiandan, SimpleGameActivity.class);
        // 1500 × 7 = 10500 ms, the same wait as playRound uses for a six-cue pattern.
        idle(1500 * 7);
        tap(game.findViewById(R.id.rll_left));
        assertEquals(1, (int) ReflectionHelpers.getField(game, "clickTimes"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(VipActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // The latest dialog has no precision field, so no score was shown.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_presicion));
    }
}
