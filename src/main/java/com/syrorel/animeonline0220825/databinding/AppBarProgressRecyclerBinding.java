/*
 * Abstract holder for a layout with an app bar, toolbar, progress spinner and list; it stores the
 * four view references, each final and set once in the constructor, and leaves the rebind logic to
 * subclasses.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AppBarProgressRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final com.github.ybq.android.spinkit.SpinKitView progressView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Subclasses pass the views that ViewDataBinding.mapBindings found; _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected AppBarProgressRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, com.github.ybq.android.spinkit.SpinKitView progressView, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
