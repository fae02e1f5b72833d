/*
 * A custom view for layouts. _initialize stores a callback object and an event name.
 * _designercreateview runs when the layout loads: it takes the designer's panel as the base and
 * adds one image view stretched to fill it. Callers reach that image through _imageview. No event
 * is raised in this code, so the callback and event name are stored but never used.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

// Designer custom view holding an image view that fills its base panel (no zoom gestures).
public class zoomimageview extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    private static HashMap<String, Method> htSubs;
    public zoomimageview() {}
    public Common __c = null;
    public Object _mcallback = null;
    public String _meventname = "";
    public ViewGroup _mbase = null;
    public B4XViewWrapper _imageview = null;

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            // The BA is created once, so a repeated _initialize reuses it.
            this.ba = new BA(ba, this, htSubs, "com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.zoomimageview");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", zoomimageview.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
    public String _class_globals() throws Exception {
        _mcallback = new Object();
        _meventname = "";
        _mbase = null;
        // Holds an empty wrapper until _designercreateview replaces it.
        _imageview = new B4XViewWrapper();
        return "";
    }
    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        innerInitialize(_ba);
        _mcallback = _callback;
        _meventname = _eventname;
        return "";
    }
    //Base: the designer's panel
    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        // The base must be a ViewGroup, or the cast throws a ClassCastException.
        _mbase = (ViewGroup) _base;
        ImageViewWrapper _iv = new ImageViewWrapper();
        // With an empty event name, the image view raises no events.
        _iv.Initialize(ba, "");
        _imageview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iv.getObject());
        // Placed at 0,0 with MATCH_PARENT both ways, so it follows the base's size. _lbl and
        // _props are not read.
        _mbase.addView((View) _imageview.getObject(), new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.MATCH_PARENT,
                BALayout.LayoutParams.MATCH_PARENT));
        return "";
    }
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
