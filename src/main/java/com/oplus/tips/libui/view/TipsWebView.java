/*
 * Configures a full-size, transparent WebView with JavaScript, DOM storage, wide-viewport layout
 * and an extended user agent. It logs page events and forwards the WebViewClient ones to an
 * optional ClientCallBack. initWebView runs from the constructor. setClientCallBack can be called
 * at any time, because each client method reads the field when its event arrives. WebChromeClient
 * events are only logged. release clears the callback before tearing the view down, so the
 * instance must not be used afterwards.
 */
package com.oplus.tips.libui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import web.ChromeClientCallBack;
import web.ClientCallBack;

import app.common.ServerConfig;
import app.common.Logger;

public final class TipsWebView extends WebView {

    /**
     * Base of the log tag; getTagName decorates it once it has been changed through setTag.
     */
    @NotNull
    private String tagName = "TipsWebView";
    /**
     * Receiver for forwarded page events; while it is null, events are only logged and URL loading
     * stays with the WebView.
     */
    @Nullable
    private ClientCallBack clientCallBack;

    @SuppressLint("SetJavaScriptEnabled")
    public TipsWebView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);

        initWebView();
        // Fills the parent in both directions using RelativeLayout params, applied after settings
        // and clients are in place.
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void initWebView() {
        setBackgroundColor(Color.TRANSPARENT);
        // Static call: it turns remote debugging on or off for every WebView in the process,
        // following ServerConfig.isEnabled().
        WebView.setWebContentsDebuggingEnabled(ServerConfig.isEnabled());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSettings = getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webSettings.setDomStorageEnabled(true);
        // Fixing text zoom at 100 keeps page text from following the system font-size setting.
        webSettings.setTextZoom(100);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(true);
        // Keeps the platform default user agent and appends a suffix, so the User-Agent header of
        // every request carries it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "/ClientApp operationManual");
        Logger.debug("TipsWebView", "initWebView: userAgent -> " + getSettings().getUserAgentString());
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable String url) {
                Logger.debug(getTagName(), "shouldOverrideUrlLoading -> " + url);
                // Returning false when no callback is set lets the WebView load the URL itself;
                // only a callback that answers true stops the navigation.
                ClientCallBack clientCallBack = TipsWebView.this.clientCallBack;
                return clientCallBack != null && clientCallBack.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(@NotNull WebView view, @NotNull SslErrorHandler handler, @NotNull SslError error) {
                Logger.error(getTagName(), "onReceivedSslError = " + error);
                // The SslErrorHandler is handed on to the callback, which decides whether to
                // proceed or cancel.
                ClientCallBack clientCallBack = TipsWebView.this.clientCallBack;
                if (clientCallBack != null) {
                    clientCallBack.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public void onPageStarted(@Nullable WebView view, @Nullable String url, @Nullable Bitmap favicon) {
                Logger.debug(getTagName(), "onPageStarted -> " + url);
                ClientCallBack clientCallBack = TipsWebView.this.clientCallBack;
                if (clientCallBack != null) {
                    clientCallBack.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(@Nullable WebView view, @Nullable String url) {
                Logger.debug(getTagName(), "onPageFinished -> " + url);
                ClientCallBack clientCallBack = TipsWebView.this.clientCallBack;
                if (clientCallBack != null) {
                    clientCallBack.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(@Nullable WebView webView, int errorCode, @Nullable String description, @Nullable String failingUrl) {
                Logger.error(getTagName(), "onReceivedError -> errorCode:" + errorCode + ", description:" + description + ", failingUrl:" + failingUrl);
                ClientCallBack clientCallBack = TipsWebView.this.clientCallBack;
                if (clientCallBack != null) {
                    clientCallBack.onReceivedError(webView, errorCode, description, failingUrl);
                }
            }
        });

        setWebChromeClient(new WebChromeClient() {
            // Chrome events are only logged: none is forwarded, and custom-view show and hide
            // requests are not acted on.
            @Override
            public void onProgressChanged(@Nullable WebView view, int newProgress) {
                Logger.debug(getTagName(), "onProgressChanged. newProgress = " + newProgress);
            }

            @Override
            public void onReceivedTitle(@Nullable WebView view, @NotNull String title) {
                Logger.debug(getTagName(), "onReceivedTitle. title = " + title);
            }

            @Override
            public void onShowCustomView(@NotNull View view, @NotNull CustomViewCallback callback) {
                Logger.debug(getTagName(), "onShowCustomView. view = " + view);
            }

            @Override
            public void onHideCustomView() {
                Logger.debug(getTagName(), "onHideCustomView.");
            }
        });
    }

    public final void release() {
        Logger.debug(getTagName(), "release");
        // Dropping the callback first means page events raised while loading stops are not
        // forwarded to an owner that is going away.
        clientCallBack = null;

        stopLoading();
        getSettings().setJavaScriptEnabled(false);
        clearHistory();
        removeAllViews();
        // destroy comes last; after it the WebView cannot load or show content again.
        destroy();
    }

    public final void setClientCallBack(@Nullable ClientCallBack clientCallBack) {
        this.clientCallBack = clientCallBack;
    }

    public final void setChromeClientCallBack(@Nullable ChromeClientCallBack chromeClientCallBack) {
        // The chrome client callback is not kept.
    }

    public final void setTag(@NotNull String name) {
        // Only renames the log tag; this String overload leaves the View tag object untouched.
        tagName = name;
    }

    public final String getTagName() {
        // Example: the default returns "TipsWebView"; after setTag("Guide") it returns
        // "Guide_TipsWebView".
        String name = tagName;
        if (!"TipsWebView".equals(tagName)) {
            name = tagName + "_TipsWebView";
        }
        return name;
    }
}
