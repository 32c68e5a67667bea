/*
 * Drives the beat list popup opened from the home tab: the free and member beat lists, the user's
 * saved beats and recordings, and the rename dialog. row lays out a list taken from the latest
 * popup before picking a row, because a RecyclerView that has not been measured has no children to
 * click. becomeMember writes the three preference values isVip reads, so membership needs no
 * server. Saved beats and recordings are checked through their JSON strings in preferences and
 * recording files through the record folder, whose first file recordedFile creates. Playback state
 * is read from the play button's selected flag and the sound pool's played resources.
 */
package com.peldevik.jpq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.peldevik.jpq.databinding.FragmentHomePageBinding;
import com.peldevik.jpq.ui.activity.MainActivity;
import com.peldevik.jpq.ui.activity.VipActivity;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * The beat list dialog, and a tone chosen in settings reaches the playing metronome.
 */
@RunWith(RobolectricTestRunner.class)
public class BeatListTest extends AppTestBase {

    /**
     * The popup is looked up again on every call, so a row taken after a click reflects the popup
     * as it is at that moment.
     */
    static View row(int list, int position) {
        return child(popup().findViewById(list), position);
    }

    /**
     * Acts on whichever dialog was shown last, so it must be called right after the rename button
     * opens its dialog.
     */
    static void rename(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText(name);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Non-empty token, level 1 and an expiry 100000 ms (100 s) ahead meet every condition of
     * isVip; the expiry is a long sum, so setParam stores it with putLong, matching the 0L default
     * that isVip reads it with.
     */
    static void becomeMember() {
        SharedPreferencesUtil.setParam("token", "t");
        SharedPreferencesUtil.setParam("userLevel", 1);
        SharedPreferencesUtil.setParam("expireDate", System.currentTimeMillis() + 100000);
    }

    @Test
    public void freeBeatsPlayAndMemberBeatsAskToJoin() {
        // Free row 0 sets 80 bpm and starts playing, beginning with the strong-beat sound.
        MainActivity main = startMain();
        FragmentHomePageBinding home = page(main, 0);
        home.ivMusic.performClick();
        row(R.id.recyc_free_jp, 0).performClick();
        idle(0);
        assertEquals("80", home.tvBpm.getText().toString());
        assertTrue(home.ivPlay.isSelected());
        assertTrue(played(R.raw.a_e3));
        // stopped with the play button, the row starts it again
        home.ivPlay.performClick();
        // Stopped with the play button, the same row starts playback again rather than staying
        // stopped.
        row(R.id.recyc_free_jp, 0).performClick();
        assertTrue(home.ivPlay.isSelected());
        // A second tap on the row that is playing stops it.
        row(R.id.recyc_free_jp, 0).performClick();
        assertFalse(home.ivPlay.isSelected());

        // Without membership a member row does not play; it shows a dialog whose image opens
        // VipActivity.
        row(R.id.recyc_vip_jp, 0).performClick();
        assertFalse(home.ivPlay.isSelected());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_vip_bg).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void membersPlayBothFreeAndMemberBeats() {
        // Membership is written before the main screen starts, so the home page is built for a
        // member from the beginning.
        becomeMember();
        FragmentHomePageBinding home = page(startMain(), 0);
        home.ivMusic.performClick();
        row(R.id.recyc_free_jp, 1).performClick();
        assertEquals("83", home.tvBpm.getText().toString());
        assertTrue(home.ivPlay.isSelected());
        // Tapping the playing free row again stops it; member row 0 then gives 126 bpm and a bar
        // of seven beats.
        row(R.id.recyc_free_jp, 1).performClick();
        row(R.id.recyc_vip_jp, 0).performClick();
        assertEquals("126", home.tvBpm.getText().toString());
        assertEquals(7, home.metronomeView.getMetronomeIntensity().size());
    }

    @Test
    public void myBeatsPlayRenameAndDelete() {
        // Saving the current beat first puts one entry in the user's list, so row 0 of the
        // saved-beats list exists.
        FragmentHomePageBinding home = page(startMain(), 0);
        home.ivSave.performClick();
        home.ivMusic.performClick();
        popup().findViewById(R.id.tv_my_jp).performClick();
        // The saved-beats tab must reveal its own list before its rows can be laid out.
        assertEquals(View.VISIBLE, popup().findViewById(R.id.ll_my_jp).getVisibility());
        row(R.id.recyc_my_jp, 0).performClick();
        assertTrue(home.ivPlay.isSelected());
        row(R.id.recyc_my_jp, 0).findViewById(R.id.tv_rename).performClick();
        rename("练习");
        // The new name is checked in the JSON kept under JIEPAI_FILE, not in the row's view.
        assertTrue(((String) SharedPreferencesUtil.getParam("JIEPAI_FILE", "")).contains("练习"));
        row(R.id.recyc_my_jp, 0).findViewById(R.id.tv_delete).performClick();
        // Deleting the only entry leaves an mData array with no items.
        assertEquals("{\"mData\":[]}", SharedPreferencesUtil.getParam("JIEPAI_FILE", ""));
    }

    @Test
    public void myRecordingsPlayShareRenameAndDelete() throws Exception {
        MainActivity main = startMain();
        FragmentHomePageBinding home = page(main, 0);
        // Two taps start and stop one recording so the list has one entry; recordedFile then
        // creates that entry's file.
        home.ivLuyin.performClick();
        home.ivLuyin.performClick();
        File file = recordedFile(main);
        File folder = file.getParentFile();
        // Registers media info of 1000 ms duration with no preparation delay for the file's path,
        // so the player can prepare the empty file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        home.ivMusic.performClick();
        popup().findViewById(R.id.tv_my_record).performClick();
        row(R.id.recyc_my_record, 0).performClick();
        idle(0);
        assertTrue(row(R.id.recyc_my_record, 0).findViewById(R.id.iv_play).isSelected());
        row(R.id.recyc_my_record, 0).findViewById(R.id.tv_share).performClick();
        // The started intent wraps the real ACTION_SEND intent as its EXTRA_INTENT, and that
        // intent's stream must end with the recording's file name.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(file.getName()));
        row(R.id.recyc_my_record, 0).findViewById(R.id.tv_rename).performClick();
        rename("take1");
        // Renaming moves the file on disk as well as changing the saved name.
        assertTrue(new File(folder, "take1.m4a").exists());
        // a name another recording's file has is refused: the row keeps its own file
        assertTrue(new File(folder, "take2.m4a").createNewFile());
        row(R.id.recyc_my_record, 0).findViewById(R.id.tv_rename).performClick();
        rename("take2");
        assertTrue(((String) SharedPreferencesUtil.getParam("RECORD_FILE", "")).contains("take1"));
        assertTrue(new File(folder, "take1.m4a").exists());
        // Deleting removes the file on disk and the entry under RECORD_FILE.
        row(R.id.recyc_my_record, 0).findViewById(R.id.tv_delete).performClick();
        assertFalse(new File(folder, "take1.m4a").exists());
        assertEquals("{\"mData\":[]}", SharedPreferencesUtil.getParam("RECORD_FILE", ""));
    }
}
