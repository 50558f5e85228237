// Stand-in for IronSource SDK's events manager base (com.ironsource.mediationsdk.events): no network,
// flushing only logs the formatted payload.
package com.ironsource.mediationsdk.events;

import android.util.Log;

import java.util.ArrayList;

public abstract class EventConfig {
    public enum AdUnit {
        OFFERWALL(0), REWARDED_VIDEO(1), INTERSTITIAL(2), BANNER(3);

        public final int value;

        AdUnit(int value) {
            this.value = value;
        }
    }

    String name;
    int adUnit;
    String tag;
    final ArrayList<Integer> eventIds = new ArrayList<>();
    EventFormatter formatter;

    protected final void initialize() {
        populateEventIds();
        formatter = Event.createFormatter(name, adUnit);
    }

    /** Event ids 1xxx are rewarded video, 2xxx interstitial, 3xxx banner, the rest offerwall. */
    protected static int adUnitFor(int eventId) {
        int kind = eventId / 1000;
        return kind >= 1 && kind <= 3 ? AdUnit.values()[kind].value : AdUnit.OFFERWALL.value;
    }

    protected void flushEvents(ArrayList<Event> events) {
        if (formatter != null) Log.d(tag, formatter.format(events, null));
    }

    /**
     * Fixed answers for every event here: never deferred, always persistable.
     */
    protected boolean isDeferred(Event event) {
        return false;
    }

    protected boolean isPersistable(Event event) {
        return true;
    }

    protected abstract String getCategory(int eventId);

    protected abstract int getPriority(Event event);

    protected abstract boolean isImmediate(Event event);

    protected abstract void populateEventIds();

    protected abstract boolean shouldSendEvent(Event event);
}
