/*
 * Connects the screen's AdvancedWebView to its views. The chrome client feeds the page progress
 * and title into the progress bar and title view. The listener callbacks show the progress bar
 * while a page loads and swap the web view for the reload layout when a page fails. initWebView
 * should run before loadPage so that these callbacks are in place for the first page.
 */
package com.lorvanix.shoppingguide.presenter.apresenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lorvanix.shoppingguide.presenter.apresenter.ipresenter.IWebViewPresenter;
import com.lorvanix.shoppingguide.ui.activity.iview.IWebViewActivityView;

import im.delight.android.webview.AdvancedWebView;

/**
 * The web page screen: loads the "WebViewaddress" extra, shows the page title and the loading
 * progress, and the reload layout in place of a page that failed.
 */
public class WebViewPresenter implements IWebViewPresenter, AdvancedWebView.Listener {
    private final IWebViewActivityView view;

    public WebViewPresenter(IWebViewActivityView view) {
        this.view = view;
    }

    @Override
    public void initWebView() {
        AdvancedWebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        // Registers this presenter for the onPage callbacks below.
        webView.setListener(view.getActivity(), this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                view.getTitleView().setText(title);
            }
        });
    }

    @Override
    public void loadPage() {
        // Clears the error state of an earlier failed load before loading the extra's URL again.
        view.getReloadLayout().setVisibility(View.GONE);
        view.getWebView().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(view.getIntentData().getStringExtra("WebViewaddress"));
    }

    @Override
    public void refreshPage() {
        // Reloads whatever page the web view currently holds and leaves the layouts' visibility as
        // it is.
        view.getWebView().reload();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        view.getProgressBar().setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        view.getProgressBar().setVisibility(View.GONE);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        view.getProgressBar().setVisibility(View.GONE);
        // Hides the failed page behind the reload layout; loadPage shows the web view again.
        view.getWebView().setVisibility(View.GONE);
        view.getReloadLayout().setVisibility(View.VISIBLE);
    }

    /**
     * Downloads and external page requests are ignored; the listener interface requires these
     * methods, so their bodies are empty.
     */
    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType,
            long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }
}
