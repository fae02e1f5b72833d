// Stand-in for the B4A runtime's Timer: while enabled, raises <EventName>_Tick every interval on the main looper.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!enabled)
                return;
            BA.handler.postDelayed(this, interval);
            ba.raiseEvent(Timer.this, eventName);
        }
    };

    /** The timer starts disabled. */
    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }

    public boolean getEnabled() {
        return enabled;
    }

    /** Enabling starts a new interval; disabling drops the pending tick. */
    public void setEnabled(boolean value) {
        if (value == enabled)
            return;
        if (ba == null)
            throw new RuntimeException("Timer should first be initialized.");
        enabled = value;
        if (value)
            BA.handler.postDelayed(ticker, interval);
        else
            BA.handler.removeCallbacks(ticker);
    }
}
