package com.ironsource.mediationsdk.events;

import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Event {
    private JSONObject data;
    private int eventId = -1;
    private long timestamp = -1;

    public Event(int i, long j, JSONObject jSONObject) {
        this.eventId = i;
        this.timestamp = j;
        this.data = jSONObject;
    }

    /**
     * Stamps the current time and turns null data into an empty object, so putParam and
     * toJsonString always have an object to use.
     */
    public Event(int i, JSONObject jSONObject) {
        this.eventId = i;
        this.timestamp = System.currentTimeMillis();
        if (jSONObject == null) {
            this.data = new JSONObject();
        } else {
            this.data = jSONObject;
        }
    }

    /**
     * Matches by name first, then by ad unit: 2 gives IronBeast, 3 Outcome. Anything else is
     * logged and returns null.
     */
    static EventFormatter createFormatter(String str, int i) {
        if ("ironbeast".equals(str)) {
            return new IronBeastFormatter(i);
        }
        if ("outcome".equals(str)) {
            return new OutcomeFormatter(i);
        }
        if (i == 2) {
            return new IronBeastFormatter(i);
        }
        if (i == 3) {
            return new OutcomeFormatter(i);
        }
        IronSourceLoggerManager.getLogger().log(IronSourceLogger.IronSourceTag.NATIVE, "EventsFormatterFactory failed to instantiate a formatter (type: " + str + ", adUnit: " + i + ")", 2);
        return null;
    }

    public int getEventId() {
        return this.eventId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void putParam(String str, Object obj) {
        try {
            this.data.put(str, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setEventId(int i) {
        this.eventId = i;
    }

    public String toJsonString() {
        return this.data.toString();
    }

    public JSONObject getData() {
        return this.data;
    }
}
