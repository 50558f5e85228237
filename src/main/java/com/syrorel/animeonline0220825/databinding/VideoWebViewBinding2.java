package com.syrorel.animeonline0220825.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorel.animeonline0220825.customview.VideoEnabledWebView;

/**
 * Holds the video web view layout's views as final fields; subclasses supply each view once, at
 * construction, and each is declared non-null.
 */
@SuppressWarnings("unchecked")
public abstract class VideoWebViewBinding2 extends ViewDataBinding {

    @NonNull
    public final FrameLayout videoContainer;
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final FrameLayout fullscreenContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final VideoEnabledWebView webView;

    /**
     * Views are assigned in parameter order, so a subclass must pass them in exactly this order;
     * several share a type, so a swap would still compile and only show the wrong view.
     */
    protected VideoWebViewBinding2(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull FrameLayout videoContainer
        , @NonNull FrameLayout loadingContainer
        , @NonNull RelativeLayout toolbarLayout
        , @NonNull FrameLayout fullscreenContainer
        , @NonNull TextView titleText
        , @NonNull TextView subtitleText
        , @NonNull TextView durationText
        , @NonNull TextView statusText
        , @NonNull RelativeLayout rootLayout
        , @NonNull VideoEnabledWebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.videoContainer = videoContainer;
        this.loadingContainer = loadingContainer;
        this.toolbarLayout = toolbarLayout;
        this.fullscreenContainer = fullscreenContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.statusText = statusText;
        this.rootLayout = rootLayout;
        this.webView = webView;
    }
}
