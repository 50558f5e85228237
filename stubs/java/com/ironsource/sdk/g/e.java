// Stand-in for IronSource SDK's com.ironsource.sdk.g.e (a cache error).
package com.ironsource.sdk.g;

public class e {
    private final String message;

    public e(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
