/*
 * Holds the home page's two tab flags as observables. Each click command sets one flag and clears
 * the other, so after any command exactly one is set.
 */
package com.peldevik.jpq.viewModel;

import android.content.Context;
import android.databinding.ObservableBoolean;

import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.binding.command.BindingCommand;

/**
 * The home page's two panels: tuning (调音) and beat (节拍); one shows at a time.
 */
public class FirstViewModel extends BaseViewModel {
    /**
     * Bound views update when these change; tuning starts selected.
     */
    public ObservableBoolean tvTiaoYinIsSelect = new ObservableBoolean(true);
    public ObservableBoolean tvJiePaiIsSelect = new ObservableBoolean(false);

    public FirstViewModel(Context context) {
        super(context);
    }

    /**
     * Sets both flags every time, so a repeated click leaves the state as it is.
     */
    public BindingCommand<Void> tvTiaoYinClick = new BindingCommand<>(new Runnable() {
        @Override
        public void run() {
            tvTiaoYinIsSelect.set(true);
            tvJiePaiIsSelect.set(false);
        }
    });

    public BindingCommand<Void> tvJiePaiClick = new BindingCommand<>(new Runnable() {
        @Override
        public void run() {
            tvTiaoYinIsSelect.set(false);
            tvJiePaiIsSelect.set(true);
        }
    });
}
