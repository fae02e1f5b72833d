// Stand-in for the B4A runtime's Common: the language's keywords (Wait For, Sleep, CallSubDelayed, Msgbox...).
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;
    public static final DateTime DateTime = null;
    public static final B4AApplication Application = null;

    public interface DesignerCustomView {
        void _initialize(BA ba, Object callbackTarget, String eventName);

        void DesignerCreateView(PanelWrapper base, LabelWrapper label, Map props);
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    private static final class Waiter {
        final String event;
        final BA ba;
        final BA.ResumableSub rs;
        final Object filter;

        Waiter(String event, BA ba, BA.ResumableSub rs, Object filter) {
            this.event = event;
            this.ba = ba;
            this.rs = rs;
            this.filter = filter instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) filter).getObjectOrNull() : filter;
        }
    }

    private static final ArrayList<Waiter> waiters = new ArrayList<>();

    /** Parks rs until event is raised (with the filter as its sender or first argument, when one is given). */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        synchronized (waiters) {
            waiters.add(new Waiter(event.toLowerCase(BA.cul), ba, rs, senderFilter));
        }
    }

    private static boolean sameModule(BA a, BA b) {
        return a.eventsTarget == b.eventsTarget && a.className.equals(b.className);
    }

    /** Called by BA for every raised event: resumes the sub that waits for it, if any. */
    public static boolean resumeWaiter(BA ba, String event, Object sender, Object[] params) {
        Waiter found = null;
        synchronized (waiters) {
            for (Iterator<Waiter> it = waiters.iterator(); it.hasNext(); ) {
                Waiter w = it.next();
                if (!w.event.equals(event))
                    continue;
                boolean match = w.filter == null ? sameModule(w.ba, ba)
                        : w.filter == sender || (params != null && params.length > 0 && w.filter == params[0]);
                if (match) {
                    it.remove();
                    found = w;
                    break;
                }
            }
        }
        if (found == null)
            return false;
        resume(found.rs, found.ba, params == null ? new Object[0] : params);
        return true;
    }

    private static void resume(BA.ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Raises "complete" for the subs that wait for rs, after the current code returns. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        BA.handler.post(() -> {
            Waiter found = null;
            synchronized (waiters) {
                for (Iterator<Waiter> it = waiters.iterator(); it.hasNext(); ) {
                    Waiter w = it.next();
                    if (w.event.equals("complete") && w.filter == rs) {
                        it.remove();
                        found = w;
                        break;
                    }
                }
            }
            if (found != null)
                resume(found.rs, found.ba, new Object[]{value});
        });
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(() -> resume(rs, ba, null), Math.max(0, milliseconds));
    }

    /** Forgets every parked sub (a new process). */
    public static void resetWaiters() {
        synchronized (waiters) {
            waiters.clear();
        }
    }

    /** The BA of a component: a class instance, or a module class (created first when it is a service module). */
    public static BA getComponentBA(BA ba, Object component) throws Exception {
        if (component instanceof B4AClass)
            return ((B4AClass) component).getBA();
        if (component instanceof BA)
            return (BA) component;
        Class<?> cls = component instanceof Class ? (Class<?>) component : Class.forName(String.valueOf(component));
        Field f = cls.getField("processBA");
        BA module = (BA) f.get(null);
        if (module == null) {
            module = new BA(BA.applicationContext, null, null, BA.packageName, cls.getName());
            module.loadHtSubs(cls);
            module.sharedProcessBA.activityBA = ba == null ? null : ba.sharedProcessBA.activityBA;
            f.set(null, module);
            module.raiseEvent(null, "service_create");
            IntentWrapper in = new IntentWrapper();
            in.setObject(new Intent());
            module.raiseEvent(null, "service_start", in);
        }
        return module;
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        CallSubDelayed2(ba, component, sub, (Object[]) null);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        CallSubDelayed2(ba, component, sub, new Object[]{arg});
    }

    private static void CallSubDelayed2(final BA ba, final Object component, final String sub, final Object[] args) {
        BA.handler.post(() -> {
            try {
                getComponentBA(ba, component).raiseEvent2(component, true, sub, false, args == null ? new Object[0] : args);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) throws Exception {
        return getComponentBA(ba, component).raiseEvent(component, sub, arg);
    }

    public static Object Sender(BA ba) {
        return ba.getSender();
    }

    /**
     * The body is empty, so no waiting messages are processed, unlike B4A's DoEvents, which
     * handles the messages in the queue before it returns.
     */
    public static void DoEvents() {
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return Math.round(screen(ba).getWidth() * percent / 100f);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return Math.round(screen(ba).getHeight() * percent / 100f);
    }

    private static android.view.View screen(BA ba) {
        BA a = ba == null ? null : ba.getActivityBA();
        return a.vg;
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    public static void LogImpl(String id, String message, int color) {
        BA.Log(message);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int Asc(char c) {
        return c;
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < keysAndValues.length; i += 2)
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        BA a = ba.getActivityBA();
        android.content.Context ctx = a != null ? a.activity : BA.applicationContext;
        Intent i;
        if (activity instanceof Intent)
            i = (Intent) activity;
        else if (activity instanceof IntentWrapper)
            i = ((IntentWrapper) activity).getObject();
        else
            i = new Intent(ctx, activity instanceof Class ? (Class<?>) activity : Class.forName(String.valueOf(activity)));
        if (a == null)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * The body is empty and nothing is closed, unlike B4A, where ProgressDialogHide closes the
     * dialog that ProgressDialogShow opened.
     */
    public static void ProgressDialogHide() {
    }

    /** A modal message box: shown, and the code goes on (this stand-in does not block). */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        MsgboxAsync(message, title, ba);
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    /** Shows a message box; the pressed button raises Msgbox_Result(DialogResponse value) with the dialog as sender. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        BA a = ba.getActivityBA();
        AlertDialog.Builder b = new AlertDialog.Builder(a.activity).setTitle(title).setMessage(message)
                .setCancelable(cancelable);
        final AlertDialog[] holder = new AlertDialog[1];
        DialogInterface.OnClickListener l = (d, which) -> ba.raiseEventFromUI(holder[0], "msgbox_result", which);
        if (positive.length() > 0)
            b.setPositiveButton(positive, l);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, l);
        if (negative.length() > 0)
            b.setNegativeButton(negative, l);
        if (icon != null && icon.IsInitialized())
            b.setIcon(new BitmapDrawable(a.activity.getResources(), icon.getObject()));
        b.setOnCancelListener(d -> ba.raiseEventFromUI(holder[0], "msgbox_result", DialogInterface.BUTTON_NEUTRAL));
        holder[0] = b.show();
        Msgbox.track(holder[0]);
        return holder[0];
    }
}
