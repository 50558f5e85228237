// Stand-in for Unity Ads SCAR adapter's com.unity3d.scar.adapter.v1950.signals.QueryInfoMetadata.
package com.unity3d.scar.adapter.v1950.signals;

public class QueryInfoMetadata {
}
