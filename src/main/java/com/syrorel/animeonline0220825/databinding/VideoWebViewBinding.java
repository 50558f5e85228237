package com.syrorel.animeonline0220825.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.syrorel.animeonline0220825.customview.VideoEnabledWebView;

/**
 * Base binding for a layout built around VideoEnabledWebView. A subclass maps the views and passes
 * them to the constructor.
 */
public abstract class VideoWebViewBinding extends ViewDataBinding {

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
    public final VideoEnabledWebView webView;

    /**
     * Arguments go straight into final fields in this order. Several share a type: three
     * FrameLayouts, four TextViews and two RelativeLayouts. A subclass that swaps two of them
     * still compiles but wires the wrong view.
     */
    protected VideoWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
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
        , VideoEnabledWebView webView
    ) {
        // _localFieldCount is passed through unchanged to ViewDataBinding.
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
