/*
 * Holds the eagerly created configuration named "outcome", with ad unit 0 and tag "PXL". Every
 * event is accepted for sending at priority 1. No event is deferred, immediate or persisted, no
 * event IDs are registered, and flushEvents does nothing with the batch.
 */
package com.ironsource.mediationsdk.events;

import java.util.ArrayList;

public final class OutcomeEvents extends EventConfig {
    public static final OutcomeEvents instance;

    private OutcomeEvents() {
    }

    static {
        // Created when the class loads; name, ad unit and tag are assigned before initialize runs.
        instance = new OutcomeEvents();
        instance.name = "outcome";
        instance.adUnit = 0;
        instance.tag = "PXL";
        instance.initialize();
    }

    @Override
    protected final void flushEvents(ArrayList<Event> arrayList) {
    }

    @Override
    protected final String getCategory(int i) {
        return "";
    }

    @Override
    protected final int getPriority(Event event) {
        return 1;
    }

    @Override
    protected final boolean isDeferred(Event event) {
        return false;
    }

    @Override
    protected final boolean isImmediate(Event event) {
        return false;
    }

    @Override
    protected final boolean isPersistable(Event event) {
        return false;
    }

    @Override
    protected final void populateEventIds() {
    }

    @Override
    protected final boolean shouldSendEvent(Event event) {
        return true;
    }
}
