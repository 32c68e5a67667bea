/*
 * Shows the feedback form bound to FeedBackViewModel. After the bindings are applied, it copies
 * each change in the two inputs into the model fields that the submit command reads.
 */
package com.zalrotia.adcommon.ui.activity;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zalrotia.adcommon.BR;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.databinding.ActivityFeedbackBinding;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity<ActivityFeedbackBinding, FeedBackViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return com.peldevik.jpq.R.layout.activity_feedback;
    }

    @Override
    public int initVariableId() {
        // The model goes into the binding variable baseViewModel, so that is the name the layout
        // must use for it.
        return BR.baseViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The binding only writes the fields into the inputs, so typed text is copied back.
        typedInto(binding.feedBackInput, viewModel.inputContent);
        // initData runs after the model is bound, so viewModel is already set here.
        typedInto(binding.phoneInput, viewModel.phoneEmailContent);
    }

    private void typedInto(EditText editText, final ObservableField<String> field) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the field holds the full current text, and empty text
                // once cleared.
                field.set(s.toString());
            }
        });
    }

    /**
     * Both callbacks do nothing on this screen.
     */
    @Override
    public void onStimulateSuccessCall() {
    }

    @Override
    public void onStimulateSuccessDissmissCall() {
    }
}
