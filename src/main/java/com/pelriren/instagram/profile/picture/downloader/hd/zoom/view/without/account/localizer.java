/*
 * Provides a localizer object that only needs _initialize to set up its BA. After that, _localize
 * hands every text back unchanged: _localize("Paste") returns "Paste", and null stays null. No
 * lookup table or language setting is read anywhere, so callers can route all their texts through
 * it without changing what is shown.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

// Translates the app's texts; no translations are shipped, so every text comes back as it is.
public class localizer extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    private static HashMap<String, Method> htSubs;
    public localizer() {}
    public Common __c = null;

    private void innerInitialize(BA ba) throws Exception {
        // The BA is created once, so a repeated _initialize reuses it.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.localizer");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", localizer.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
    public String _class_globals() throws Exception {
        return "";
    }
    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return "";
    }
    public String _localize(String _text) throws Exception {
        return _text;
    }
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // No sub is dispatched by name. The method records the sender and reports SubNotFound.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
