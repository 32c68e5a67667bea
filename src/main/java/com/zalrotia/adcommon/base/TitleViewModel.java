package com.zalrotia.adcommon.base;

import android.content.Context;

/**
 * View model of the activity_base frame that holds every screen.
 */
public class TitleViewModel extends BaseViewModel {
    public TitleViewModel(Context context) {
        super(context);
    }
}
