// Stand-in for Martin Pearman's WebViewExtras DefaultJavascriptInterface: the object a page reaches as a
// JavaScript interface; it only remembers the module it belongs to.
package uk.co.martinpearman.b4a.webkit;

import anywheresoftware.b4a.BA;

/**
 * Offers pages no methods, unlike the library's CallSub.
 */
public class DefaultJavascriptInterface {
    private BA ba;

    public void Initialize(BA ba) {
        this.ba = ba;
    }
}
