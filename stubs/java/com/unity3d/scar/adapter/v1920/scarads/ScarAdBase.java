// Stand-in for Unity Ads SCAR adapter's com.unity3d.scar.adapter.v1920.scarads.ScarAdBase.
package com.unity3d.scar.adapter.v1920.scarads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.scar.adapter.v1920.signals.QueryInfoMetadata;

public abstract class ScarAdBase {
    protected final Context context;
    protected final ScarAdMetadata scarAdMetadata;
    protected final QueryInfoMetadata queryInfoMetadata;
    protected final IAdsErrorHandler adsErrorHandler;

    /**
     * Only keeps its arguments; nothing here calls loadAdInternal or show.
     */
    public ScarAdBase(Context context, ScarAdMetadata scarAdMetadata, QueryInfoMetadata queryInfoMetadata, IAdsErrorHandler adsErrorHandler) {
        this.context = context;
        this.scarAdMetadata = scarAdMetadata;
        this.queryInfoMetadata = queryInfoMetadata;
        this.adsErrorHandler = adsErrorHandler;
    }

    protected abstract void loadAdInternal(IScarLoadListener scarLoadListener, AdRequest adRequest);

    public abstract void show(Activity activity);
}
