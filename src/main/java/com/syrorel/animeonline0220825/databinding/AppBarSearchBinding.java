/*
 * Holds six views of a search screen layout as final public fields: an app bar, a SpinKitView
 * loading indicator, a RecyclerView, an AppCompat SearchView, a Toolbar and a TextViewOswaldBold.
 * The class is abstract, so a subclass must find the views and pass them in, while the
 * ViewDataBinding base keeps the root view and the binding state.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.syrorel.animeonline0220825.customview.TextViewOswaldBold;

@SuppressWarnings("unchecked")
public abstract class AppBarSearchBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final SpinKitView progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final TextViewOswaldBold noteText;

    /**
     * Each view argument is stored in the field of the same name, and the first three arguments go
     * unchanged to ViewDataBinding.
     */
    protected AppBarSearchBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull AppBarLayout appBar
        , @NonNull SpinKitView progressBar
        , @NonNull RecyclerView recyclerView
        , @NonNull SearchView searchView
        , @NonNull Toolbar toolBar
        , @NonNull TextViewOswaldBold noteText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.toolBar = toolBar;
        this.noteText = noteText;
    }
}
