package com.ironsource.mediationsdk.events;

import java.util.ArrayList;

/**
 * Accepts every event but never flushes any, and none is persisted, deferred or immediate.
 */
public final class OutcomeEvents extends EventConfig {
    public static final OutcomeEvents instance;

    private OutcomeEvents() {
    }

    static {
        OutcomeEvents outcomeEvents = new OutcomeEvents();
        instance = outcomeEvents;
        outcomeEvents.name = "outcome";
        // With the name "outcome", createFormatter picks OutcomeFormatter, even though the ad unit
        // is 0.
        outcomeEvents.adUnit = 0;
        outcomeEvents.tag = "PXL";
        outcomeEvents.initialize();
    }

    @Override // com.ironsource.mediationsdk.events.EventConfig
    protected final void flushEvents(ArrayList<Event> arrayList) {
    }

    @Override // com.ironsource.mediationsdk.events.EventConfig
    protected final String getCategory(int i) {
        return "";
    }

    @Override // com.ironsource.mediationsdk.events.EventConfig
    protected final int getPriority(Event event) {
        return 1;
    }

    @Override // com.ironsource.mediationsdk.events.EventConfig
    protected final boolean isDeferred(Event event) {
        return false;
    }

    @Override // com.ironsource.mediationsdk.events.EventConfig
    protected final boolean isImmediate(Event event) {
        return false;
    }

    @Override // com.ironsource.mediationsdk.events.EventConfig
    protected final boolean isPersistable(Event event) {
        return false;
    }

    @Override // com.ironsource.mediationsdk.events.EventConfig
    protected final void populateEventIds() {
    }

    @Override // com.ironsource.mediationsdk.events.EventConfig
    protected final boolean shouldSendEvent(Event event) {
        return true;
    }
}
