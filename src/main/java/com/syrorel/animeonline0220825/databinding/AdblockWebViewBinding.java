/*
 * Declares the views of a web page screen whose web view is an AdblockWebView, alongside banner,
 * progress, warning and text views. A subclass looks the views up and hands them to the
 * constructor, which only stores them. The fields are the same as in VideoWebViewBinding except
 * for the web view's type.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import org.adblockplus.libadblockplus.android.webview.AdblockWebView;

public abstract class AdblockWebViewBinding extends ViewDataBinding {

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

    @NonNull
    public final AdblockWebView webView;

    /**
     * Arguments are matched by position only. Four TextViews and three FrameLayouts share types,
     * so passing two of them in swapped order still compiles but binds the wrong views.
     */
    protected AdblockWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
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
        , AdblockWebView webView
    ) {
        // The @NonNull fields are not checked here; each one holds whatever the subclass passed.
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
