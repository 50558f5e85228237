/*
 * Configures the lazily created event settings named "ironbeast" with ad unit 2; both values are
 * what Event.createFormatter maps to IronBeastFormatter. It fixes one category for every event,
 * picks priority through ConfigManager, marks no event immediate, and lists the registered and the
 * sendable event IDs.
 */
package com.ironsource.mediationsdk.events;

import com.ironsource.mediationsdk.utils.ConfigManager;

public final class IronSourceEvents extends EventConfig {
    private static IronSourceEvents instance;
    private String defaultValue = "";

    private IronSourceEvents() {
        this.name = "ironbeast";
        this.adUnit = 2;
        this.tag = "IS";
    }

    /**
     * Creates and initializes the single instance under the class lock, so initialize runs only
     * once.
     */
    public static synchronized IronSourceEvents getInstance() {
        synchronized (IronSourceEvents.class) {
            if (instance == null) {
                instance = new IronSourceEvents();
                instance.initialize();
            }
            return instance;
        }
    }

    @Override
    protected final String getCategory(int eventId) {
        return this.defaultValue;
    }

    @Override
    protected final int getPriority(Event event) {
        int adUnitFor = adUnitFor(event.getEventId());
        // Banner events look up priority with key 3, and all others with key 2.
        return ConfigManager.getInstance().getPriority(adUnitFor == EventConfig.AdUnit.BANNER.value ? 3 : 2);
    }

    @Override
    protected final boolean isImmediate(Event event) {
        return false;
    }

    @Override
    protected final void populateEventIds() {
        // Twenty-two IDs are registered; 2004 and 3009 also appear in shouldSendEvent.
        this.eventIds.add(2001);
        this.eventIds.add(2002);
        this.eventIds.add(2003);
        this.eventIds.add(2004);
        this.eventIds.add(2200);
        this.eventIds.add(2213);
        this.eventIds.add(2211);
        this.eventIds.add(2212);
        this.eventIds.add(3001);
        this.eventIds.add(3111);
        this.eventIds.add(3011);
        this.eventIds.add(3201);
        this.eventIds.add(3116);
        this.eventIds.add(3002);
        this.eventIds.add(3012);
        this.eventIds.add(3005);
        this.eventIds.add(3300);
        this.eventIds.add(3015);
        this.eventIds.add(3301);
        this.eventIds.add(3007);
        this.eventIds.add(3017);
        this.eventIds.add(3009);
    }

    @Override
    protected final boolean shouldSendEvent(Event event) {
        // Six IDs return true; any other ID returns false.
        int eventId = event.getEventId();
        return eventId == 2204 || eventId == 2004 || eventId == 2005 || eventId == 2301 || eventId == 2300 || eventId == 3009;
    }
}
