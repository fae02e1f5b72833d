/*
 * Holds the process-wide state shared by the app's modules: the key-value store, the localizer,
 * the saved pictures list and the pictures folder path. _process_globals only creates the objects.
 * _service_create then initializes them under the app's files directory, so it must run before any
 * store access. The list helpers treat each entry as a map with a "username" key. The string
 * helpers turn pasted text or links into a username, or pick links out of text.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Starter service module: process-wide store, localizer, saved pictures list and helpers.
public class starter {
    /**
     * Passed to each object's _initialize so their BA hangs off the process.
     */
    public static BA processBA;
    public static keyvaluestore _kvs = null;
    public static localizer _loc = null;
    public static List _list_download = null;
    public static String _myfullpathfolder = "";
    public static String _currentusername = "";

    public static Class<?> getObject() {
        return starter.class;
    }
    public static String _process_globals() throws Exception {
        _kvs = new keyvaluestore();
        _loc = new localizer();
        _list_download = new List();
        _myfullpathfolder = "";
        _currentusername = "";
        return "";
    }
    public static String _service_create() throws Exception {
        String _dir = BA.applicationContext.getFilesDir().getPath();
        // datastore.db lives in the app's private files directory. Later starts reopen it and keep
        // the earlier data.
        _kvs._initialize(processBA, _dir, "datastore.db");
        _loc._initialize(processBA);
        java.io.File _folder = new java.io.File(_dir, "pictures");
        _folder.mkdirs();
        _myfullpathfolder = _folder.getPath();
        // Runs after the store is open, because _loadlist reads from it.
        _loadlist();
        return "";
    }
    public static String _service_start(IntentWrapper _startingintent) throws Exception {
        return "";
    }
    //Reloads the saved pictures list from the store
    public static String _loadlist() throws Exception {
        // A stored list comes back as a java.util.List built by fromJson. A missing key gives
        // null.
        Object _o = _kvs._get("list_download");
        _list_download = new List();
        if (_o == null) {
            _list_download.Initialize();
        } else {
            // Wraps the list read from the store in a runtime List.
            _list_download = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _o);
        }
        return "";
    }
    //Stores the current username and reloads the saved list
    public static String _updategiatrisave() throws Exception {
        // An empty username is not written, so the previously stored one stays.
        if (_currentusername.length() > 0) {
            _kvs._put("username", _currentusername);
        }
        _loadlist();
        return "";
    }
    public static String _savelist(List _list, String _key) throws Exception {
        // Only the key "list_download" is read back by _loadlist, so only a list saved under that
        // key shows up after a reload.
        _kvs._put(_key, _list.getObject());
        return "";
    }
    //Removes every entry with the same username as the given picture map
    public static List _removefromlist(Map _picmap, List _list) throws Exception {
        String _username = BA.ObjectToString(_picmap.Get("username"));
        // Walks backwards so that removing entry i does not shift entries still to be checked. For
        // [a, b, a] with username a, index 2 is removed and then index 0, leaving [b].
        for (int _i = _list.getSize() - 1; _i >= 0; _i--) {
            // Each entry must be a map. Usernames are compared as strings, exactly and
            // case-sensitively.
            if (_username.equals(BA.ObjectToString(((java.util.Map<?, ?>) _list.Get(_i)).get("username")))) {
                ((java.util.List<?>) _list.getObject()).remove(_i);
            }
        }
        return _list;
    }
    public static boolean _checkexistprofile_pic_id(Map _picmap, List _list) throws Exception {
        return _checkexistprofile_pic_id2(BA.ObjectToString(_picmap.Get("username")), _list);
    }
    public static boolean _checkexistprofile_pic_id2(String _username, List _list) throws Exception {
        // Returns at the first match. An empty list gives false.
        for (int _i = 0; _i < _list.getSize(); _i++) {
            if (_username.equals(BA.ObjectToString(((java.util.Map<?, ?>) _list.Get(_i)).get("username")))) {
                return true;
            }
        }
        return false;
    }
    //Profile link: its first path segment after instagram.com/; other text: trimmed, without a leading @
    public static String _chebientukhoa(String _text) throws Exception {
        String _s = _text.trim();
        // Only the search uses the lowercased copy, so the username keeps its case.
        int _pos = _s.toLowerCase().indexOf("instagram.com/");
        if (_pos > -1) {
            // For a profile link whose path is /Some.User/?hl=en this yields Some.User. With
            // nothing after the domain it yields an empty string.
            return _s.substring(_pos + "instagram.com/".length()).split("[/?#]", -1)[0];
        }
        // Removes only one leading @: "@@x" gives "@x".
        return _s.startsWith("@") ? _s.substring(1) : _s;
    }
    //All links in the text, in order
    public static List _getlinkfromstring(String _text) throws Exception {
        List _res = new List();
        _res.Initialize();
        if (_text == null) {
            return _res;
        }
        Matcher _m = Pattern.compile("(?i)(https?://|www\\.|\\binstagram\\.com/)\\S+").matcher(_text);
        while (_m.find()) {
            _res.Add(_m.group());
        }
        return _res;
    }
    //True for an Instagram profile link (not a post, reel, tv, story or explore link)
    public static boolean _testurliscorrect(String _url) throws Exception {
        // The whole trimmed text must be the link, so surrounding words make it fail. A path of
        // /some.user/ is accepted, while /p/abc is rejected by the lookahead. Usernames may use
        // letters, digits, dots and underscores, in any case.
        return _url.trim().matches("(?i)(https?://)?(www\\.|m\\.)?instagram\\.com/(?!(p|tv|reels?|stories|explore)/)[a-z0-9._]+/?([?#].*)?");
    }
}
