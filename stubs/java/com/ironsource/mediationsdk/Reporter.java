// Stand-in for IronSource SDK's com.ironsource.mediationsdk.Reporter.
package com.ironsource.mediationsdk;

public class Reporter {
}
