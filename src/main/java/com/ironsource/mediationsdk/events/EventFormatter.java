/*
 * Base for formatters that turn a list of events into one JSON payload string. A subclass sets
 * baseParams and adUnit, converts each event with toJsonObject and passes the array to
 * buildPayload. getUrl picks the destination and falls back to the subclass default when url is
 * null or empty.
 */
package com.ironsource.mediationsdk.events;

import android.text.TextUtils;

import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class EventFormatter {
    int adUnit;
    JSONObject baseParams;
    String url;
    private final String eventIdKey = "eventId";
    private final String timestampKey = "timestamp";
    private final String interstitialEventsKey = "InterstitialEvents";
    private final String eventsKey = "events";
    private final String eventsArrayKey = "events";

    protected abstract String getDefaultUrl();

    public abstract String getName();

    /**
     * Reparses the payload into a fresh object, then writes eventId and timestamp over any
     * same-named keys; a parse failure returns null, which callers must skip.
     */
    static JSONObject toJsonObject(Event event) {
        JSONObject json;
        try {
            if (!TextUtils.isEmpty(event.toJsonString())) {
                json = new JSONObject(event.toJsonString());
            } else {
                json = new JSONObject();
            }
            json.put("eventId", event.getEventId());
            json.put("timestamp", event.getTimestamp());
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public abstract String format(ArrayList<Event> events, JSONObject params);

    /**
     * Copies baseParams through its string form so the caller's object is left unmodified. Returns
     * an empty string when baseParams is null or any step throws.
     */
    final String buildPayload(JSONArray events) {
        String payload = "";
        try {
            if (this.baseParams != null) {
                JSONObject json = new JSONObject(this.baseParams.toString());
                json.put("timestamp", IronSourceUtils.getTimeStamp());
                // Ad unit 2 nests the array under "InterstitialEvents", every other value under
                // "events".
                json.put(this.adUnit == 2 ? "InterstitialEvents" : "events", events);
                payload = json.toString();
            }
        } catch (Exception ignored) {
        }
        return payload;
    }

    final String getUrl() {
        if (TextUtils.isEmpty(this.url)) {
            return getDefaultUrl();
        }
        return this.url;
    }
}
