/*
 * Abstract holder for a video screen that has both a JzvdCustom player and a VideoEnabledWebView,
 * plus the layouts and labels around them: a banner area, an iframe button row, a progress
 * overlay, title, next and player labels, and separate video and non-video layouts. Each of the
 * eleven references is final and set once in the constructor; subclasses supply them from their
 * bound layouts.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBaseBinding extends ViewDataBinding {

    @NonNull
    public final com.syrorel.animeonline0220825.agvideo.JzvdCustom videoPlayer;
    @NonNull
    public final android.widget.FrameLayout bannerContainer;
    /**
     * Typed as LinearLayout, so the view a subclass passes here must be one.
     */
    @NonNull
    public final android.widget.LinearLayout iframeButtonLayout;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    /**
     * nonVideoLayout and videoLayout are both RelativeLayouts, held as separate fields.
     */
    @NonNull
    public final android.widget.RelativeLayout nonVideoLayout;
    @NonNull
    public final android.widget.FrameLayout progressLayout;
    @NonNull
    public final android.widget.TextView nextText;
    @NonNull
    public final android.widget.TextView playerText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.RelativeLayout videoLayout;
    @NonNull
    public final com.syrorel.animeonline0220825.customview.VideoEnabledWebView webView;

    /**
     * Each parameter is stored in its matching field; subclasses must pass views in this parameter
     * order, whatever their slot order.
     */
    protected VideoPlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.syrorel.animeonline0220825.agvideo.JzvdCustom videoPlayer, android.widget.FrameLayout bannerContainer, android.widget.LinearLayout iframeButtonLayout, android.widget.FrameLayout frameLayout, android.widget.RelativeLayout nonVideoLayout, android.widget.FrameLayout progressLayout, android.widget.TextView nextText, android.widget.TextView playerText, android.widget.TextView titleText, android.widget.RelativeLayout videoLayout, com.syrorel.animeonline0220825.customview.VideoEnabledWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPlayer = videoPlayer;
        this.bannerContainer = bannerContainer;
        this.iframeButtonLayout = iframeButtonLayout;
        this.frameLayout = frameLayout;
        this.nonVideoLayout = nonVideoLayout;
        this.progressLayout = progressLayout;
        this.nextText = nextText;
        this.playerText = playerText;
        this.titleText = titleText;
        this.videoLayout = videoLayout;
        this.webView = webView;
    }

}
