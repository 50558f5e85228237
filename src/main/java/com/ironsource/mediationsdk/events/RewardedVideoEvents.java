/*
 * Configures the lazily created event settings named "outcome" with ad unit 3 and tag "RV"; both
 * values map to OutcomeFormatter in Event.createFormatter. It chooses a category by ID range,
 * priority through ConfigManager and immediacy for one ID, and it lists the registered and the
 * sendable IDs.
 */
package com.ironsource.mediationsdk.events;

import com.ironsource.mediationsdk.utils.ConfigManager;

public final class RewardedVideoEvents extends EventConfig {
    private static RewardedVideoEvents instance;
    private String defaultValue;

    private RewardedVideoEvents() {
        this.defaultValue = "";
        this.name = "outcome";
        this.adUnit = 3;
        this.tag = "RV";
    }

    public static synchronized RewardedVideoEvents getInstance() {
        synchronized (RewardedVideoEvents.class) {
            if (instance == null) {
                instance = new RewardedVideoEvents();
                instance.initialize();
            }
            return instance;
        }
    }

    @Override
    protected final String getCategory(int eventId) {
        // IDs 15 and 300 through 399 take defaultValue. For example, 305 takes it, while 14 and
        // 400 get an empty string.
        return (eventId == 15 || (eventId >= 300 && eventId < 400)) ? this.defaultValue : "";
    }

    @Override
    protected final int getPriority(Event event) {
        int adUnitFor = adUnitFor(event.getEventId());
        // Offerwall events look up priority with key 0, and all others with key 1.
        return ConfigManager.getInstance().getPriority(adUnitFor == EventConfig.AdUnit.OFFERWALL.value ? 0 : 1);
    }

    @Override
    protected final boolean isImmediate(Event event) {
        // Only 305 is immediate; it is also one of the sendable IDs.
        return event.getEventId() == 305;
    }

    @Override
    protected final void populateEventIds() {
        // Eleven IDs are registered; 1003 is also sendable.
        this.eventIds.add(1000);
        this.eventIds.add(1001);
        this.eventIds.add(1002);
        this.eventIds.add(1003);
        this.eventIds.add(1200);
        this.eventIds.add(1209);
        this.eventIds.add(1210);
        this.eventIds.add(1211);
        this.eventIds.add(1212);
        this.eventIds.add(1213);
        this.eventIds.add(1220);
    }

    @Override
    protected final boolean shouldSendEvent(Event event) {
        int eventId = event.getEventId();
        // Nine IDs return true; any other ID returns false.
        return eventId == 14 || eventId == 514 || eventId == 305 || eventId == 1003 || eventId == 1005 || eventId == 1203 || eventId == 1010 || eventId == 1301 || eventId == 1302;
    }
}
