/*
 * Builds a modal overlay inside a given parent view. The overlay is a full-size dimming layout
 * that swallows touches, with the caller's content centred on it and an optional row of up to
 * three buttons along the content's bottom edge. _showcustom wraps _show in a resumable sub that
 * waits for b4xdialog_closed, and _close is the only place that raises that event, after removing
 * the overlay. Only one overlay is tracked, so showing a new one first closes the old one. Call
 * _initialize with the parent before any show.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

// Shows custom content centred over a parent view, on a dimmed background that takes the touches.
// ShowCustom completes with the result passed to Close (DialogResponse values for its buttons).
public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    private static HashMap<String, Method> htSubs;
    public b4xdialog() {}
    public Common __c = null;
    /**
     * Container the overlay is added to; its object must be a ViewGroup, because _show casts it.
     */
    public B4XViewWrapper _mparent = null;
    /**
     * The current overlay: null before the first show, and detached from any parent while nothing
     * is showing.
     */
    public BALayout _background = null;
    public int _backgroundcolor = 0;

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.b4xdialog");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", b4xdialog.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
    public String _class_globals() throws Exception {
        _mparent = new B4XViewWrapper();
        _background = null;
        // Default dimming colour. _class_globals resets it, so change _backgroundcolor after
        // _initialize and before showing.
        _backgroundcolor = 0x99000000;
        return "";
    }
    public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
        innerInitialize(_ba);
        _mparent = _parent;
        return "";
    }
    /**
     * Visible means an overlay exists and is still attached. After _close the reference stays set
     * but its parent is null.
     */
    public boolean _getvisible() throws Exception {
        return _background != null && _background.getParent() != null;
    }
    //Empty Yes / No / Cancel texts leave those buttons out
    public Common.ResumableSubWrapper _showcustom(B4XViewWrapper _content, Object _yes, Object _no, Object _cancel) throws Exception {
        // Runs the first step at once, so the dialog is on screen before this returns; the wrapper
        // completes later with the close result.
        ResumableSub_ShowCustom rsub = new ResumableSub_ShowCustom(this, _content, _yes, _no, _cancel);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }
    /**
     * ShowCustom as a state machine. State 0 shows the dialog and suspends on b4xdialog_closed.
     * State 1 hands result[0], the value _close raised, back to the waiting caller. State -1 marks
     * it finished.
     */
    public static class ResumableSub_ShowCustom extends BA.ResumableSub {
        public ResumableSub_ShowCustom(b4xdialog parent, B4XViewWrapper _content, Object _yes, Object _no, Object _cancel) {
            this.parent = parent;
            this._content = _content;
            this._yes = _yes;
            this._no = _no;
            this._cancel = _cancel;
        }
        b4xdialog parent;
        B4XViewWrapper _content;
        Object _yes;
        Object _no;
        Object _cancel;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        parent._show((View) _content.getObject(), BA.ObjectToString(_yes), BA.ObjectToString(_no),
                                BA.ObjectToString(_cancel));
                        // Registered only after _show has run, so any earlier dialog that _show
                        // closes is closed before this sub starts waiting.
                        parent.__c.WaitFor("b4xdialog_closed", ba, this, parent);
                        return;
                    case 1:
                        this.state = -1;
                        parent.__c.ReturnFromResumableSub(this, result[0]);
                        return;
                }
            }
        }
    }
    public String _show(View _content, String _yes, String _no, String _cancel) throws Exception {
        // A dialog already on screen is closed as if its neutral button were pressed, so its own
        // ShowCustom completes with BUTTON_NEUTRAL.
        if (_getvisible()) {
            _close(DialogInterface.BUTTON_NEUTRAL);
        }
        ViewGroup _parent = (ViewGroup) _mparent.getObject();
        _background = new BALayout(_parent.getContext());
        _background.setBackgroundColor(_backgroundcolor);
        // Clickable so taps on the dim area are consumed instead of reaching the views underneath.
        _background.setClickable(true);
        // above the views that are added to the parent after it, raised ones included
        _background.setZ(Common.DipToCurrent(100));
        _parent.addView(_background, new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.MATCH_PARENT,
                BALayout.LayoutParams.MATCH_PARENT));
        // A view can have only one parent, so content still attached elsewhere, for example from
        // an earlier show, is detached first.
        if (_content.getParent() != null) {
            ((ViewGroup) _content.getParent()).removeView(_content);
        }
        // Centring uses the content's own layout size, so the content must carry an explicit pixel
        // width and height. For example, 800 x 600 content in a 1080 x 1920 parent is placed at
        // left 140, top 660.
        int _w = _content.getLayoutParams().width;
        int _h = _content.getLayoutParams().height;
        int _left = (_parent.getWidth() - _w) / 2;
        int _top = (_parent.getHeight() - _h) / 2;
        _background.addView(_content, new BALayout.LayoutParams(_left, _top, _w, _h));
        LinearLayout _buttons = new LinearLayout(_parent.getContext());
        String[] _texts = {_yes, _no, _cancel};
        // The Yes, No and Cancel texts map, in that order, to the positive, negative and neutral
        // results. Each button keeps its own final copy of its result for the listener.
        int[] _results = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int _i = 0; _i < 3; _i++) {
            if (_texts[_i].length() > 0) {
                final int _res = _results[_i];
                Button _b = new Button(_parent.getContext());
                _b.setText(_texts[_i]);
                _b.setOnClickListener(v -> {
                    try {
                        _close(_res);
                    } catch (Exception e) {
                        // _close declares checked exceptions, which the click listener cannot
                        // throw, so they are rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                });
                _buttons.addView(_b);
            }
        }
        // The bar is added only when at least one text is non-empty. It spans the content's width
        // and covers the content's bottom 48dip.
        if (_buttons.getChildCount() > 0) {
            int _bh = Common.DipToCurrent(48);
            _background.addView(_buttons, new BALayout.LayoutParams(_left, _top + _h - _bh, _w, _bh));
        }
        return "";
    }
    //Removes the dialog and completes ShowCustom with the result
    public boolean _close(int _result) throws Exception {
        // Returns False and raises nothing when no overlay is showing, so a second close of the
        // same dialog has no effect.
        if (!_getvisible()) {
            return __c.False;
        }
        // Detaching the content lets the same view be shown again or added elsewhere.
        _background.removeAllViews();
        ((ViewGroup) _background.getParent()).removeView(_background);
        // This is the event ResumableSub_ShowCustom waits for; the result becomes ShowCustom's
        // return value.
        ba.raiseEvent(this, "b4xdialog_closed", _result);
        return __c.True;
    }
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
