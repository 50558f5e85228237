package com.ironsource.sdk.cache;

import org.json.JSONObject;

public final class b$1 implements com.ironsource.sdk.k.c {
    private b དྷ;
    private com.ironsource.sdk.k.c ڎ;

    public b$1(b owner, com.ironsource.sdk.k.c delegate) {
        this.དྷ = owner;
        this.ڎ = delegate;
    }

    @Override
    public final void a(c item) {
        // The wrapped callback runs first, so if it throws, the timestamp is never written.
        this.ڎ.a(item);
        try {
            // Record when the item was last referenced
            JSONObject newValue = new JSONObject() {
                {
                    put("lastReferencedTime", System.currentTimeMillis());
                }
            };
            this.དྷ.d.ذ(item.getName(), newValue);
        } catch (Exception e2) {
            // A failed timestamp write is only printed, never passed on.
            e2.printStackTrace();
        }
    }

    @Override
    public final void a(c item, com.ironsource.sdk.g.e error) {
        // Failures skip the timestamp update.
        this.ڎ.a(item, error);
    }
}
