/*
 * Wraps the platform AlertDialog and ProgressDialog for other modules. _initialize records the
 * caller's BA, through which message dialog clicks are raised as events in that module. It also
 * records the theme, which picks the dark or light device-default alert style for every dialog
 * built here. Message and tip dialogs are not tracked once shown. Only the wait dialog is kept,
 * and showing a tip or another wait dialog always closes it first.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

// Message, tip and wait dialogs. A message dialog raises <event>_click("ok" / "cancel" / "other")
// in the module that initialized this class.
public class classdialogv3 extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    private static HashMap<String, Method> htSubs;
    public classdialogv3() {}
    public Common __c = null;
    /**
     * BA of the module that called _initialize; the message dialog's click events are raised
     * through it.
     */
    public BA _callerba = null;
    public String _style = "";
    public String _theme = "";
    /**
     * The one wait dialog currently tracked, or null.
     */
    public Dialog _waitdialog = null;

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.classdialogv3");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", classdialogv3.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
    public String _class_globals() throws Exception {
        _callerba = null;
        _style = "";
        _theme = "";
        _waitdialog = null;
        return "";
    }
    //Style: e.g. "STYLE_MIUI"; Theme: "LIGHT" or "DARK"
    public String _initialize(BA _ba, String _dialogstyle, String _dialogtheme) throws Exception {
        innerInitialize(_ba);
        _callerba = _ba;
        _style = _dialogstyle;
        _theme = _dialogtheme;
        return "";
    }
    private AlertDialog.Builder builder(JavaObject act) {
        // Only "DARK", in any letter case, selects the dark style; any other theme, including an
        // empty one, gives the light style.
        return new AlertDialog.Builder((Context) act.getObject(), "DARK".equalsIgnoreCase(_theme)
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
    }
    //Empty button texts leave those buttons out. Cancelling the dialog counts as "cancel".
    public String _messagedialog(JavaObject _act, String _event, String _title, String _message, String _oktext,
            String _canceltext, String _othertext, boolean _cancelable) throws Exception {
        // The event name is lower-cased, e.g. event "Quit" raises "quit_click".
        final String ev = _event.toLowerCase(BA.cul) + "_click";
        // One listener serves all three buttons and tells them apart by the which value; the
        // neutral button reports "other".
        DialogInterface.OnClickListener l = (d, which) -> _callerba.raiseEvent(this, ev,
                which == DialogInterface.BUTTON_POSITIVE ? "ok" : which == DialogInterface.BUTTON_NEGATIVE ? "cancel" : "other");
        // Back or a touch outside cancels the dialog only when cancelable is True. The cancel
        // listener then raises "cancel", the same value as the negative button.
        AlertDialog.Builder b = builder(_act).setTitle(_title).setMessage(_message).setCancelable(_cancelable)
                .setOnCancelListener(d -> _callerba.raiseEvent(this, ev, "cancel"));
        if (_oktext.length() > 0) {
            b.setPositiveButton(_oktext, l);
        }
        if (_canceltext.length() > 0) {
            b.setNegativeButton(_canceltext, l);
        }
        if (_othertext.length() > 0) {
            b.setNeutralButton(_othertext, l);
        }
        b.show();
        return "";
    }
    //Type: "WARNING", "SUCCESS" or "ERROR"; the dialog closes itself after Duration ms. It replaces a shown wait dialog.
    public String _showtipdialog(JavaObject _act, String _text, String _type, boolean _cancelable, int _duration) throws Exception {
        _closewaitdialog();
        // The type must be non-empty because the title is built from it: "warning" becomes
        // "WARNING", then the title "Warning". SUCCESS gets the info icon; every other type gets
        // the alert icon.
        String _kind = _type.toUpperCase(BA.cul);
        final AlertDialog d = builder(_act)
                .setTitle(_kind.charAt(0) + _kind.substring(1).toLowerCase(BA.cul))
                .setIcon(_kind.equals("SUCCESS") ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
                .setMessage(_text).setCancelable(_cancelable).show();
        // Checks isShowing because the user may already have cancelled the dialog; Duration is in
        // milliseconds.
        BA.handler.postDelayed(() -> {
            if (d.isShowing()) {
                d.dismiss();
            }
        }, _duration);
        return "";
    }
    public String _showwaitdialog(JavaObject _act, String _text, boolean _cancelable) throws Exception {
        // Closes any earlier wait dialog, so at most one is open and _waitdialog always refers to
        // the one shown.
        _closewaitdialog();
        ProgressDialog _pd = new ProgressDialog((Context) _act.getObject());
        _pd.setIndeterminate(true);
        _pd.setMessage(_text);
        _pd.setCancelable(_cancelable);
        _pd.show();
        _waitdialog = _pd;
        return "";
    }
    public String _closewaitdialog() throws Exception {
        // When no wait dialog exists, or it was already cancelled, only the field is cleared.
        if (_waitdialog != null && _waitdialog.isShowing()) {
            _waitdialog.dismiss();
        }
        _waitdialog = null;
        return "";
    }
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
