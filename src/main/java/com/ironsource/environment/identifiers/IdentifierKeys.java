/*
 * Supplies a read-only two-element list of key names, "asid" then "lat", built with Kotlin's
 * listOf.
 */
package com.ironsource.environment.identifiers;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IdentifierKeys {
    final List<String> keys;

    public IdentifierKeys() {
        this.keys = CollectionsKt.listOf(new String[]{"asid", "lat"});
    }
}
