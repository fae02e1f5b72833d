/*
 * A double-press exit check. A Back-key handler calls _confirmquit on each press. The time of the
 * first press is kept in _lastpress, and a second press within _interval milliseconds finishes the
 * calling activity. Any other press is recorded and the message is toasted.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

// Press Back twice to quit: the first press shows a toast, a second one within 2 seconds finishes the activity.
public class confirmquitclass extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    private static HashMap<String, Method> htSubs;
    public confirmquitclass() {}
    public Common __c = null;
    public String _message = "";
    /**
     * Time of the pending first press, in milliseconds; zero means none is pending.
     */
    public long _lastpress = 0L;
    public long _interval = 0L;

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.confirmquitclass");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", confirmquitclass.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
    public String _class_globals() throws Exception {
        _message = "";
        _lastpress = 0L;
        // Window between the two presses in milliseconds; a gap exactly equal to it still counts.
        _interval = 2000L;
        return "";
    }
    public String _initialize(BA _ba, String _msg) throws Exception {
        innerInitialize(_ba);
        _message = _msg;
        return "";
    }
    //Returns True (and finishes the current activity) on a second press within the interval
    public boolean _confirmquit() throws Exception {
        long _now = __c.DateTime.getNow();
        // Example: a press at 10000 ms is recorded. A press at 11500 comes 1500 ms later, within
        // 2000, so it quits. A press at 12500 instead comes 2500 ms later and counts as a new
        // first press.
        if (_lastpress > 0 && _now - _lastpress <= _interval) {
            // Cleared so that, if the activity returns, the next press starts over.
            _lastpress = 0L;
            BA _act = getActivityBA();
            if (_act != null && _act.activity != null) {
                _act.activity.finish();
            }
            return __c.True;
        }
        _lastpress = _now;
        __c.ToastMessageShow(BA.ObjectToCharSequence(_message), __c.False);
        return __c.False;
    }
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
