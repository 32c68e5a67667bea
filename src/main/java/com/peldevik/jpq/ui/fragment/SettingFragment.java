/*
 * Drives the settings and profile screen. initParam fetches the AudioManager, then initData wires
 * the rows, the two switches and the volume seek bar. Visibility changes, login changes and
 * payment success each refresh the account area. Choices made here are written straight into
 * static GlobalConfig flags. A tone picked in ToneActivity comes back through onActivityResult,
 * which resets the tone flags, sets one of them and posts an EventBus notice. Account details
 * arrive asynchronously from UserUtil and are drawn by initLoginState, while use counts and VIP
 * state are read from SharedPreferencesUtil.
 */
package com.peldevik.jpq.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.peldevik.jpq.R;
import com.peldevik.jpq.databinding.FragmentSettingBinding;
import com.peldevik.jpq.global.GlobalConfig;
import com.peldevik.jpq.ui.activity.LoginActivity;
import com.peldevik.jpq.ui.activity.MyFileActivity;
import com.peldevik.jpq.ui.activity.ToneActivity;
import com.peldevik.jpq.ui.activity.VipActivity;
import com.peldevik.jpq.ui.activity.WebViewActivity;
import com.peldevik.jpq.util.AndroidShareUtils;
import com.peldevik.jpq.view.ZipPasswordDialog;
import com.peldevik.jpq.viewModel.SettingViewModel;
import com.suke.widget.SwitchButton;
import com.zalrotia.adcommon.BR;
import com.zalrotia.adcommon.app.Contants;
import com.zalrotia.adcommon.base.BaseFragment;
import com.zalrotia.adcommon.login.UserModel;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.ui.activity.FeedBackActivity;
import com.zalrotia.adcommon.util.JumpUtils;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;
import com.zalrotia.adcommon.util.ToastUtils;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页面
 */
public class SettingFragment extends BaseFragment<FragmentSettingBinding, SettingViewModel> {
    /**
     * Factory that returns a new instance with no arguments bundle.
     */
    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    /**
     * Set in initParam. initClick reads its maximum music volume directly, so it depends on
     * initParam having run first.
     */
    private AudioManager mAudioManager;

    /**
     * Matched in onActivityResult to recognise the result that comes back from ToneActivity.
     */
    private static final int TONE_REQUEST_CODE = 101;

    /*
     * 界面创建方法
     */
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_setting;
    }

    @Override
    public int initVariableId() {
        // Binds the SettingViewModel to the layout's viewModel variable.
        return BR.viewModel;
    }

    /**
     * 初始化参数
     */
    @Override
    public void initParam() {
        super.initParam();
        // Uses getContext(), so the fragment must already be attached when this runs.
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void initData() {
        super.initData();
        // Listeners are attached once here. Displayed account state is refreshed separately by
        // onFragmentVisibleChange, setLoginState and setAlipaySuccess.
        initClick();
    }

    private void initClick() {
        binding.rllTone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result so that the chosen tone name returns to onActivityResult
                // under TONE_REQUEST_CODE.
                startActivityForResult(new Intent(getActivity(), ToneActivity.class), TONE_REQUEST_CODE);
            }
        });
        binding.rllContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the contact id stored in Contants.QQ to JumpUtils.jumpQQ.
                new JumpUtils(getContext()).jumpQQ(Contants.QQ);
            }
        });
        binding.rllComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating row delegates entirely to AndroidShareUtils.goToMarket.
                AndroidShareUtils.goToMarket(getContext());
            }
        });
        binding.rllFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FeedBackActivity.class);
                startActivity(intent);
            }
        });
        binding.rllPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebViewActivity receives the page title and address in the title and url extras.
                // The user agreement row below reuses the same two keys.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", "https://www.vendor.example/privacy/app/privacy.html");
                startActivity(intent);
            }
        });
        binding.rllUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://www.vendor.example/protocol/app/agreement.html");
                startActivity(intent);
            }
        });
        binding.rllSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Together with a package Uri built from this app's package name, this opens the
                // system details page for this app.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                startActivity(intent);
            }
        });
        binding.rllAddUsenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VIP users get a toast and no dialog is shown.
                if (SharedPreferencesUtil.isVip()) {
                    ToastUtils.show("您已经是尊贵的会员，可畅玩所有功能");
                    return;
                }
                ZipPasswordDialog zipPasswordDialog = new ZipPasswordDialog();
                // Non-VIP users see the dialog first. Only a confirm opens VipActivity, and the
                // password argument is not used. Cancel does nothing.
                zipPasswordDialog.showAd(getContext(), new ZipPasswordDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick(String password) {
                        startActivity(new Intent(getActivity(), VipActivity.class));
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
            }
        });
        binding.tvLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener changes no views itself. The logged-out layout is applied by
                // unLoginUI, which is reached through setLoginState or initUI.
                UserUtil.exitLogin();
            }
        });
        binding.ivMyJp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyFileActivity.class);
                // Both file rows open MyFileActivity. The isJp extra is true here and false for
                // the row below, which selects which list it shows.
                intent.putExtra("isJp", true);
                startActivity(intent);
            }
        });
        binding.ivMyLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyFileActivity.class);
                intent.putExtra("isJp", false);
                startActivity(intent);
            }
        });

        binding.tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name and the avatar both open the login screen. initUI and setLoginState
                // disable these two views once logged in, so clicks only open login while logged
                // out.
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        binding.ivUsericon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        // Read once when the listeners are attached, so the slider mapping uses the maximum volume
        // at that moment.
        final int maxMusicVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        binding.seekVioce.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mAudioManager != null) {
                    // Progress is treated as a share of 100 of the music stream's maximum. For
                    // example, with a maximum of 15 and progress 50: 15 / 100.0 * 50 = 7.5, which
                    // the int cast truncates to 7. Progress 100 gives the full maximum.
                    double vioce = maxMusicVolume / 100.0 * progress;
                    // FLAG_SHOW_UI shows the system volume panel on every change. fromUser is not
                    // checked, so programmatic progress changes also set the volume.
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) vioce, AudioManager.FLAG_SHOW_UI);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.switchFlashLight.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Kept only in a static field, not in preferences, so the value lasts only as long
                // as the process.
                GlobalConfig.FLASH_LIGHT = isChecked;
            }
        });
        binding.switchShake.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Also a static field only. Screens that read GlobalConfig.SHAKE see the change
                // immediately.
                GlobalConfig.SHAKE = isChecked;
            }
        });

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // initUI runs only when the fragment becomes visible, but the use count below is refreshed
        // on every visibility change, hidden included.
        if (isVisible) {
            initUI();
        }
        if (SharedPreferencesUtil.isVip()) {
            binding.tvUseNum.setText("无限次数");
        } else {
            // Non-VIP users see the count stored under SHOW_STIMULATE_NUMBER_STRING, or 3 when
            // nothing is saved. The cast expects an Integer to come back.
            int intUseTimes = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
            binding.tvUseNum.setText(intUseTimes + "次");
        }
    }

    public void initUI() {
        // When logged in, the name and avatar are disabled so they stop opening LoginActivity, the
        // logout button is shown, and the profile is loaded asynchronously.
        if (SharedPreferencesUtil.isLogin()) {
            binding.tvUserName.setEnabled(false);
            binding.ivUsericon.setEnabled(false);
            isFirst = true;
            binding.ivUsericon.setEnabled(false);
            binding.tvLoginOut.setVisibility(View.VISIBLE);
            binding.ivUsericon.setImageDrawable(getResources().getDrawable(R.drawable.wode_cov));
            // When the user info arrives, the callback fills in the name and VIP details through
            // initLoginState.
            UserUtil.getUserInfoCallBack(new UserUtil.UserinfoCallBack() {
                @Override
                public void getUserInfo(UserModel.DataBean dataBean) {
                    initLoginState(dataBean);
                }
            });
        } else {
            binding.tvUserName.setEnabled(true);
            binding.ivUsericon.setEnabled(true);
            unLoginUI();
        }
    }

    /**
     * 变为未登录状态的UI
     */
    private void unLoginUI() {
        // Resets every account view, including hiding the VIP block, so nothing from an earlier
        // session stays on screen.
        binding.ivUsericon.setImageDrawable(getResources().getDrawable(R.drawable.wode_nor));
        binding.tvLoginOut.setVisibility(View.GONE);
        binding.tvUserName.setText("注册/登录");
        binding.llVip.setVisibility(View.GONE);
    }

    private void initLoginState(UserModel.DataBean dataBean) {
        // The mobile number is shown as the user name.
        binding.tvUserName.setText(dataBean.getMobile());
        if (SharedPreferencesUtil.isVip()) {
            binding.llVip.setVisibility(View.VISIBLE);
            // Levels 1, 2 and 3 map to three membership tiers, each with its own icon and label.
            // Any other level leaves the icon and label as they were.
            if (dataBean.getUserLevel() == 1) {
                binding.ivVipLevel.setImageDrawable(getResources().getDrawable(R.drawable.huangjin_icon));
                binding.tvVipName.setText("黄金会员");
            } else if (dataBean.getUserLevel() == 2) {
                binding.ivVipLevel.setImageDrawable(getResources().getDrawable(R.drawable.baijin_icon));
                binding.tvVipName.setText("白金会员");
            } else if (dataBean.getUserLevel() == 3) {
                binding.ivVipLevel.setImageDrawable(getResources().getDrawable(R.drawable.zuanshi_icon));
                binding.tvVipName.setText("钻石会员");
            }
            // isSpace is true for null or whitespace-only text, so a missing expiry hides the date
            // row instead of reaching parseLong.
            if (StringUtils.isSpace(dataBean.getExpireDate())) {
                binding.tvVipTime.setVisibility(View.GONE);
            } else {
                binding.tvVipTime.setVisibility(View.VISIBLE);
                // The expiry is a millisecond timestamp held as a string. It is formatted as year,
                // month and day, followed by an expiry suffix.
                binding.tvVipTime.setText(TimeUtils.millis2String(Long.parseLong(dataBean.getExpireDate()), new SimpleDateFormat("yyyy年MM月dd日")) + "到期");
            }
        }
    }

    /**
     * 获取是否是登录状态
     *
     * @param loginState
     */
    @Override
    public void setLoginState(boolean loginState) {
        super.setLoginState(loginState);
        // Mirrors the two branches of initUI and also refreshes the use count, because a login
        // change can change VIP status.
        if (loginState) {
            binding.tvUserName.setEnabled(false);
            binding.ivUsericon.setEnabled(false);
            binding.tvLoginOut.setVisibility(View.VISIBLE);
            binding.ivUsericon.setImageDrawable(getResources().getDrawable(R.drawable.wode_cov));
            UserUtil.getUserInfoCallBack(new UserUtil.UserinfoCallBack() {
                @Override
                public void getUserInfo(UserModel.DataBean dataBean) {
                    initLoginState(dataBean);
                }
            });
            if (SharedPreferencesUtil.isVip()) {
                binding.tvUseNum.setText("无限次数");
            } else {
                int intUseTimes = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                binding.tvUseNum.setText(intUseTimes + "次");
            }
        } else {
            binding.tvUserName.setEnabled(true);
            binding.ivUsericon.setEnabled(true);
            unLoginUI();
            if (SharedPreferencesUtil.isVip()) {
                binding.tvUseNum.setText("无限次数");
            } else {
                int intUseTimes = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                binding.tvUseNum.setText(intUseTimes + "次");
            }
        }
    }

    /**
     * Left empty: stimulate success and its dismissal trigger nothing on this screen.
     */
    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from ToneActivity is handled. Any other result leaves the current
        // label and flags unchanged.
        if (requestCode == TONE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            binding.tvTone.setText(data.getStringExtra("toneName"));
            // Every tone flag is cleared first so that the switch sets at most one. A name with no
            // matching case leaves all of them false.
            GlobalConfig.isDefault = false;
            GlobalConfig.isDIANBAOYIN = false;
            GlobalConfig.isQINGKUAIBAN = false;
            GlobalConfig.isZHONGQINYIN = false;
            GlobalConfig.isMEDIUMKUAIBAN = false;
            GlobalConfig.isZHONGKUAIBAN = false;
            GlobalConfig.isDIDI = false;
            GlobalConfig.isJIAZIGU = false;
            GlobalConfig.isNIULINGYIN = false;
            GlobalConfig.isQINGUYIN = false;
            GlobalConfig.isSHENCHENYIN = false;
            GlobalConfig.isSHIZHONGYIN = false;
            GlobalConfig.isQINQINGYIN = false;
            // A string switch compares with equals, so the toneName extra has to equal one of
            // these labels exactly to select its flag.
            switch (data.getStringExtra("toneName")) {
                case "重音咚":
                    GlobalConfig.isDefault = true;
                    break;
                case "电报音":
                    GlobalConfig.isDIANBAOYIN = true;
                    break;
                case "轻快板":
                    GlobalConfig.isQINGKUAIBAN = true;
                    break;
                case "中琴音":
                    GlobalConfig.isZHONGQINYIN = true;
                    break;
                case "中快板":
                    GlobalConfig.isMEDIUMKUAIBAN = true;
                    break;
                case "轻琴音":
                    GlobalConfig.isQINQINGYIN = true;
                    break;
                case "滴滴音":
                    GlobalConfig.isDIDI = true;
                    break;
                case "架子鼓":
                    GlobalConfig.isJIAZIGU = true;
                    break;
                case "牛铃音":
                    GlobalConfig.isNIULINGYIN = true;
                    break;
                case "轻鼓音":
                    GlobalConfig.isQINGUYIN = true;
                    break;
                case "深沉音":
                    GlobalConfig.isSHENCHENYIN = true;
                    break;
                case "时钟音":
                    GlobalConfig.isSHIZHONGYIN = true;
                    break;
                case "重快板":
                    GlobalConfig.isZHONGKUAIBAN = true;
                    break;
            }
            // Posted after the switch, so subscribers receiving this string event see the newly
            // set flag.
            EventBus.getDefault().post("changeVioce");
        }
    }

    /**
     * 获取支付宝支付状态成功
     *
     * @param alipaySuccessState
     */
    @Override
    public void setAlipaySuccess(boolean alipaySuccessState) {
        super.setAlipaySuccess(alipaySuccessState);
        // After a successful payment the profile is fetched again, so initLoginState can show the
        // VIP block with the new tier and expiry.
        if (alipaySuccessState) {
            UserUtil.getUserInfoCallBack(new UserUtil.UserinfoCallBack() {
                @Override
                public void getUserInfo(UserModel.DataBean dataBean) {
                    initLoginState(dataBean);
                }
            });
        }
    }
}
