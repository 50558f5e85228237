/*
 * Holds ten views of a home screen as final public fields: two FrameLayouts, four LinearLayout
 * sections and four RecyclerViews. It stores only what a subclass gives it, such as HomeBinding,
 * which picks these views out of its mapped slot array. ViewDataBinding keeps the root and the
 * binding state.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unchecked")
public abstract class HomeBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout wallpaperFrame;
    @NonNull
    public final LinearLayout homeAnimeLayout;
    @NonNull
    public final LinearLayout recentFavoriteLayout;
    @NonNull
    public final LinearLayout recentReleasesLayout;
    @NonNull
    public final LinearLayout genresLayout;
    @NonNull
    public final FrameLayout progressFrame;
    @NonNull
    public final RecyclerView recentFavoriteList;
    @NonNull
    public final RecyclerView recentReleasesList;
    @NonNull
    public final RecyclerView genresList;
    /**
     * wallList stands apart from the other three lists; in HomeBinding it comes from slot 9, next
     * to wallpaperFrame in slot 8.
     */
    @NonNull
    public final RecyclerView wallList;

    /**
     * Order matters: HomeBinding passes slots 8, 1, 2, 4, 6, 10, 3, 5, 7 and 9 into these
     * parameters, from wallpaperFrame through wallList.
     */
    protected HomeBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull FrameLayout wallpaperFrame
        , @NonNull LinearLayout homeAnimeLayout
        , @NonNull LinearLayout recentFavoriteLayout
        , @NonNull LinearLayout recentReleasesLayout
        , @NonNull LinearLayout genresLayout
        , @NonNull FrameLayout progressFrame
        , @NonNull RecyclerView recentFavoriteList
        , @NonNull RecyclerView recentReleasesList
        , @NonNull RecyclerView genresList
        , @NonNull RecyclerView wallList
        ) {
        // HomeBinding passes 0 for localFieldCount, so the base watches no observable fields.
        super(bindingComponent, root, localFieldCount);
        // The four LinearLayout parameters share one type, as do the four RecyclerView parameters.
        // A swapped argument would therefore compile and silently bind genresList to the recent
        // releases list, for instance.
        this.wallpaperFrame = wallpaperFrame;
        this.homeAnimeLayout = homeAnimeLayout;
        this.recentFavoriteLayout = recentFavoriteLayout;
        this.recentReleasesLayout = recentReleasesLayout;
        this.genresLayout = genresLayout;
        this.progressFrame = progressFrame;
        this.recentFavoriteList = recentFavoriteList;
        this.recentReleasesList = recentReleasesList;
        this.genresList = genresList;
        this.wallList = wallList;
    }
}
