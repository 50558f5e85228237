/*
 * Holds ten views of a web video screen. They are a banner container, frames for content and
 * progress, separate video and non-video layouts, next, other-player, player and title texts, and
 * a VideoEnabledWebView. The class is abstract and only stores what a subclass passes in, while
 * ViewDataBinding keeps the root and rebind state.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorel.animeonline0220825.customview.VideoEnabledWebView;

@SuppressWarnings("unchecked")
public abstract class VideoWebViewBinding2 extends ViewDataBinding {

    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * nonVideoLayout and videoLayout are both RelativeLayouts and are told apart only by their
     * position in the constructor.
     */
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
    public final VideoEnabledWebView webView;

    /**
     * Three FrameLayout, two RelativeLayout and four TextView parameters share types, so only
     * argument order ties each view to its field. Swapping nextText and titleText would still
     * compile.
     */
    protected VideoWebViewBinding2(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull FrameLayout bannerContainer
        , @NonNull FrameLayout frameLayout
        , @NonNull RelativeLayout nonVideoLayout
        , @NonNull FrameLayout progressLayout
        , @NonNull TextView nextText
        , @NonNull TextView otherPlayerText
        , @NonNull TextView playerText
        , @NonNull TextView titleText
        , @NonNull RelativeLayout videoLayout
        , @NonNull VideoEnabledWebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bannerContainer = bannerContainer;
        this.frameLayout = frameLayout;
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
