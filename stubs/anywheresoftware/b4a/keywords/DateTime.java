// Stand-in for the B4A runtime's DateTime keyword object: ticks are milliseconds since the epoch.
package anywheresoftware.b4a.keywords;

public class DateTime {
    public static long getNow() {
        return System.currentTimeMillis();
    }
}
