/*
 * Declares the page-load callbacks of a TipsWebView's owner. They have the same names and
 * parameters as the matching android.webkit.WebViewClient methods, including the variant of
 * onReceivedError that takes an int error code.
 */
package web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/** Page-load events a TipsWebView hands on to its owner. */
public interface ClientCallBack {
    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
