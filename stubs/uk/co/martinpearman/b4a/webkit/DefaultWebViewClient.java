// Stand-in for Martin Pearman's WebViewExtras DefaultWebViewClient: an android.webkit.WebViewClient
// that reports loaded resources to the module as <EventName>_LoadResource(Url).
package uk.co.martinpearman.b4a.webkit;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class DefaultWebViewClient {
    private WebViewClient client;

    public void Initialize(BA ba, String eventName) {
        final String event = eventName.toLowerCase(BA.cul) + "_loadresource";
        // Unlike the library, page start, finish and error events are never raised.
        client = new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                ba.raiseEvent(view, event, url);
            }
        };
    }

    /** The android WebViewClient, for WebViewExtras.SetWebViewClient. */
    public WebViewClient getObject() {
        return client;
    }
}
