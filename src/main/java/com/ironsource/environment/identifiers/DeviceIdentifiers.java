/*
 * Holds a modifiable copy of the IdentifierKeys names alongside its own new Reporter.
 */
package com.ironsource.environment.identifiers;

import com.ironsource.mediationsdk.Reporter;

import java.util.ArrayList;

public final class DeviceIdentifiers {
    public final ArrayList<String> identifierKeys = new ArrayList<>(new IdentifierKeys().keys);
    public final Reporter reporter = new Reporter();
}
