/*
 * Builds a page's binding in onCreateView. onViewCreated then makes the view model from the host
 * activity, binds it, registers the login and payment receiver, runs initData and reports the
 * first visibility. setUserVisibleHint reports changes only once a binding exists, and
 * onDestroyView unregisters the receiver.
 */
package com.zalrotia.adcommon.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.adcommon.app.LiveBusConfig;

/**
 * A page with its binding and view model, made as BaseActivity makes them. It also tells the
 * page when it becomes visible or hidden in its pager.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    protected boolean isFirst;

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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity is the context, so the model's startActivity and finish act on that
        // activity.
        viewModel = BaseActivity.createViewModel(getActivity(), getClass());
        if (initVariableId() != 0) {
            binding.setVariable(initVariableId(), viewModel);
        }
        binding.executePendingBindings();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(liveBusReceiver, BaseActivity.liveBusFilter());
        initData();
        // A pager can set the hint before the view exists, and setUserVisibleHint skips that call.
        // For example, hint true arrives while binding is null, nothing is reported, then this
        // line reports true once.
        if (getUserVisibleHint()) {
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (binding != null) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onViewCreated, so a page that rebuilds its view holds
        // only one registration at a time.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(liveBusReceiver);
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initParam() {
    }

    public void initData() {
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    public void setLoginState(boolean loginState) {
    }

    public void setAlipaySuccess(boolean alipaySuccessState) {
    }

    public abstract void onStimulateSuccessCall();

    public abstract void onStimulateSuccessDissmissCall();
}
