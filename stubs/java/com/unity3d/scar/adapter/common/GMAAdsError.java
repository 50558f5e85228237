// Stand-in for Unity Ads SCAR adapter's com.unity3d.scar.adapter.common.GMAAdsError.
package com.unity3d.scar.adapter.common;

import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;

public class GMAAdsError {
    public final String code;
    public final String message;

    public GMAAdsError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public static GMAAdsError AdNotLoadedError(ScarAdMetadata metadata) {
        return new GMAAdsError("AD_NOT_LOADED_ERROR", "Cannot show ad that is not loaded for placement " + metadata.getPlacementId());
    }
}
