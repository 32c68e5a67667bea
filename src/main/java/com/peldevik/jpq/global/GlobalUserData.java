package com.peldevik.jpq.global;

import com.zalrotia.adcommon.login.UserModel;

/**
 * The logged-in user's data for the screens that show it.
 */
public class GlobalUserData {
    public static UserModel.DataBean userData;
}
