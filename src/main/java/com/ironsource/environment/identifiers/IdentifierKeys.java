package com.ironsource.environment.identifiers;

import java.util.List;

import kotlin.collections.u68d;

public final class IdentifierKeys {
    final List<String> keys;

    public IdentifierKeys() {
        // Set only here, from the two keys "asid" and "lat".
        List<String> keyList = u68d.ե(new String[]{"asid", "lat"});
        this.keys = keyList;
    }
}
