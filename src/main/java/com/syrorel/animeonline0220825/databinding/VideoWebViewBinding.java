/*
 * Declares the views of a web page screen built around a VideoEnabledWebView, with banner,
 * progress, warning and text views. The constructor only stores what a subclass passes. Apart from
 * the web view's type, the fields match AdblockWebViewBinding one for one.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.syrorel.animeonline0220825.customview.VideoEnabledWebView;

public abstract class VideoWebViewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView warningImage;

    @NonNull
    public final RelativeLayout nonVideoLayout;

    @NonNull
    public final FrameLayout progressLayout;

    @NonNull
    public final TextView nextText;

    @NonNull
    public final TextView otherPlayerText;

    @NonNull
    public final TextView playerText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout videoLayout;

    /**
     * This is the only field whose type differs from AdblockWebViewBinding's.
     */
    @NonNull
    public final VideoEnabledWebView webView;

    /**
     * Arguments are positional: the four TextViews and the three FrameLayouts can be swapped among
     * themselves without a compile error, which binds the wrong views.
     */
    protected VideoWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout bannerContainer
        , FrameLayout frameLayout
        , ImageView warningImage
        , RelativeLayout nonVideoLayout
        , FrameLayout progressLayout
        , TextView nextText
        , TextView otherPlayerText
        , TextView playerText
        , TextView titleText
        , RelativeLayout videoLayout
        , VideoEnabledWebView webView
    ) {
        // Fields are assigned after the base constructor returns, with no null check despite
        // @NonNull.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.frameLayout = frameLayout;
        this.warningImage = warningImage;
        this.nonVideoLayout = nonVideoLayout;
        this.progressLayout = progressLayout;
        this.nextText = nextText;
        this.otherPlayerText = otherPlayerText;
        this.playerText = playerText;
        this.titleText = titleText;
        this.videoLayout = videoLayout;
        this.webView = webView;
    }

}
