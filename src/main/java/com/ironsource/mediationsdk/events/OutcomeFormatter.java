/*
 * Serializes a batch of events for the formatter named "outcome". format stores the parameters,
 * converts each event and hands the array to buildPayload.
 */
package com.ironsource.mediationsdk.events;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

final class OutcomeFormatter extends EventFormatter {
    private final String defaultUrl;

    @Override
    public final String getName() {
        return "outcome";
    }

    @Override
    public final String getDefaultUrl() {
        return "https://outcome-ssp.supersonicads.com/mediation?adUnit=3";
    }

    OutcomeFormatter(int adUnit) {
        this.defaultUrl = "https://outcome-ssp.supersonicads.com/mediation?adUnit=3";
        this.adUnit = adUnit;
    }

    @Override
    public final String format(ArrayList<Event> events, JSONObject params) {
        // Null params become an empty object, so buildPayload returns an empty string only when
        // serialization throws.
        this.baseParams = params;
        if (params == null) {
            this.baseParams = new JSONObject();
        }
        JSONArray array = new JSONArray();
        if (events != null && !events.isEmpty()) {
            Iterator<Event> it = events.iterator();
            while (it.hasNext()) {
                JSONObject jsonObject = toJsonObject(it.next());
                // An event whose payload fails to parse is skipped instead of aborting the batch.
                // A null or empty list yields an empty array.
                if (jsonObject != null) {
                    array.put(jsonObject);
                }
            }
        }
        return buildPayload(array);
    }
}
