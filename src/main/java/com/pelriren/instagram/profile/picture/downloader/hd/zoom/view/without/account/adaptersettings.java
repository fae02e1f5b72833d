/*
 * Shows a list of _settingsitem records in an Amir_RecyclerView, one row per record with an icon
 * glyph, a bold title and a grey subtitle. _initialize stores the caller's list and
 * _intorecyclerview attaches the adapter. From then on the adapter calls the _adp_ subs: they
 * report the item count, build each row's three labels once, fill them by position, and pass taps
 * on by index.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import android.graphics.Typeface;
import android.view.Gravity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import com.sylavio.freerv.Amir_RVAdapter;
import com.sylavio.freerv.Amir_RecyclerView;

import java.lang.reflect.Method;
import java.util.HashMap;

// Adapter of the settings list: each row shows its icon glyph in its colour, a title and a subtitle;
// a tap raises Main's SettingItem_Click(index).
public class adaptersettings extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Sub lookup table shared by all instances; the first instance fills it from this class and
     * later ones reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public adaptersettings() {}
    public Common __c = null;
    /**
     * The caller's list of _settingsitem records; every position the adapter asks about is read
     * from here.
     */
    public List _items = null;
    public Amir_RVAdapter _adapter = null;

    /**
     * One row's data. Icon is a single character drawn in the Material Icons font, so it must be
     * one of that font's glyph codes. IconColor is applied to it on bind.
     */
    public static class _settingsitem {
        public boolean IsInitialized;
        public String Title;
        public String Subtitle;
        public char Icon;
        public int IconColor;

        public void Initialize() {
            IsInitialized = true;
            Title = "";
            Subtitle = "";
            Icon = '\0';
            IconColor = 0;
        }
    }

    /**
     * Creates this instance's BA only once, then runs _class_globals, by reflection in shell mode
     * and as an event otherwise. That resets _items and _adapter, so _initialize sets its fields
     * only after this call.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.adaptersettings");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", adaptersettings.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
    public String _class_globals() throws Exception {
        _items = new List();
        _adapter = new Amir_RVAdapter();
        return "";
    }
    public String _initialize(BA _ba, List _list) throws Exception {
        innerInitialize(_ba);
        // Keeps a reference to the caller's list, not a copy, so _adp_getitemcount always reports
        // that list's current size.
        _items = _list;
        return "";
    }
    public String _intorecyclerview(Amir_RecyclerView _rv) throws Exception {
        // The event prefix "adp" routes the adapter's callbacks to this class's _adp_ subs; the
        // adapter must be initialized before it is attached to the view.
        _adapter.Initialize(ba, "adp", 0);
        _adapter.IntoRecyclerView(_rv.getObject());
        return "";
    }
    public int _adp_getitemcount() throws Exception {
        return _items.getSize();
    }
    /**
     * Builds the row layout once per view holder. _adp_onbindviewholder reads the children back by
     * index in this order: icon 0, title 1, subtitle 2. Adding or reordering views here must be
     * matched there.
     */
    public String _adp_oncreateviewholder(PanelWrapper _parent, int _viewtype) throws Exception {
        _parent.setHeight(Common.DipToCurrent(64));
        LabelWrapper _icon = _label(24, TypefaceWrapper.getMATERIALICONS(), Colors.Black);
        _icon.setGravity(Gravity.CENTER);
        _parent.AddView(_icon.getObject(), Common.DipToCurrent(12), 0, Common.DipToCurrent(48), Common.DipToCurrent(64));
        // Text width leaves 72dip on the left for the icon column and 16dip on the right. On a
        // 360dip-wide parent, both text labels are 360 - 88 = 272dip wide.
        int _w = _parent.getWidth() - Common.DipToCurrent(88);
        _parent.AddView(_label(16, Typeface.DEFAULT_BOLD, Colors.DarkGray).getObject(), Common.DipToCurrent(72),
                Common.DipToCurrent(10), _w, Common.DipToCurrent(24));
        _parent.AddView(_label(13, Typeface.DEFAULT, Colors.Gray).getObject(), Common.DipToCurrent(72),
                Common.DipToCurrent(34), _w, Common.DipToCurrent(22));
        return "";
    }
    /**
     * Shared label factory: text size, typeface and colour as given, vertically centred text, and
     * no event name.
     */
    public LabelWrapper _label(float _size, Typeface _typeface, int _color) throws Exception {
        LabelWrapper _l = new LabelWrapper();
        _l.Initialize(ba, "");
        _l.setTextSize(_size);
        _l.setTypeface(_typeface);
        _l.setTextColor(_color);
        _l.setGravity(Gravity.CENTER_VERTICAL);
        return _l;
    }
    public String _adp_onbindviewholder(PanelWrapper _parent, int _position) throws Exception {
        // The item at this position must be a _settingsitem, or the cast fails.
        _settingsitem _it = (_settingsitem) _items.Get(_position);
        LabelWrapper _icon = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), _parent.GetView(0).getObject());
        // The single Icon character becomes a one-letter string, which the Material Icons typeface
        // draws as the glyph.
        _icon.setText(BA.ObjectToCharSequence(String.valueOf(_it.Icon)));
        _icon.setTextColor(_it.IconColor);
        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), _parent.GetView(1).getObject()))
                .setText(BA.ObjectToCharSequence(_it.Title));
        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), _parent.GetView(2).getObject()))
                .setText(BA.ObjectToCharSequence(_it.Subtitle));
        return "";
    }
    /**
     * Only the position is passed on, so main's indices must match this list's order.
     */
    public String _adp_onitemclick(PanelWrapper _parent, int _position) throws Exception {
        __c.CallSubNew2(ba, main.getObject(), "SettingItem_Click", _position);
        return "";
    }
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
