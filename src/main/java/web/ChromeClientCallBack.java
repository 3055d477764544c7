package web;

/** Chrome-client events of a TipsWebView (none are handed on). */
public interface ChromeClientCallBack {
}
