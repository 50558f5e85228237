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

/**
 * Holds the detail layout's views as final fields, each set once in the constructor.
 */
@SuppressWarnings("unchecked")
public abstract class DetailBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout headerContainer;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final FrameLayout wallpaperContainer;
    @NonNull
    public final ImageView posterImage;
    @NonNull
    public final ImageViewCustom coverImage;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final TextViewOswaldRegular titleText;

    /**
     * Subclasses pass the views in this parameter order. The four FrameLayouts and the two plain
     * ImageViews share types, so swapping two of them compiles and only shows up as the wrong view
     * on screen.
     */
    protected DetailBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull FrameLayout headerContainer
        , @NonNull FrameLayout bannerContainer
        , @NonNull FrameLayout wallpaperContainer
        , @NonNull ImageView posterImage
        , @NonNull ImageViewCustom coverImage
        , @NonNull ImageView backgroundImage
        , @NonNull ProgressBar progressBar
        , @NonNull FrameLayout listContainer
        , @NonNull RecyclerView recyclerView
        , @NonNull Toolbar toolBar
        , @NonNull TextViewOswaldRegular titleText
        ) {
        // localFieldCount goes straight to ViewDataBinding as the number of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.headerContainer = headerContainer;
        this.bannerContainer = bannerContainer;
        this.wallpaperContainer = wallpaperContainer;
        this.posterImage = posterImage;
        this.coverImage = coverImage;
        this.backgroundImage = backgroundImage;
        this.progressBar = progressBar;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        this.titleText = titleText;
    }
}
