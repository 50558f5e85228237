package com.syrorel.animeonline0220825.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import org.adblockplus.libadblockplus.android.webview.AdblockWebView;

/**
 * Base binding like VideoWebViewBinding, but its web view is an AdblockWebView. A subclass maps
 * and passes the views.
 */
public abstract class AdblockWebViewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final FrameLayout rightContainer;

    @NonNull
    public final ImageView posterView;

    @NonNull
    public final RelativeLayout controlsLayout;

    @NonNull
    public final FrameLayout videoContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final AdblockWebView webView;

    /**
     * Arguments fill final fields in this order. The repeated types (three FrameLayouts, four
     * TextViews, two RelativeLayouts) let a misordered call compile while pointing fields at the
     * wrong views.
     */
    protected AdblockWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout leftContainer
        , FrameLayout rightContainer
        , ImageView posterView
        , RelativeLayout controlsLayout
        , FrameLayout videoContainer
        , TextView titleText
        , TextView subtitleText
        , TextView statusText
        , TextView infoText
        , RelativeLayout footerLayout
        , AdblockWebView webView
    ) {
        // _localFieldCount goes unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.posterView = posterView;
        this.controlsLayout = controlsLayout;
        this.videoContainer = videoContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.infoText = infoText;
        this.footerLayout = footerLayout;
        this.webView = webView;
    }

}
