/*
 * Models one analytics event as an integer ID, a millisecond timestamp and a mutable JSON payload.
 * toJsonString emits only the payload, so EventFormatter.toJsonObject adds the ID and timestamp
 * back. createFormatter chooses the formatter that serializes batches of these events.
 */
package com.ironsource.mediationsdk.events;

import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Event {
    private JSONObject data;
    private int eventId = -1;
    private long timestamp = -1;

    /**
     * Keeps all three values exactly as passed, including null data.
     */
    public Event(int eventId, long timestamp, JSONObject data) {
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.data = data;
    }

    /**
     * Stamps the current time and swaps null data for an empty object.
     */
    public Event(int eventId, JSONObject data) {
        this.eventId = eventId;
        this.timestamp = System.currentTimeMillis();
        if (data == null) {
            this.data = new JSONObject();
        } else {
            this.data = data;
        }
    }

    /**
     * The type name is checked first, so type "outcome" with adUnit 2 still gives an
     * OutcomeFormatter. Otherwise adUnit 2 or 3 decides, and any other value is logged and returns
     * null.
     */
    static EventFormatter createFormatter(String type, int adUnit) {
        if ("ironbeast".equals(type)) {
            return new IronBeastFormatter(adUnit);
        }
        if ("outcome".equals(type)) {
            return new OutcomeFormatter(adUnit);
        }
        if (adUnit == 2) {
            return new IronBeastFormatter(adUnit);
        }
        if (adUnit == 3) {
            return new OutcomeFormatter(adUnit);
        }
        IronSourceLoggerManager.getLogger().log(IronSourceLogger.IronSourceTag.NATIVE, "EventsFormatterFactory failed to instantiate a formatter (type: " + type + ", adUnit: " + adUnit + ")", 2);
        return null;
    }

    public int getEventId() {
        return this.eventId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void putParam(String key, Object value) {
        try {
            this.data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String toJsonString() {
        return this.data.toString();
    }

    public JSONObject getData() {
        return this.data;
    }
}
