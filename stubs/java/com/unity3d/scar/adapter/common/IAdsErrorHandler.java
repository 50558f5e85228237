// Stand-in for Unity Ads SCAR adapter's com.unity3d.scar.adapter.common.IAdsErrorHandler.
package com.unity3d.scar.adapter.common;

public interface IAdsErrorHandler {
    void handleError(GMAAdsError error);
}
