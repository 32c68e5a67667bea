/*
 * Holds the application as a static context and initializes two utility libraries at startup;
 * getContext returns null until onCreate has run.
 */
package com.peldevik.jpq;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.zalrotia.adcommon.CommonInit;

public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
        CommonInit.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
