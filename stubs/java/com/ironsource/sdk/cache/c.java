// Stand-in for IronSource SDK's com.ironsource.sdk.cache.c (a cached file).
package com.ironsource.sdk.cache;

public class c {
    private final String name;

    public c(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
