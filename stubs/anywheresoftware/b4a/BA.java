// Stand-in for the B4A runtime's BA: the per-module context that loads a module's subs and raises its events.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Callable;

import anywheresoftware.b4a.keywords.Common;

public class BA {
    public static Context applicationContext;
    public static String packageName;
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final Object eventsTarget;
    public final String className;
    public HashMap<String, Method> htSubs;
    private Exception lastException;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
        IOnActivityResult onActivityResult;
        final HashMap<String, BA> moduleBAs = new HashMap<>();
    }

    /** A module's process BA (activity null) or an activity's BA (processBA given). */
    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        this.eventsTarget = null;
        this.className = className;
        if (processBA == null) {
            applicationContext = context.getApplicationContext();
            packageName = notUsed;
            handler = new Handler(Looper.getMainLooper());
        } else {
            htSubs = processBA.htSubs;
        }
    }

    /** A class instance's BA. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.processBA = parent.processBA;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.eventsTarget = eventsTarget;
        this.className = className;
        this.htSubs = htSubs;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
                htSubs.put(m.getName().toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey("_" + sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        // allowDuringPause and SharedProcessBA.isActivityPaused are never read in this stub, so
        // events run even while the activity is paused. The B4A runtime ignores such events unless
        // allowDuringPause is set.
        if (processBA != null && eventsTarget == null)
            return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
        event = event.toLowerCase(cul);
        if (Common.resumeWaiter(this, event, sender, params))
            return null;
        Method m = htSubs == null ? null : htSubs.get("_" + event);
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (m == null) {
                if (eventsTarget instanceof SubDelegator) {
                    Object r = ((SubDelegator) eventsTarget).callSub("_" + event, sender, params);
                    return r == SubDelegator.SubNotFound ? null : r;
                }
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget,
                    params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(old);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissingSub, params));
    }

    /** Runs the callable off the main thread and raises fullEventName with its result (or errorResult). */
    public static void runAsync(final BA ba, final Object sender, final String fullEventName, final Object[] errorResult,
            final Callable<Object[]> callable) {
        new Thread(() -> {
            Object[] r;
            try {
                r = callable.call();
            } catch (Exception e) {
                r = errorResult;
            }
            ba.raiseEventFromDifferentThread(sender, null, 0, fullEventName, false, r);
        }).start();
    }

    public Object getSender() {
        return senderHolder.get();
    }

    public BA getActivityBA() {
        if (activity != null)
            return this;
        WeakReference<BA> w = sharedProcessBA.activityBA;
        return w == null ? null : w.get();
    }

    public void startActivityForResult(IOnActivityResult listener, Intent intent) {
        BA a = getActivityBA();
        sharedProcessBA.onActivityResult = listener;
        a.activity.startActivityForResult(intent, 1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IOnActivityResult l = sharedProcessBA.onActivityResult;
        sharedProcessBA.onActivityResult = null;
        if (l != null)
            l.ResultArrived(resultCode, intent);
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void setLastException(Exception e) {
        lastException = e;
        LogError(String.valueOf(e));
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /** The app's logs go to logcat, as on a device. */
    public static void Log(String message) {
        android.util.Log.i("B4A", message);
    }

    public static void LogInfo(String message) {
        android.util.Log.i("B4A", message);
    }

    public static void LogError(String message) {
        android.util.Log.e("B4A", message);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static char ObjectToChar(Object o) {
        return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
    }

    public static String NumberToString(double d) {
        return d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
    }

    public static String NumberToString(float f) {
        return NumberToString((double) f);
    }

    public static String NumberToString(int i) {
        return String.valueOf(i);
    }

    public static String NumberToString(long l) {
        return String.valueOf(l);
    }

    /** Index of the first value equal to o (numbers compared by value), else -1. */
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (o instanceof Number && v instanceof Number
                    ? ((Number) o).doubleValue() == ((Number) v).doubleValue() : String.valueOf(o).equals(String.valueOf(v)))
                return i;
        }
        return -1;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object getEnumFromString(Class cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        float value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Author {
        String value();
    }
}
