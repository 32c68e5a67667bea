/*
 * Shows the recreation screen by inflating fragment_recreation. When the base class calls
 * initData, it wires three image views so that each click opens one of three game activities, one
 * per difficulty tier. No view model variable id is supplied, and the two stimulate callbacks the
 * base class requires are left empty.
 */
package com.peldevik.jpq.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldevik.jpq.R;
import com.peldevik.jpq.databinding.FragmentRecreationBinding;
import com.peldevik.jpq.ui.activity.HardGameActivity;
import com.peldevik.jpq.ui.activity.MediumGameActivity;
import com.peldevik.jpq.ui.activity.SimpleGameActivity;
import com.zalrotia.adcommon.base.BaseFragment;
import com.zalrotia.adcommon.base.BaseViewModel;

/**
 * 娱乐Fragment
 */
public class SecondFragment extends BaseFragment<FragmentRecreationBinding,BaseViewModel> {
    /**
     * Factory that returns a fresh instance with no arguments bundle, so initParam has nothing to
     * read.
     */
    public static SecondFragment newInstance() {
        return new SecondFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_recreation;
    }

    @Override
    public int initVariableId() {
        // Returns 0 instead of a BR id, unlike the settings screen, so no view model variable id
        // is handed to the base class.
        return 0;
    }

    /**
     * 初始化参数
     */
    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        // Each of the three image views starts its own activity with a plain explicit intent and
        // no extras. The difficulty is carried only by which activity class is started.
        binding.ivGameJiandan.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SimpleGameActivity.class));
            }
        });
        binding.ivGameZhongdeng.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MediumGameActivity.class));
            }
        });
        binding.ivGameKunnan.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HardGameActivity.class));
            }
        });
    }

    /**
     * Left empty: this screen does nothing when the base class reports a stimulate success or its
     * dismissal.
     */
    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }
}
