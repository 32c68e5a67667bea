/*
 * Supplies the user's display state to data-bound views. Every getter works out its value from
 * SharedPreferencesUtil flags and GlobalUserData.userData each time it is called. The private
 * fields are never assigned or read by any method. Every getter counts the user as logged in only
 * when the stored login flag is set and userData is non-null. The VIP-related getters also need
 * the stored VIP flag. Because nothing is cached, bound views show new values only after refresh()
 * is called once the preferences or userData have changed.
 */
package com.peldevik.jpq.bean.observable;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.peldevik.jpq.global.GlobalUserData;
import com.zalrotia.adcommon.BR;
import com.zalrotia.adcommon.app.Contants;
import com.zalrotia.adcommon.util.SharedPreferencesUtil;

public class UserInfoObservable extends BaseObservable {
    /**
     * 头像资源id
     */
    private @DrawableRes
    int srcLoginAvatar;

    /**
     * 小头像资源id
     */
    private @DrawableRes
    int srcLoginSmallAvatar;

    /**
     * 登录账号
     */
    private String textPhone;

    /**
     * 是否会员
     */
    private boolean vip;

    private @DrawableRes
    int srcVipLevel;

    /**
     * 会员等级文字
     */
    private String textLevel;

    /**
     * 还可使用次数
     */
    private String textUseTimes;

    /**
     * 过期时间
     */
    private String textExpireDate;

    /**
     * 是否登录
     */
    private boolean login;


    /**
     * Fires a change for each bindable property id so bound views call every getter again. Call it
     * after login, logout or any update to userData.
     */
    public void refresh() {
        notifyPropertyChanged(BR.srcLoginAvatar);
        notifyPropertyChanged(BR.srcLoginSmallAvatar);
        notifyPropertyChanged(BR.textPhone);
        notifyPropertyChanged(BR.vip);

        notifyPropertyChanged(BR.srcVipLevel);
        notifyPropertyChanged(BR.textLevel);
        notifyPropertyChanged(BR.textUseTimes);
        notifyPropertyChanged(BR.textExpireDate);
        notifyPropertyChanged(BR.login);
    }

    @Bindable
    @DrawableRes
    public int getSrcLoginAvatar() {
        if (SharedPreferencesUtil.isLogin() && GlobalUserData.userData != null) {
        }

        return android.R.color.transparent;
    }


    @Bindable
    @DrawableRes
    public int getSrcLoginSmallAvatar() {
        if (SharedPreferencesUtil.isLogin() && GlobalUserData.userData != null) {
        }

        return android.R.color.transparent;
    }


    /**
     * When logged in, a null or empty mobile gives an empty string. When logged out, a fixed
     * prompt string is shown instead of a number.
     */
    @Bindable
    public String getTextPhone() {
        if (SharedPreferencesUtil.isLogin() && GlobalUserData.userData != null) {
            String mobile = GlobalUserData.userData.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                return mobile;
            }
            return "";
        } else {
            return "用户登录";
        }
    }

    /**
     * Needs login, non-null userData, the VIP flag and a level from 1 to 3. For example, level 4
     * with the VIP flag set still gives false.
     */
    @Bindable
    public boolean isVip() {
        if (SharedPreferencesUtil.isLogin() && GlobalUserData.userData != null) {
            if (SharedPreferencesUtil.isVip()) {
                int level = GlobalUserData.userData.getUserLevel();
                if (level >= 1 && level <= 3) {
                    return true;
                }
            }
        }
        return false;
    }

    @Bindable
    @DrawableRes
    public int getSrcVipLevel() {
        if (SharedPreferencesUtil.isLogin() && GlobalUserData.userData != null) {
            if (SharedPreferencesUtil.isVip()) {
                int level = GlobalUserData.userData.getUserLevel();

                // Every branch, including the fallback below, returns the same transparent
                // resource, so the level does not change the drawable.
                switch (level) {
                    case 1:
                        return android.R.color.transparent;
                    case 2:
                        return android.R.color.transparent;
                    case 3:
                        return android.R.color.transparent;
                }
            }
        }
        return android.R.color.transparent;

    }

    /**
     * Levels 1, 2 and 3 map to three fixed labels. Any other level, a missing VIP flag or a
     * logged-out state gives an empty string.
     */
    @Bindable
    public String getTextLevel() {
        if (SharedPreferencesUtil.isLogin() && GlobalUserData.userData != null) {
            if (SharedPreferencesUtil.isVip()) {
                int level = GlobalUserData.userData.getUserLevel();
                if (level == 1) {
                    return "黄金会员";
                } else if (level == 2) {
                    return "白金会员";
                } else if (level == 3) {
                    return "钻石会员";
                }
            }

        }
        return "";
    }

    @Bindable
    public String getTextUseTimes() {
        //登录的会员显示无限次

        if (SharedPreferencesUtil.isLogin() && SharedPreferencesUtil.isVip() && GlobalUserData.userData != null) {
            return "无限次";
        } else {
            // Non-VIP or logged-out users see the count stored under SHOW_STIMULATE_NUMBER_STRING,
            // with SHOW_STIMULATE_NUMBER used as the default. It gets a unit suffix, so 5 becomes
            // "5次".
            int times = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING,
                    Contants.SHOW_STIMULATE_NUMBER);
            return times + "次";
        }
    }

    @Bindable
    public String getTextExpireDate() {
        if (SharedPreferencesUtil.isLogin() && SharedPreferencesUtil.isVip() && GlobalUserData.userData != null) {
            // expireDate is parsed as epoch milliseconds. A null or non-numeric string makes
            // parseLong throw; the exception is caught and the method falls through to an empty
            // string. A value of 0 or below also gives an empty string.
            try {
                String expireDate = GlobalUserData.userData.getExpireDate();
                long date = Long.parseLong(expireDate);

                if (date > 0) {
                    return TimeUtils.millis2String(date, "yyyy年MM月dd日过期");
                }
            } catch (Exception e) {

            }

        }
        return "";
    }


    @Bindable
    public boolean isLogin() {
        // Uses the same test as the other getters, so a stored login flag with no userData loaded
        // reads as logged out.
        return SharedPreferencesUtil.isLogin() && GlobalUserData.userData != null;
    }
}
