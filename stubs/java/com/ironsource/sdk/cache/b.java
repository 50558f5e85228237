// Stand-in for IronSource SDK's com.ironsource.sdk.cache.b (file cache whose d keeps each file's metadata in memory).
package com.ironsource.sdk.cache;

import java.util.HashMap;

import org.json.JSONObject;

public class b {
    public final Metadata d = new Metadata();

    public static class Metadata extends HashMap<String, JSONObject> {
        public void ذ(String name, JSONObject value) {
            put(name, value);
        }
    }
}
