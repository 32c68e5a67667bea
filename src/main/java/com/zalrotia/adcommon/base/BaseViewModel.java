package com.zalrotia.adcommon.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * View model of one screen. BaseActivity and BaseFragment make it from their type argument with
 * the screen's activity, so commands can open and close screens.
 */
public class BaseViewModel {
    protected Context context;

    public BaseViewModel(Context context) {
        this.context = context;
    }

    public void startActivity(Class<?> clz) {
        context.startActivity(new Intent(context, clz));
    }

    public void finish() {
        ((Activity) context).finish();
    }
}
