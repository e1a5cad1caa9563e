/*
 * Shows one web page in a WebView. The URL and a fallback title come from the "web_url" and
 * "page_title" intent extras, read in initView. initData sets the title, configures the WebView,
 * attaches a client that drives the progress bar and the title, and then loads the URL. Pause,
 * resume and destroy are passed on to the WebView, and a throttled tap on the back area goes to
 * ListenerAdapter.
 */
package com.oblatix.app.moudle.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.shome.R;

import app.mesh.ListenerAdapter;

import app.util.shape.AppHelper;

import app.mvp.fragment.MvpView;

import gateway.AddGatewayPresenter;

import java.util.concurrent.TimeUnit;

public class WebActivity extends BaseActivity implements gateway.AddGatewayView {

    public static final int DEFAULT_INT = 0;

    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;

    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;

    @BindView(R.id.wv_content)
    public WebView wvContent;

    @BindView(R.id.pb_loading)
    public ProgressBar pbLoading;

    /**
     * Both fields are filled in initView and read later in initData and in onReceivedTitle, so
     * initView must run first.
     */
    public String pageTitle;
    public String webUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public d_2 createPresenter() {
        return new AddGatewayPresenter(this);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("page_title");
        webUrl = intent.getStringExtra("web_url");
    }

    @SuppressLint("CheckResult")
    @Override
    public void initListener() {
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new ListenerAdapter(this));
    }

    @Override
    public void initData() {
        // With no title extra, the label keeps its layout text until the page reports a title.
        if (!TextUtils.isEmpty(pageTitle)) {
            tvActionBarTitle.setText(pageTitle);
        } 
        WebSettings settings = wvContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is reset to 0 and hidden, so the next load starts from an empty
                // bar. Any other value, such as 40, shows the bar at that value. The null checks
                // cover callbacks that arrive after unbind has cleared the field.
                if (newProgress == 100) {
                    if (pbLoading != null) {
                        pbLoading.setProgress(0);
                        pbLoading.setVisibility(View.GONE);
                    }

                } else {
                    if (pbLoading != null) {
                        pbLoading.setVisibility(View.VISIBLE);
                        pbLoading.setProgress(newProgress);
                    }

                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-empty page title wins; otherwise the intent title is restored, and if both
                // are empty the label stays unchanged.
                if (!TextUtils.isEmpty(title)) {
                    tvActionBarTitle.setText(title);
                } else {
                    if (!TextUtils.isEmpty(pageTitle)) {
                        tvActionBarTitle.setText(pageTitle);
                    }
                }

            }
        });
        wvContent.loadUrl(webUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where unbind has already cleared the field.
        if (wvContent != null) {
            wvContent.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView with the activity stops its extra work, such as animations, while
        // the screen is in the background; onResume restarts it.
        if (wvContent != null) {
            wvContent.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wvContent != null) {
            wvContent.onResume();
        }
    }
}
