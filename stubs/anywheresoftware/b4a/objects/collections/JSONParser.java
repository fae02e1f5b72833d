// Stand-in for the B4A runtime's JSONParser: JSON text (org.json) to Map/List wrappers over LinkedHashMap/ArrayList.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Only Initialize and NextObject are here; the B4A JSONParser also has NextArray and NextValue.
 */
public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) {
        tokener = new JSONTokener(text);
    }

    /** Parses the next value, which must be a JSON object. */
    public Map NextObject() throws JSONException {
        return AbsObjectWrapper.ConvertToWrapper(new Map(), toJava(new JSONObject(tokener)));
    }

    private static Object toJava(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            java.util.Map<Object, Object> map = new LinkedHashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, toJava(o.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            java.util.List<Object> list = new ArrayList<>(a.length());
            for (int i = 0; i < a.length(); i++)
                list.add(toJava(a.get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
