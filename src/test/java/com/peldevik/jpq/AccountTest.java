/*
 * Drives the login, register and membership screens with Robolectric against the account server
 * that the base class starts for each test. The checks cover toasts, the token and level kept in
 * preferences, and the settings page's views. Server answers arrive on another thread, so every
 * step that depends on one goes through waitFor, which runs the main looper until the expected
 * toast, finishing flag or callback value appears. fill gives each attempt a fresh login screen,
 * and registerAndLogin chains register and login so later steps find a saved token. The paid test
 * sets PayTask's static resultStatus for one payment and resets it in finally, so the value does
 * not leak into other tests even if the wait fails.
 */
package com.peldevik.jpq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.peldevik.jpq.databinding.FragmentSettingBinding;
import com.peldevik.jpq.ui.activity.LoginActivity;
import com.peldevik.jpq.ui.activity.MainActivity;
import com.peldevik.jpq.ui.activity.VipActivity;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Register, log in and out against the server, and paying for membership.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    /**
     * Builds and fully sets up a new LoginActivity and types both fields into it; the caller
     * chooses which button to click, so one helper serves both register and login.
     */
    static LoginActivity fill(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        return login;
    }

    /**
     * Registers with the fixed password "secret", then logs in on a second fresh screen with the
     * same credentials.
     */
    static void registerAndLogin(String phone) throws Exception {
        fill(phone, "secret").findViewById(R.id.tv_regist).performClick();
        waitFor(() -> "注册成功，请登录".equals(ShadowToast.getTextOfLatestToast()));
        LoginActivity login = fill(phone, "secret");
        login.findViewById(R.id.tv_login).performClick();
        // A finishing login screen is the sign that the server accepted the login; a refused one
        // stays open, as the wrong-password step below checks.
        waitFor(login::isFinishing);
    }

    @Test
    public void registerLoginShowsThePhoneAndLogOutReturns() throws Exception {
        // Starts from the settings page: tapping the user name must ask for LoginActivity before
        // any credentials exist.
        MainActivity main = startMain();
        FragmentSettingBinding settings = SettingsTest.settings(main);
        settings.tvUserName.performClick();
        assertEquals(LoginActivity.class.getName(), SettingsTest.started(main));

        // The empty-phone check toasts at once without a server round trip, so the toast is read
        // directly with no waitFor.
        fill("", "x").findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        fill("13900000001", "x").findViewById(R.id.tv_login).performClick();
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        fill("13900000001", "secret").findViewById(R.id.tv_regist).performClick();
        waitFor(() -> "注册成功，请登录".equals(ShadowToast.getTextOfLatestToast()));
        LoginActivity wrong = fill("13900000001", "wrong");
        wrong.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password must neither close the screen nor leave a token behind, so isLogin
        // stays false.
        assertFalse(wrong.isFinishing() || SharedPreferencesUtil.isLogin());
        LoginActivity right = fill("13900000001", "secret");
        right.findViewById(R.id.tv_login).performClick();
        waitFor(right::isFinishing);

        // The settings page updates from the login result later, so its name field is polled
        // instead of read once.
        waitFor(() -> "13900000001".equals(settings.tvUserName.getText().toString()));
        assertEquals(View.VISIBLE, settings.tvLoginOut.getVisibility());
        assertFalse(settings.tvUserName.isEnabled());
        settings.tvLoginOut.performClick();
        // idle(0) runs the queued main-looper work once; the labels are checked right after with
        // no server wait.
        idle(0);
        assertEquals("注册/登录", settings.tvUserName.getText().toString());
        assertEquals(View.GONE, settings.tvLoginOut.getVisibility());
        assertFalse(SharedPreferencesUtil.isLogin());
    }

    @Test
    public void payingNeedsALoginAndUnpaidChangesNothing() throws Exception {
        // Not logged in: pay only toasts and starts LoginActivity, checked through the started
        // intent.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        vip.findViewById(R.id.tv_pay).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), SettingsTest.started(vip));

        // PayTask keeps its default result here, so paying for the third plan must not upgrade the
        // account.
        registerAndLogin("13900000002");
        vip.findViewById(R.id.rll_3).performClick();
        vip.findViewById(R.id.tv_pay).performClick();
        // One-element array so the lambda can store the level; -1 stays until the callback runs,
        // which is what waitFor polls for.
        int[] level = {-1};
        // the server's calls run in order, so this answer comes after the payment
        UserUtil.getUserInfoCallBack(data -> level[0] = data.getUserLevel());
        waitFor(() -> level[0] >= 0);
        // Level 0 and a false isVip show that the unfinished payment changed nothing.
        assertEquals(0, level[0]);
        assertFalse(SharedPreferencesUtil.isVip());
    }

    @Test
    public void paidMembershipUpgradesTheUserEverywhere() throws Exception {
        // The main screen is started before paying so its live settings page must pick up the
        // membership without being reopened.
        MainActivity main = startMain();
        FragmentSettingBinding settings = SettingsTest.settings(main);
        registerAndLogin("13900000003");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        ReflectionHelpers.setStaticField(com.alipay.sdk.app.PayTask.class, "resultStatus", "9000");
        try {
            vip.findViewById(R.id.tv_pay).performClick();
            waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ReflectionHelpers.setStaticField(com.alipay.sdk.app.PayTask.class, "resultStatus", "6001");
        }
        // isVip is read without waiting, so the level and expiry are already in preferences once
        // the success toast shows; the views on both screens are polled because they update later.
        assertTrue(SharedPreferencesUtil.isVip());
        waitFor(() -> "钻石会员卡".equals(((android.widget.TextView) vip.findViewById(R.id.tv_vip_string)).getText().toString()));
        waitFor(() -> "钻石会员".equals(settings.tvVipName.getText().toString()));
        assertEquals(View.VISIBLE, settings.llVip.getVisibility());
        assertTrue(settings.tvVipTime.getText().toString().endsWith("到期"));

        // With no free uses left a member still starts playback, unlike the non-member case in
        // HomeTest.
        setUses(0);
        page(main, 0).getRoot().findViewById(R.id.iv_play).performClick();
        assertTrue("members play without uses", page(main, 0).getRoot().findViewById(R.id.iv_play).isSelected());
    }
}
