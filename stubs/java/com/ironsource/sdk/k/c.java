// Stand-in for IronSource SDK's com.ironsource.sdk.k.c (file cache callback).
package com.ironsource.sdk.k;

public interface c {
    void a(com.ironsource.sdk.cache.c item);

    void a(com.ironsource.sdk.cache.c item, com.ironsource.sdk.g.e error);
}
