// Stand-in for IronSource SDK's com.ironsource.mediationsdk.events.IronBeastFormatter.
package com.ironsource.mediationsdk.events;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class IronBeastFormatter extends EventFormatter {
    IronBeastFormatter(int adUnit) {
        this.adUnit = adUnit;
    }

    @Override
    public String getName() {
        return "ironbeast";
    }

    @Override
    protected String getDefaultUrl() {
        // A fixed value here, not a real endpoint address.
        return "";
    }

    @Override
    public String format(ArrayList<Event> events, JSONObject params) {
        baseParams = params == null ? new JSONObject() : params;
        JSONArray array = new JSONArray();
        if (events != null) for (Event event : events) {
            JSONObject json = toJsonObject(event);
            if (json != null) array.put(json);
        }
        return buildPayload(array);
    }
}
