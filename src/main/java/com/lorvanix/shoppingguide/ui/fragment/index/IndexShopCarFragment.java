/*
 * Shows a shopping cart web page in an embedded web view, with a title bar, refresh and reload
 * buttons and a progress bar. inflateView stores the web view and the title view in static fields,
 * marks the page as loaded and tries lazyLoad, which posts a delayed message; the handler for that
 * message loads the cart URL. initViews attaches a WebViewClient and a WebChromeClient. Together
 * they keep the progress bar and title in step with the page, clear the history when a cart page
 * finishes, and send non-web links to installed apps. The static backDisabled flag, set by link
 * handling and the reload button, decides whether the static onKeyBack uses a back press or lets
 * the host have it.
 */
package com.lorvanix.shoppingguide.ui.fragment.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorvanix.shoppingguide.util.LogUtil;
import com.lorvanix.shoppingguide.util.PackageUtil;
import com.lorvanix.shoppingguide.util.WebLoadingHelper;

import im.delight.android.webview.AdvancedWebView;

public class IndexShopCarFragment extends BaseFragment implements View.OnClickListener, AdvancedWebView.Listener {

    @Bind(R.id.linear_shop_car_top_refresh)
    LinearLayout linearShopCarTopRefresh;
    @Bind(R.id.linear_shop_car_top_load_base)
    LinearLayout linearShopCarTopReload;
    @Bind(R.id.tv_fix)
    TextView tvFix;
    @Bind(R.id.progress_shop_car)
    ProgressBar progressShopCar;
    /**
     * These are static so that onKeyBack and goBackInWebView can use them without an instance.
     * They hold the views of the most recently inflated fragment and stay null until inflateView
     * runs, so onKeyBack must not be called before that.
     */
    private static AdvancedWebView webView;
    private static TextView titleView;
    /**
     * Static, and rewritten by loadCartUrl when it needs a scheme prefix, so the prefixed value
     * persists for later loads.
     */
    private static String cartUrl = "http://h5.m.taobao.com/mlapp/cart.html";//加载购物车
    /**
     * lazyLoad sends the only message this fragment posts, what 0, and the handler answers it by
     * loading the cart URL.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                loadCartUrl();
            } else if (msg.what == 1) {

            }
        }
    };
    /**
     * While true, the next back press is not taken by the web view; onKeyBack then resets it, so
     * each setting blocks one press. It is set by shouldOverrideUrlLoading for the base cart path
     * and by the reload button.
     */
    private static boolean backDisabled = false;

    /**
     * 返回上一页
     */
    private static void goBackInWebView() {
        LogUtil.debug("true---->?", "" + String.valueOf(backDisabled));

        // The canGoBack check makes the call do nothing when there is no history.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * 加载购物车连接
     */
    private void loadCartUrl() {
        if (cartUrl != null && !"".equals(cartUrl)) {
            if (cartUrl.startsWith("http://") || cartUrl.startsWith("https://")) {
                webView.loadUrl(cartUrl);
            } else if (cartUrl.startsWith("www.") || cartUrl.startsWith("m.") || cartUrl.startsWith("h5.")) {
                cartUrl = "http://" + cartUrl;
                webView.loadUrl(cartUrl);
            } else {
                webView.loadUrl(cartUrl);
            }
        }
    }

    public static boolean onKeyBack(int keyCode, KeyEvent event) {
        boolean process = false;

        // Trace: with backDisabled false and history present, the web view goes back and true
        // tells the host the key was used. With backDisabled true, the press falls to the else
        // branch, which resets the flag and returns false, so the host handles that press and the
        // next one can go back in the page again. A non-back key also resets the flag.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && !backDisabled) {
            goBackInWebView();
            process = true;
            titleView.setText(webView.getTitle());
        } else {
            backDisabled = false;
        }
        return process;
    }

    /**
     * 判断本机是否安装了天猫或者淘宝
     */
    private boolean isSchemeAppInstalled(final String scheme) {
        // Only two scheme strings map to a package to look up; any other scheme gives false, so
        // its intent is never started.
        boolean isHave = true;
        if (scheme.equals("tmall")) {
            isHave = PackageUtil.isInstalled("com.tmall.wireless");
        } else if (scheme.equals("taobao")) {
            isHave = PackageUtil.isInstalled("com.taobao.taobao");
        } else {
            isHave = false;
        }
        return isHave;
    }

    @Override
    protected void lazyLoad() {
        if (!visible || !loaded)
            return;
        // Clearing loaded here makes the cart load run once per inflateView, even if lazyLoad is
        // called again while visible.
        loaded = false;
        LogUtil.debug("Title", "" + webView.getTitle());
        // The load goes through the handler 100 ms later instead of running in this call.
        handler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    protected void initViews() {
        linearShopCarTopRefresh.setOnClickListener(this);
        linearShopCarTopReload.setOnClickListener(this);

        // initViews must run after inflateView, because webView is assigned there and used here.
        webView.setListener(getActivity(), this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String pageUrl = view.getUrl();
                // Once a cart page finishes, clearing history makes it the oldest entry, so back
                // presses in the web view cannot leave it for pages opened before it.
                if (pageUrl.contains("http://h5.m.taobao.com/mlapp/cart.html")
                        || pageUrl.contains("h5.m.taobao.com/awp/base/cart.html")
                        || pageUrl.contains("h5.m.taobao.com/mlapp/cart.html")) {
                    view.clearHistory();
                }
                progressShopCar.setVisibility(View.GONE);
                titleView.setText(view.getTitle());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown at each page start and hidden in onPageFinished, and
                // onProgressChanged fills it in between.
                progressShopCar.setVisibility(View.VISIBLE);
                WebLoadingHelper.handlePageStart(getActivity(), url, webView, linearShopCarTopReload, tvFix);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean process = true;
                // A link into the base cart path sets backDisabled so the next back press leaves
                // the page stack alone; any other link clears it.
                if (url.contains("h5.m.taobao.com/awp/base/cart.html")) {
                    backDisabled = true;
                } else {
                    backDisabled = false;
                }
                LogUtil.debug("url---->?", "" + url);
                // For http and https URLs, the view loads the page here, once. For other schemes,
                // an intent is started only when the matching app is installed, else the link is
                // dropped. Either way true is returned.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    process = true;
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    String scheme = intent.getScheme();
                    if (isSchemeAppInstalled(scheme)) {
                        IndexShopCarFragment.this.startActivity(intent);
                    }
                }
                return process;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressShopCar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
            }
        });
    }

    /**
     * Left empty: this fragment has no presenter, and its listeners are attached in initViews.
     */
    @Override
    public void initListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_shop_car, container, false);
        titleView = (TextView) rootView.findViewById(R.id.tv_shop_car_top_title);
        webView = (AdvancedWebView) rootView.findViewById(R.id.webview_shop_car);
        loaded = true;
        lazyLoad();
    }

    /**
     * The AdvancedWebView.Listener callbacks below are left empty; page events are handled through
     * the WebViewClient and WebChromeClient set in initViews.
     */
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType,
            long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_shop_car_top_refresh://刷新
                webView.reload();
                break;
            // Reload sets backDisabled, loads the cart again and clears the history, so the next
            // back press goes to the host instead of through the web view.
            case R.id.linear_shop_car_top_load_base://重新加载
                backDisabled = true;
                loadCartUrl();
                webView.clearHistory();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
