// Stand-in for Martin Pearman's WebViewSettings library: static setters over a WebView's settings.
package uk.co.martinpearman.b4a.webviewsettings;

import android.webkit.WebView;

public class WebViewSettings {
    public static void setDatabaseEnabled(WebView webView, boolean enabled) {
        webView.getSettings().setDatabaseEnabled(enabled);
    }

    public static void setDatabasePath(WebView webView, String path) {
        webView.getSettings().setDatabasePath(path);
    }
}
