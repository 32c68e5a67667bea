/*
 * Sets up every screen in onCreate. It runs initParam before any layout, then wraps the screen's
 * layout in the shared frame, builds the view model by reflection and binds it, and last runs
 * initData. A local broadcast receiver, registered from onCreate to onDestroy, turns login and
 * payment notices into setLoginState and setAlipaySuccess.
 */
package com.zalrotia.adcommon.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import com.zalrotia.adcommon.app.LiveBusConfig;
import com.zalrotia.adcommon.databinding.ActivityBaseBinding;

import java.lang.reflect.ParameterizedType;

/**
 * A screen with its binding and view model: the layout of initContentView is put into the
 * activity_base frame, and the view model, made from the second type argument, is set as the
 * binding's variable initVariableId when that is not 0.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;

    /**
     * Login notices go to setLoginState. Any other action received goes to setAlipaySuccess; by
     * liveBusFilter that can only be the payment one. A missing extra reads as false.
     */
    private final BroadcastReceiver liveBusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LiveBusConfig.login.equals(intent.getAction())) {
                setLoginState(intent.getBooleanExtra("state", false));
            } else {
                setAlipaySuccess(intent.getBooleanExtra("state", false));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        ActivityBaseBinding baseBinding = DataBindingUtil.setContentView(this, com.peldevik.jpq.R.layout.activity_base);
        baseBinding.setBaseViewModel(new TitleViewModel(this));
        binding = DataBindingUtil.inflate(getLayoutInflater(), initContentView(savedInstanceState), baseBinding.contentLl, true);
        viewModel = createViewModel(this, getClass());
        // A variable id of 0 means the layout gets no view model variable.
        if (initVariableId() != 0) {
            binding.setVariable(initVariableId(), viewModel);
        }
        // Applying the bindings now makes the views show the model before initData runs and
        // changes them.
        binding.executePendingBindings();
        LocalBroadcastManager.getInstance(this).registerReceiver(liveBusReceiver, liveBusFilter());
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(liveBusReceiver);
    }

    static IntentFilter liveBusFilter() {
        IntentFilter filter = new IntentFilter(LiveBusConfig.login);
        filter.addAction(LiveBusConfig.alipaySuccess);
        return filter;
    }

    /**
     * Makes the view model named by the screen's second type argument.
     */
    @SuppressWarnings("unchecked")
    static <VM> VM createViewModel(Context context, Class<?> screen) {
        try {
            // Reads the second type argument of the direct superclass, so the screen must extend
            // BaseActivity or BaseFragment with concrete types; for FeedBackActivity this gives
            // FeedBackViewModel. A non-parameterized superclass, or a model without a public
            // constructor taking a Context, ends in the IllegalStateException.
            Class<?> type = (Class<?>) ((ParameterizedType) screen.getGenericSuperclass()).getActualTypeArguments()[1];
            return (VM) type.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalStateException("cannot make the view model of " + screen, e);
        }
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initParam() {
    }

    public void initData() {
    }

    public void setLoginState(boolean loginState) {
    }

    public void setAlipaySuccess(boolean alipaySuccessState) {
    }

    public abstract void onStimulateSuccessCall();

    public abstract void onStimulateSuccessDissmissCall();
}
