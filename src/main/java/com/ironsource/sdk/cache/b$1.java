/*
 * Forwards each notification to a wrapped callback; success calls also store a fresh
 * lastReferencedTime timestamp in the owner's d under the item's name, while error calls are only
 * forwarded.
 */
package com.ironsource.sdk.cache;

import org.json.JSONObject;

public final class b$1 implements com.ironsource.sdk.k.c {
    private b owner;
    private com.ironsource.sdk.k.c delegate;

    public b$1(b owner, com.ironsource.sdk.k.c delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void a(c item) {
        // The delegate runs first and outside the try, so if it throws, no timestamp is stored.
        this.delegate.a(item);
        try {
            // Record when the item was last referenced
            JSONObject newValue = new JSONObject() {
                {
                    put("lastReferencedTime", System.currentTimeMillis());
                }
            };
            this.owner.d.put(item.getName(), newValue);
        } catch (Exception e) {
            // Failures while building or storing the timestamp are only printed, never passed to
            // the caller.
            e.printStackTrace();
        }
    }

    @Override
    public final void a(c item, com.ironsource.sdk.g.e error) {
        // No timestamp is recorded on error.
        this.delegate.a(item, error);
    }
}
