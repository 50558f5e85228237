/*
 * Holds eleven views of a detail screen layout as final public fields. Among them are a banner
 * container, favorite and reverse button frames with their images, a progress frame, a
 * RecyclerView, a toolbar and a summary text. Being abstract, it only stores what a subclass
 * supplies, and ViewDataBinding keeps the root and the rebind state.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorel.animeonline0220825.customview.ImageViewCustom;
import com.syrorel.animeonline0220825.customview.TextViewOswaldRegular;

@SuppressWarnings("unchecked")
public abstract class DetailBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final FrameLayout favoriteButton;
    @NonNull
    public final FrameLayout reverseButton;
    @NonNull
    public final ImageView imgFavorite;
    @NonNull
    public final ImageViewCustom itemImage;
    @NonNull
    public final ImageView reverseImage;
    /**
     * This is a stock ProgressBar, separate from the FrameLayout held in progressFrame.
     */
    @NonNull
    public final ProgressBar loadingFavorite;
    @NonNull
    public final FrameLayout progressFrame;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final TextViewOswaldRegular summaryText;

    /**
     * Argument order is the only link between a view and its field. Four parameters are
     * FrameLayout and two are ImageView, so swapping favoriteButton and reverseButton would still
     * compile but make each field point at the other button.
     */
    protected DetailBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull FrameLayout bannerContainer
        , @NonNull FrameLayout favoriteButton
        , @NonNull FrameLayout reverseButton
        , @NonNull ImageView imgFavorite
        , @NonNull ImageViewCustom itemImage
        , @NonNull ImageView reverseImage
        , @NonNull ProgressBar loadingFavorite
        , @NonNull FrameLayout progressFrame
        , @NonNull RecyclerView recyclerView
        , @NonNull Toolbar toolBar
        , @NonNull TextViewOswaldRegular summaryText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bannerContainer = bannerContainer;
        this.favoriteButton = favoriteButton;
        this.reverseButton = reverseButton;
        this.imgFavorite = imgFavorite;
        this.itemImage = itemImage;
        this.reverseImage = reverseImage;
        this.loadingFavorite = loadingFavorite;
        this.progressFrame = progressFrame;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        this.summaryText = summaryText;
    }
}
