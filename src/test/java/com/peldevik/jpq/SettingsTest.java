/*
 * Drives the settings tab of MainActivity and the screens it opens. Each test clicks through a
 * data-bound page, then checks what resulted: the activity started next, a toast or dialog, shared
 * preferences, GlobalConfig flags, or what the server field received. The helpers below open the
 * settings page by clicking its tab and read the next started activity. Several tests reuse the
 * membership and rename steps of BeatListTest, and membership changes what the same clicks lead
 * to.
 */
package com.peldevik.jpq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.peldevik.jpq.databinding.FragmentHomePageBinding;
import com.peldevik.jpq.databinding.FragmentSettingBinding;
import com.peldevik.jpq.global.GlobalConfig;
import com.peldevik.jpq.ui.activity.MainActivity;
import com.peldevik.jpq.ui.activity.MyFileActivity;
import com.peldevik.jpq.ui.activity.ToneActivity;
import com.peldevik.jpq.ui.activity.VipActivity;
import com.peldevik.jpq.ui.activity.WebViewActivity;
import com.peldevik.jpq.util.SoundUtils;
import com.zalrotia.adcommon.ui.activity.FeedBackActivity;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Settings tab: tone, volume, switches, my files, outside links, feedback, web pages and uses; the
 * chosen tone reaches the home metronome.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    /**
     * Index 2 is the third tab, and the same index picks the settings page's binding; the looper
     * is idled first so the page exists before it is read.
     */
    static FragmentSettingBinding settings(MainActivity main) {
        ((View) ((android.support.design.widget.TabLayout) main.findViewById(R.id.tablayout)).getTabAt(2).getCustomView().getParent()).performClick();
        idle(0);
        return page(main, 2);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls step through the
     * starts in order; if nothing was started it gives null and this line throws.
     */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static void row(android.support.v7.widget.RecyclerView list, int position) {
        child(list, position).performClick();
    }

    /**
     * Picks a tone in ToneActivity, then hands the resulting intent to MainActivity as if
     * ToneActivity had answered its request, so the two activities never have to run together.
     */
    @Test
    public void toneIsPreviewedPickedAndReachesThePlayingMetronome() {
        ToneActivity tone = Robolectric.buildActivity(ToneActivity.class).setup().get();
        row(tone.findViewById(R.id.recyc_vip), 0);
        // For a non-member, the first member row opens a dialog instead of selecting; only that
        // dialog holds iv_vip_bg.
        assertTrue("a member tone asks a non-member to join", ShadowDialog.getLatestDialog().findViewById(R.id.iv_vip_bg) != null);
        ShadowDialog.getLatestDialog().dismiss();
        row(tone.findViewById(R.id.recyc_normal), 1);
        // Reads the activity's SoundPool by its field name, so renaming that field breaks the test
        // rather than the app.
        assertTrue(shadowOf((android.media.SoundPool) ReflectionHelpers.getField(tone, "mSoundPool")).wasResourcePlayed(R.raw.dianbao3));
        tone.findViewById(R.id.iv_confirm).performClick();
        Intent picked = shadowOf(tone).getResultIntent();
        assertEquals("电报音", picked.getStringExtra("toneName"));

        MainActivity main = startMain();
        FragmentHomePageBinding home = page(main, 0);
        // Starts the metronome before the tone changes, so the last check shows that a running
        // metronome switches sound without a restart.
        home.ivPlay.performClick();
        idle(0);
        FragmentSettingBinding settings = settings(main);
        settings.rllTone.performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(ToneActivity.class.getName(), request.getComponent().getClassName());
        // receiveResult matches the result to the request just started and delivers it to
        // MainActivity's result handling with RESULT_OK.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, picked);
        idle(0);
        assertEquals("电报音", settings.tvTone.getText().toString());
        assertTrue(GlobalConfig.isDIANBAOYIN && !GlobalConfig.isDefault);
        assertTrue("the next beat plays the new set", played(R.raw.dianbao3));
    }

    /**
     * After becomeMember the same member row selects without a dialog, and confirming returns that
     * row's tone name.
     */
    @Test
    public void membersPickMemberTones() {
        BeatListTest.becomeMember();
        ToneActivity tone = Robolectric.buildActivity(ToneActivity.class).setup().get();
        row(tone.findViewById(R.id.recyc_vip), 0);
        tone.findViewById(R.id.iv_confirm).performClick();
        assertEquals("滴滴音", shadowOf(tone).getResultIntent().getStringExtra("toneName"));
    }

    /**
     * Checks both ends of the volume seek bar: 100 must reach the music stream's maximum and 0
     * must mute it.
     */
    @Test
    public void volumeTorchAndVibrateAct() {
        MainActivity main = startMain();
        FragmentSettingBinding settings = settings(main);
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        settings.seekVioce.setProgress(100);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        settings.seekVioce.setProgress(0);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        settings.switchFlashLight.setChecked(true);
        settings.switchShake.setChecked(true);
        // Lets the switch changes settle before the GlobalConfig flags are read.
        idle(1000);
        assertTrue(GlobalConfig.FLASH_LIGHT && GlobalConfig.SHAKE);
        page(main, 0).getRoot().findViewById(R.id.iv_play).performClick();
        idle(0);
        // The torch lives in the SoundUtils singleton's m_Camera field, so a beat is played first
        // to make it open the camera.
        Camera camera = ReflectionHelpers.getField(SoundUtils.getInstance(), "m_Camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        // A vibrating beat asks the vibrator for 100 ms.
        assertEquals(100, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        idle(100);
        // After another 100 ms the field is null again, which shows the camera is released after
        // each flash.
        assertNull("torch off after the flash", ReflectionHelpers.getField(SoundUtils.getInstance(), "m_Camera"));
    }

    @Test
    public void myBeatsListPlayRenameAndDelete() throws Exception {
        FragmentHomePageBinding home = page(startMain(), 0);
        home.ivSave.performClick();
        // The isJp extra chooses the list: true shows saved beats (JIEPAI_FILE), false shows
        // recordings (RECORD_FILE).
        MyFileActivity files = Robolectric.buildActivity(MyFileActivity.class, new Intent().putExtra("isJp", true)).setup().get();
        android.support.v7.widget.RecyclerView list = files.findViewById(R.id.recyc_my_file);
        row(list, 0);
        assertTrue(child(list, 0).findViewById(R.id.iv_play).isSelected());
        child(list, 0).findViewById(R.id.tv_rename).performClick();
        // An empty name is refused with a toast; the list stays as it was until a real name is
        // given.
        BeatListTest.rename("");
        assertTrue(ShadowToast.showedCustomToast("请输入有效名字", android.R.id.message));
        BeatListTest.rename("慢练");
        assertTrue(((String) SharedPreferencesUtil.getParam("JIEPAI_FILE", "")).contains("慢练"));
        child(list, 0).findViewById(R.id.tv_delete).performClick();
        // Deleting the only saved beat leaves a JSON object whose mData array is empty, not a
        // missing key.
        assertEquals("{\"mData\":[]}", SharedPreferencesUtil.getParam("JIEPAI_FILE", ""));
        // a recording renamed to a name another recording's file has keeps its own name and file
        home.ivLuyin.performClick();
        home.ivLuyin.performClick();
        MyFileActivity records = Robolectric.buildActivity(MyFileActivity.class, new Intent().putExtra("isJp", false)).setup().get();
        assertEquals("我的录音", ((android.widget.TextView) records.findViewById(R.id.tv_title)).getText().toString());
        String saved = (String) SharedPreferencesUtil.getParam("RECORD_FILE", "");
        java.io.File own = recordedFile(records);
        // Puts a file named take2.m4a beside the recording, so renaming to take2 collides with it.
        assertTrue(new java.io.File(own.getParentFile(), "take2.m4a").createNewFile());
        list = records.findViewById(R.id.recyc_my_file);
        child(list, 0).findViewById(R.id.tv_rename).performClick();
        BeatListTest.rename("take2");
        // The collision leaves the stored list unchanged and the recording's own file in place.
        assertEquals(saved, SharedPreferencesUtil.getParam("RECORD_FILE", ""));
        assertTrue(own.exists());
    }

    @Test
    public void contactRateAndSystemSettingsOpenTheirApps() {
        MainActivity main = startMain();
        FragmentSettingBinding settings = settings(main);
        settings.rllContact.performClick();
        // With no QQ app resolvable, the contact row shows a toast and starts nothing.
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        settings.rllComment.performClick();
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());

        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "Chat";
        Intent chat = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=800012345"));
        // Registers a QQ activity for this exact chat intent; the contact row only resolves when
        // the app builds an intent with the same action and data.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(chat, qq);
        settings.rllContact.performClick();
        assertEquals(chat.getData(), shadowOf(main).getNextStartedActivity().getData());
        settings.rllSystem.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void feedbackIsSentToTheServer() throws Exception {
        MainActivity main = startMain();
        settings(main).rllFeedback.performClick();
        assertEquals(FeedBackActivity.class.getName(), started(main));
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // FeedBackActivity puts its data-bound layout as the first child of content_ll, so the
        // binding is fetched from that view.
        com.zalrotia.adcommon.databinding.ActivityFeedbackBinding binding = android.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) feedback.findViewById(R.id.content_ll)).getChildAt(0));
        binding.sumbitBt.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // With no mail app resolvable, the email button only shows a toast.
        binding.sendEmail.performClick();
        assertEquals("请先安装邮件应用", ShadowToast.getTextOfLatestToast());
        binding.feedBackInput.setText("节拍再响一点");
        binding.phoneInput.setText("13800000000");
        binding.sumbitBt.performClick();
        // The submit goes over the network off the main thread, so the test waits until the
        // activity finishes instead of asserting at once.
        waitFor(feedback::isFinishing);
        // The server stores each feedback as "content | contact", so one submit gives exactly this
        // one entry.
        assertEquals("[节拍再响一点 | 13800000000]", server.feedbacks().toString());
        FeedBackActivity again = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((android.view.ViewGroup) again.findViewById(R.id.top)).getChildAt(0).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void privacyAndAgreementOpenTheirPages() {
        MainActivity main = startMain();
        FragmentSettingBinding settings = settings(main);
        settings.rllUser.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Starts WebViewActivity with the very intent settings sent, so its title and url extras
        // are the ones the settings page chose.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("用户协议", ((android.widget.TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(page.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        settings.rllPrivacy.performClick();
        assertEquals("隐私协议", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
    }

    /**
     * setUses(2) stores the remaining uses before MainActivity starts, so the page reads 2 on
     * first display.
     */
    @Test
    public void useCountShowsAndAddUsesOffersMembership() {
        setUses(2);
        MainActivity main = startMain();
        FragmentSettingBinding settings = settings(main);
        assertEquals("2次", settings.tvUseNum.getText().toString());
        settings.rllAddUsenum.performClick();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("开通会员即可无限次使用所有功能", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // The offer dialog has an empty title; only the message speaks of membership.
        assertEquals("no claim that the uses are spent", "", ((TextView) offer.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's work runs on the looper before the started activity is read.
        idle(0);
        assertEquals(VipActivity.class.getName(), started(main));
        settings.rllVip.performClick();
        assertEquals(VipActivity.class.getName(), started(main));

        // Once a member, the same row only shows a toast and starts no activity.
        BeatListTest.becomeMember();
        settings.rllAddUsenum.performClick();
        assertEquals("您已经是尊贵的会员，可畅玩所有功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
