package com.ironsource.mediationsdk.events;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

final class OutcomeFormatter extends EventFormatter {
    private final String defaultUrl;

    @Override // com.ironsource.mediationsdk.events.EventFormatter
    public final String getName() {
        return "outcome";
    }

    @Override // com.ironsource.mediationsdk.events.EventFormatter
    public final String getDefaultUrl() {
        // The same URL whatever ad unit was passed in.
        return "https://outcome-ssp.supersonicads.com/mediation?adUnit=3";
    }

    OutcomeFormatter(int i) {
        this.defaultUrl = "https://outcome-ssp.supersonicads.com/mediation?adUnit=3";
        this.adUnit = i;
    }

    @Override // com.ironsource.mediationsdk.events.EventFormatter
    public final String format(ArrayList<Event> arrayList, JSONObject jSONObject) {
        this.baseParams = jSONObject;
        if (jSONObject == null) {
            this.baseParams = new JSONObject();
        }
        JSONArray jSONArray = new JSONArray();
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator<Event> it = arrayList.iterator();
            while (it.hasNext()) {
                JSONObject jsonObject = toJsonObject(it.next());
                if (jsonObject != null) {
                    jSONArray.put(jsonObject);
                }
            }
        }
        return buildPayload(jSONArray);
    }
}
