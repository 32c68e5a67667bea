/*
 * Loads the page named by the "url" extra and shows the "title" extra in the header. The back icon
 * closes the screen.
 */
package com.peldevik.jpq.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.peldevik.jpq.R;
import com.peldevik.jpq.databinding.ActivityWebViewBinding;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.base.BaseViewModel;

/**
 * Shows the page given by the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity<ActivityWebViewBinding, BaseViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        binding.tvTitle.setText(getIntent().getStringExtra("title"));
        // Without a WebViewClient, links clicked on the page would open outside the app instead of
        // in this view.
        binding.webView.setWebViewClient(new WebViewClient());
        // The URL is read straight from the intent, so the caller must supply the "url" extra.
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onStimulateSuccessCall() {
    }

    @Override
    public void onStimulateSuccessDissmissCall() {
    }
}
