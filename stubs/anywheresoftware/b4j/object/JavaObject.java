// Stand-in for the B4A JavaObject library: reflection over any object and interface proxies raising <EventName>_Event.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The B4A JavaObject also has members such as InitializeArray, GetFieldJO and IsInitialized, which
 * are absent here.
 */
public class JavaObject extends AbsObjectWrapper<Object> {

    /** Wraps the current activity (else the ba's own context, else the application context). */
    public JavaObject InitializeContext(BA ba) {
        BA activityBA = ba.getActivityBA();
        if (activityBA != null && activityBA.activity != null)
            setObject(activityBA.activity);
        else
            setObject(ba.context != null ? ba.context : BA.applicationContext);
        return this;
    }

    /** Wraps the class itself: RunMethod / GetField / SetField then reach its static members. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    /** Wraps a new instance made by the constructor that matches the arguments. */
    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        ArrayList<Executable> candidates = new ArrayList<>();
        Collections.addAll(candidates, Class.forName(className).getDeclaredConstructors());
        Constructor<?> c = (Constructor<?>) match(candidates, a, "Constructor of " + className);
        try {
            setObject(c.newInstance(convert(c, a)));
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
        return this;
    }

    /** Calls the method that matches the name and arguments (boxed numbers and booleans match primitives). */
    public Object RunMethod(String methodName, Object[] args) throws Exception {
        Object o = getObject();
        Object[] a = args == null ? new Object[0] : args;
        Object target = o;
        Method m = null;
        if (o instanceof Class) {
            target = null;
            m = (Method) find(methods((Class<?>) o, methodName, true), a);
        }
        if (m == null) {
            target = o;
            m = (Method) match(methods(o.getClass(), methodName, false), a, "Method " + methodName);
        }
        try {
            return m.invoke(target, convert(m, a));
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
    }

    public JavaObject RunMethodJO(String methodName, Object[] args) throws Exception {
        return AbsObjectWrapper.ConvertToWrapper(new JavaObject(), RunMethod(methodName, args));
    }

    public Object GetField(String fieldName) throws Exception {
        return field(fieldName).get(getObject() instanceof Class ? null : getObject());
    }

    public void SetField(String fieldName, Object value) throws Exception {
        field(fieldName).set(getObject() instanceof Class ? null : getObject(), value);
    }

    /**
     * A proxy of the interface: each call raises eventName_Event(methodName, args) on ba (at once)
     * and returns the sub's result, or defaultReturnValue when the sub returns nothing.
     */
    public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultReturnValue)
            throws ClassNotFoundException {
        return proxy(ba, interfaceName, eventName, defaultReturnValue, false);
    }

    /** Like CreateEvent, but the event is raised later on the main looper; calls return defaultReturnValue. */
    public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object defaultReturnValue)
            throws ClassNotFoundException {
        return proxy(ba, interfaceName, eventName, defaultReturnValue, true);
    }

    private static Object proxy(final BA ba, String interfaceName, String eventName, final Object defaultReturnValue,
            final boolean fromUI) throws ClassNotFoundException {
        Class<?> iface = Class.forName(interfaceName);
        final String event = eventName.toLowerCase(BA.cul) + "_event";
        InvocationHandler h = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        default: return interfaceName + " proxy (" + event + ")";
                    }
                }
                Object[] a = args == null ? new Object[0] : args;
                Object r = null;
                if (fromUI)
                    ba.raiseEventFromUI(proxy, event, method.getName(), a);
                else
                    r = ba.raiseEvent(proxy, event, method.getName(), a);
                Class<?> rt = method.getReturnType();
                if (rt == void.class)
                    return null;
                if (r == null)
                    r = defaultReturnValue;
                if (r == null && rt.isPrimitive())
                    return rt == boolean.class ? Boolean.FALSE : convertNumber(0, rt);
                if (r instanceof Number && rt.isPrimitive() && rt != boolean.class)
                    return convertNumber((Number) r, rt);
                return r;
            }
        };
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, h);
    }

    // ---- reflection helpers ----

    /** Methods with that name: the public ones, then the non-public ones declared up the class chain. */
    private static ArrayList<Executable> methods(Class<?> cls, String name, boolean staticOnly) {
        ArrayList<Executable> list = new ArrayList<>();
        for (Method m : cls.getMethods())
            if (m.getName().equals(name))
                list.add(m);
        for (Class<?> c = cls; c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(name) && !Modifier.isPublic(m.getModifiers()))
                    list.add(m);
        if (staticOnly)
            list.removeIf(m -> !Modifier.isStatic(m.getModifiers()));
        return list;
    }

    private Field field(String name) throws NoSuchFieldException {
        Class<?> cls = getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                makeAccessible(f, f.getModifiers(), c);
                return f;
            } catch (NoSuchFieldException e) {
                // try the superclass
            }
        }
        Field f = cls.getField(name); // a public field of an interface
        makeAccessible(f, f.getModifiers(), f.getDeclaringClass());
        return f;
    }

    private static Executable match(ArrayList<Executable> candidates, Object[] args, String what) {
        Executable e = find(candidates, args);
        if (e == null)
            throw new RuntimeException(what + " not matched (" + args.length + " arguments).");
        return e;
    }

    /** The candidate whose parameters take the arguments, preferring exact types, then supertypes, then conversions. */
    private static Executable find(ArrayList<Executable> candidates, Object[] args) {
        Executable best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Executable e : candidates) {
            Class<?>[] p = e.getParameterTypes();
            if (p.length != args.length)
                continue;
            int score = 0;
            for (int i = 0; i < p.length && score >= 0; i++) {
                int s = score(p[i], args[i]);
                score = s < 0 ? -1 : score + s;
            }
            if (score >= 0 && score < bestScore) {
                best = e;
                bestScore = score;
            }
        }
        if (best != null)
            makeAccessible(best, best.getModifiers(), best.getDeclaringClass());
        return best;
    }

    /** 0: exact type, 1: a supertype, 10: numeric conversion, -1: not assignable. */
    private static int score(Class<?> param, Object arg) {
        if (arg == null)
            return param.isPrimitive() ? -1 : 0;
        if (!param.isPrimitive())
            return param == arg.getClass() ? 0 : param.isInstance(arg) ? 1 : -1;
        if (param == boolean.class)
            return arg instanceof Boolean ? 0 : -1;
        if (param == char.class)
            return arg instanceof Character ? 0 : -1;
        if (!(arg instanceof Number))
            return -1;
        return convertNumber((Number) arg, param).getClass() == arg.getClass() ? 0 : 10;
    }

    private static Object[] convert(Executable e, Object[] args) {
        Class<?>[] p = e.getParameterTypes();
        Object[] r = args.clone();
        for (int i = 0; i < r.length; i++)
            if (p[i].isPrimitive() && r[i] instanceof Number)
                r[i] = convertNumber((Number) r[i], p[i]);
        return r;
    }

    private static Object convertNumber(Number n, Class<?> type) {
        if (type == int.class) return n.intValue();
        if (type == long.class) return n.longValue();
        if (type == double.class) return n.doubleValue();
        if (type == float.class) return n.floatValue();
        if (type == short.class) return n.shortValue();
        if (type == byte.class) return n.byteValue();
        return n;
    }

    private static void makeAccessible(AccessibleObject o, int modifiers, Class<?> owner) {
        if (Modifier.isPublic(modifiers) && Modifier.isPublic(owner.getModifiers()))
            return;
        try {
            o.setAccessible(true);
        } catch (RuntimeException e) {
            // left as is: the call reports the access error
        }
    }

    private static Exception unwrap(InvocationTargetException e) {
        Throwable t = e.getCause();
        if (t instanceof Exception)
            return (Exception) t;
        if (t instanceof Error)
            throw (Error) t;
        return e;
    }
}
