/*
 * The first test checks that WebViewActivity loads the address it is given, shows the page title
 * and reloads that address after an error. It fires the WebView callbacks by hand through
 * Robolectric's shadow. The second test checks FeedbackActivity: each missing field gets a toast,
 * the detail length counter updates, and a filled-in form is sent to the server, after which the
 * activity finishes.
 */
package com.lorvanix.shoppingguide.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.ui.activity.FeedbackActivity;
import com.lorvanix.shoppingguide.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

import im.delight.android.webview.AdvancedWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebAndFeedbackTest extends StubTestBase {

    @Test
    public void pageLoadsShowsTitleAndReloadsAfterError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("WebViewaddress", "http://example.test/page.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        AdvancedWebView webView = activity.getWebView();
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://example.test/page.html", shadow.getLastLoadedUrl());

        shadow.getWebChromeClient().onReceivedTitle(webView, "页面标题");
        assertEquals("页面标题", activity.getTitleView().getText().toString());
        shadow.getWebViewClient().onReceivedError(webView, -2, "failed", "http://example.test/page.html");
        assertEquals(View.VISIBLE, activity.getReloadLayout().getVisibility());
        // A blank page is loaded first, so the last loaded URL below can only be the page address
        // if the reload click loaded it again.
        webView.loadUrl("about:blank");
        activity.getReloadLayout().performClick();
        assertEquals(View.GONE, activity.getReloadLayout().getVisibility());
        assertEquals("http://example.test/page.html", shadow.getLastLoadedUrl());
    }

    @Test
    public void feedbackRefusedWhenEmptyAndSentWhenFilled() throws Exception {
        final FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View commit = activity.findViewById(R.id.btn_feedback_commit);
        commit.performClick();
        // The contact field is checked before the content, so an empty form shows this toast
        // first.
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        activity.getEdtFeedbackEmail().setText("me@example.test");
        commit.performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.getEdtFeedbackDetail()).setText("希望多些优惠");
        // The counter shows the detail's character count out of 200; the six characters give
        // 6/200.
        assertEquals("6/200", ((TextView) activity.getTvFeedbackDetailLength()).getText().toString());
        commit.performClick();
        // The feedback is sent over the network, so the test waits for the activity to finish
        // before reading the success toast.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("反馈成功，感谢您的支持", ShadowToast.getTextOfLatestToast());
    }
}
