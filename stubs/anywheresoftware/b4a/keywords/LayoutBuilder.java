// Stand-in for the B4A runtime's LayoutBuilder: LoadLayout for designer layouts. A layout is a plain-text file
// assets/<name>.lay, one view a line:
//     <type> <name> key=value key="value with spaces" ...
// Two spaces of indent per level put a view inside the panel above it. Types: panel, label, button, edittext,
// imageview, spinner, webview, tabstrip, progress (a plain ProgressBar), or the name of one of the app's classes
// (a custom view). Keys: left, top, width, height (dip, or "P%" of the parent's size, or both as "P%+D" / "P%-D"),
// event (event name, default the view's name), text, textsize, textcolor, bold, gravity ("center", "top|left"...),
// hint, color (background, "#RRGGBB" or "#AARRGGBB"), visible.
// Each view is bound to the loading module's global "_<name>", its events go to the loading BA, and the
// designer script designerscripts.LS_<name> runs on the views; custom views are created after the script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class LayoutBuilder {
    private static final Pattern LINE = Pattern.compile("(\\w+)\\s+(\\w+)(.*)");
    private static final Pattern PROP = Pattern.compile("(\\w+)=(\"([^\"]*)\"|\\S+)");
    private static final Pattern SIZE = Pattern.compile("(?:(-?[\\d.]+)%)?([+-]?[\\d.]+)?");
    private static double autoScale = 1;

    /** A view of the layout as the designer script sees it, with the sizes it was given. */
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;
        private final ViewWrapperAndAnchor parent;
        private final int rootWidth, rootHeight;
        private final float density;
        private final float[] percent = new float[4], dip = new float[4];
        private float textPx;

        ViewWrapperAndAnchor(ViewWrapper<?> vw, ViewWrapperAndAnchor parent, int rootWidth, int rootHeight,
                HashMap<String, String> props) {
            this.vw = vw;
            this.parent = parent;
            this.rootWidth = rootWidth;
            this.rootHeight = rootHeight;
            density = vw.getObject().getResources().getDisplayMetrics().density;
            String[] keys = {"left", "top", "width", "height"};
            for (int i = 0; i < 4; i++) {
                Matcher m = SIZE.matcher(props.getOrDefault(keys[i], "0").replace(" ", ""));
                if (!m.matches())
                    throw new IllegalArgumentException("Bad " + keys[i] + ": " + props.get(keys[i]));
                percent[i] = m.group(1) == null ? 0 : Float.parseFloat(m.group(1));
                dip[i] = m.group(2) == null ? 0 : Float.parseFloat(m.group(2));
            }
        }

        /** Percentages follow the parent's current size; dip values are multiplied by scale. */
        void place(double scale) {
            int pw = parent == null ? rootWidth : parent.vw.getWidth();
            int ph = parent == null ? rootHeight : parent.vw.getHeight();
            vw.SetLayout(size(0, pw, scale), size(1, ph, scale), size(2, pw, scale), size(3, ph, scale));
            if (textPx > 0)
                ((TextView) vw.getObject()).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textPx * scale));
        }

        private int size(int i, int parentSize, double scale) {
            return (int) Math.round(percent[i] / 100 * parentSize + dip[i] * density * scale);
        }
    }

    /** Sets the auto-scale rate: scale = 1 + rate * ((screen width + height) / (320 + 430 dip) - 1). */
    public static void setScaleRate(double rate) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        autoScale = 1 + rate * ((dm.widthPixels + dm.heightPixels) / (750.0 * dm.density) - 1);
    }

    /** Scales every view's dip position, size and text size by the auto-scale factor. */
    public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
        for (ViewWrapperAndAnchor a : views.values())
            a.place(autoScale);
    }

    /** Builds layout file's views in parent, whose size is width x height pixels. */
    public static LayoutValues loadLayout(String file, BA ba, ViewGroup parent, int width, int height)
            throws Exception {
        file = file.toLowerCase(BA.cul);
        String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        ArrayList<ViewWrapperAndAnchor> levels = new ArrayList<>();
        ArrayList<Object[]> customs = new ArrayList<>();
        Context ctx = ba.context;
        try (BufferedReader r = new BufferedReader(
                new InputStreamReader(ctx.getAssets().open(file + ".lay"), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                String t = line.trim();
                if (t.isEmpty() || t.startsWith("#"))
                    continue;
                Matcher m = LINE.matcher(t);
                if (!m.matches())
                    throw new IllegalArgumentException(file + ": bad line: " + t);
                String type = m.group(1), name = m.group(2).toLowerCase(BA.cul);
                HashMap<String, String> props = new HashMap<>();
                for (Matcher p = PROP.matcher(m.group(3)); p.find(); )
                    props.put(p.group(1), p.group(3) != null ? p.group(3) : p.group(2));
                String event = props.getOrDefault("event", name);
                ViewWrapper<?> vw;
                Object bound;
                switch (type) {
                    case "panel" -> vw = new PanelWrapper();
                    case "label" -> vw = new LabelWrapper();
                    case "button" -> vw = new ButtonWrapper();
                    case "edittext" -> vw = new EditTextWrapper();
                    case "imageview" -> vw = new ImageViewWrapper();
                    case "spinner" -> vw = new SpinnerWrapper();
                    case "webview" -> vw = new WebViewWrapper();
                    case "tabstrip" -> vw = new TabStripViewPager();
                    default -> vw = null;
                }
                if (vw != null) {
                    vw.Initialize(ba, event);
                    bound = vw;
                    applyText(vw, props);
                } else if (type.equals("progress")) {
                    vw = AbsObjectWrapper.ConvertToWrapper(new ViewWrapper<View>(), new ProgressBar(ctx));
                    bound = vw;
                } else {
                    vw = new PanelWrapper();
                    vw.Initialize(ba, "");
                    LabelWrapper lbl = new LabelWrapper();
                    lbl.Initialize(ba, "");
                    applyText(lbl, props);
                    bound = Class.forName(pkg + "." + type).getDeclaredConstructor().newInstance();
                    Object callback = ba.eventsTarget != null ? ba.eventsTarget : Class.forName(ba.className);
                    invoke(method(bound, "_initialize"), bound, ba, callback, event);
                    customs.add(new Object[]{bound, vw, lbl, props});
                }
                int depth = (line.length() - line.stripLeading().length()) / 2;
                ViewWrapperAndAnchor up = depth == 0 ? null : levels.get(depth - 1);
                ViewGroup into = up == null ? parent : (ViewGroup) up.vw.getObject();
                into.addView(vw.getObject(), new BALayout.LayoutParams());
                ViewWrapperAndAnchor a = new ViewWrapperAndAnchor(vw, up, width, height, props);
                if (vw instanceof TextViewWrapper<?> tv)
                    a.textPx = tv.getObject().getTextSize();
                levels.subList(depth, levels.size()).clear();
                levels.add(a);
                views.put(name, a);
                if (props.containsKey("color"))
                    vw.setColor(Color.parseColor(props.get("color")));
                if ("false".equals(props.get("visible")))
                    vw.setVisible(false);
                bind(ba, name, bound, vw.getObject());
            }
        }
        for (ViewWrapperAndAnchor a : views.values())
            a.place(1);
        LayoutValues lv = Common.GetDeviceLayoutValues(ba);
        Class<?> script = null;
        try {
            script = Class.forName(pkg + ".designerscripts.LS_" + file);
        } catch (ClassNotFoundException e) {
            // a layout without a designer script
        }
        if (script != null)
            invoke(script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class,
                    java.util.Map.class, int.class, int.class, float.class), null, ba, parent, lv,
                    new HashMap<String, Object>(), views, width, height, lv.Scale);
        for (Object[] c : customs) {
            Map props = new Map();
            props.Initialize();
            for (java.util.Map.Entry<?, ?> e : ((HashMap<?, ?>) c[3]).entrySet())
                props.Put(e.getKey(), e.getValue());
            invoke(method(c[0], "_designercreateview"), c[0], ((PanelWrapper) c[1]).getObject(), c[2], props);
        }
        return lv;
    }

    private static void applyText(ViewWrapper<?> vw, HashMap<String, String> props) throws Exception {
        if (!(vw instanceof TextViewWrapper<?> tv))
            return;
        if (props.containsKey("text"))
            tv.setText(props.get("text"));
        if (props.containsKey("textsize"))
            tv.setTextSize(Float.parseFloat(props.get("textsize")));
        if (props.containsKey("textcolor"))
            tv.setTextColor(Color.parseColor(props.get("textcolor")));
        if ("true".equals(props.get("bold")))
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        if (props.containsKey("gravity")) {
            int g = 0;
            for (String s : props.get("gravity").split("\\|"))
                g |= android.view.Gravity.class.getField(s.toUpperCase(BA.cul)).getInt(null);
            tv.setGravity(g);
        }
        if (props.containsKey("hint") && vw instanceof EditTextWrapper et)
            et.setHint(props.get("hint"));
    }

    /**
     * Sets the module's global "_name": a field of the class instance (ba.eventsTarget), else of the activity,
     * else a static field of the module's class. A field of another wrapper type gets a new wrapper over the view.
     */
    @SuppressWarnings("unchecked")
    private static void bind(BA ba, String name, Object bound, View view) throws Exception {
        Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
        Field f = target == null ? null : field(target.getClass(), "_" + name);
        if (f == null) {
            target = null;
            f = field(Class.forName(ba.className), "_" + name);
            if (f == null || !Modifier.isStatic(f.getModifiers()))
                return;
        }
        Object value = bound;
        if (!f.getType().isInstance(bound)) {
            value = f.getType().getDeclaredConstructor().newInstance();
            ((ObjectWrapper<Object>) value).setObject(view);
        }
        f.set(target, value);
    }

    private static Field field(Class<?> cls, String name) {
        try {
            return cls.getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static Method method(Object o, String name) {
        for (Method m : o.getClass().getMethods())
            if (m.getName().equals(name))
                return m;
        throw new RuntimeException(o.getClass().getName() + " has no " + name);
    }

    private static void invoke(Method m, Object target, Object... args) throws Exception {
        try {
            m.invoke(target, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception ex)
                throw ex;
            throw (Error) e.getCause();
        }
    }
}
