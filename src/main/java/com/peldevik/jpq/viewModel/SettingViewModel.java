/*
 * Gives the settings screen its membership command, which opens VipActivity through the context
 * this view model was made with.
 */
package com.peldevik.jpq.viewModel;

import android.content.Context;

import com.peldevik.jpq.ui.activity.VipActivity;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.binding.command.BindingCommand;

public class SettingViewModel extends BaseViewModel {
    public SettingViewModel(Context context) {
        super(context);
    }

    //开通会员
    public BindingCommand<Void> vipClick = new BindingCommand<>(new Runnable() {
        @Override
        public void run() {
            startActivity(VipActivity.class);
        }
    });
}
