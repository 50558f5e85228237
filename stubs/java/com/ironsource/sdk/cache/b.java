// Stand-in for IronSource SDK's com.ironsource.sdk.cache.b (file cache whose d keeps each file's metadata in memory).
package com.ironsource.sdk.cache;

import java.util.HashMap;

import org.json.JSONObject;

public class b {
    public final HashMap<String, JSONObject> d = new HashMap<>();
}
