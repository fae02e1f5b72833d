/*
 * Keeps values under string keys in one SQLite table, main(key, value). _initialize must run
 * before anything else: it sets up the BA instance, creates the folder and opens or creates the
 * database that every other method uses through _sql. _put wraps each value in a one-element JSON
 * array, so even a bare string or number becomes valid JSON text. _get unwraps that array, and
 * fromJson rebuilds nested runtime Maps and Lists from it. A key holds at most one value.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

// Key-value store kept in an SQLite database; values (strings, numbers, lists, maps) are stored as JSON.
public class keyvaluestore extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Shared by all instances. The first instance fills it, and later ones pass it to their BA.
     */
    private static HashMap<String, Method> htSubs;
    public keyvaluestore() {}
    public Common __c = null;
    public SQLiteDatabase _sql = null;

    private void innerInitialize(BA ba) throws Exception {
        // The BA is built only on the first call, so calling _initialize again keeps the same BA.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.keyvaluestore");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", keyvaluestore.class).invoke(this, new Object[]{null});
            return;
        }
        // _class_globals sets _sql to null, so this must happen before _initialize opens the
        // database.
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
    public String _class_globals() throws Exception {
        _sql = null;
        return "";
    }
    public String _initialize(BA _ba, String _dir, String _filename) throws Exception {
        innerInitialize(_ba);
        // Creates any missing folders so the open below can find its directory. An existing folder
        // is left as it is.
        new java.io.File(_dir).mkdirs();
        _sql = SQLiteDatabase.openOrCreateDatabase(new java.io.File(_dir, _filename), null);
        // IF NOT EXISTS keeps earlier data when the file is reopened. The primary key on key lets
        // INSERT OR REPLACE overwrite a value.
        _sql.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value TEXT)");
        return "";
    }
    public String _put(String _key, Object _value) throws Exception {
        // For example, 5 is stored as [5] and "a" as ["a"]. A null value becomes [null] and reads
        // back as null, the same as a missing key.
        String _json = new JSONArray().put(JSONObject.wrap(_value)).toString();
        // Replaces any earlier value under the same key.
        _sql.execSQL("INSERT OR REPLACE INTO main VALUES(?, ?)", new Object[]{_key, _json});
        return "";
    }
    //Returns Null when the key is missing
    public Object _get(String _key) throws Exception {
        // The try-with-resources block closes the cursor even when the JSON parse below throws.
        try (Cursor _c = _sql.rawQuery("SELECT value FROM main WHERE key = ?", new String[]{_key})) {
            if (!_c.moveToFirst()) {
                return null;
            }
            // Element 0 undoes the one-element wrap added by _put.
            return fromJson(new JSONArray(_c.getString(0)).get(0));
        }
    }
    public String _remove(String _key) throws Exception {
        // Deleting a key that is not there changes nothing.
        _sql.execSQL("DELETE FROM main WHERE key = ?", new Object[]{_key});
        return "";
    }
    //Turns parsed JSON back into the runtime's own lists and maps
    private Object fromJson(Object _o) throws Exception {
        // Recurses into nested objects and arrays, so JSONObject.NULL becomes null at any depth.
        if (_o instanceof JSONObject) {
            JSONObject _jo = (JSONObject) _o;
            Map _m = new Map();
            _m.Initialize();
            for (Iterator<String> _it = _jo.keys(); _it.hasNext();) {
                String _k = _it.next();
                _m.Put(_k, fromJson(_jo.get(_k)));
            }
            return _m.getObject();
        }
        if (_o instanceof JSONArray) {
            JSONArray _ja = (JSONArray) _o;
            List _l = new List();
            _l.Initialize();
            for (int _i = 0; _i < _ja.length(); _i++) {
                _l.Add(fromJson(_ja.get(_i)));
            }
            return _l.getObject();
        }
        return _o == JSONObject.NULL ? null : _o;
    }
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
