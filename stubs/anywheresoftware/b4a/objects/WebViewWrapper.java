// Stand-in for the B4A runtime's WebViewWrapper (WebView): an android WebView. Its page events come from the
// client that WebViewExtras sets, not from here.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            WebView w = new WebView(ba.context);
            w.getSettings().setJavaScriptEnabled(true);
            setObject(w);
        }
        super.innerInitialize(ba, eventName, true);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        getObject().getSettings().setJavaScriptEnabled(enabled);
    }
}
